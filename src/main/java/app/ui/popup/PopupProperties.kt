/*
 * Configures popup behaviour: focus, dismissal on back press or outside click, secure policy,
 * gesture exclusion, clipping and default width. Equality compares all seven fields, so two
 * instances with the same settings are interchangeable as map or set keys.
 */
package app.ui.popup

/**
 * The defaults give a non-focusable popup that dismisses on back press and outside click, inherits
 * its secure policy, is excluded from system gestures and is clipped.
 */
public class PopupProperties(
    public val focusable: Boolean = false,
    public val dismissOnBackPress: Boolean = true,
    public val dismissOnClickOutside: Boolean = true,
    public val securePolicy: SecurePolicy = SecurePolicy.Inherit,
    public val excludeFromSystemGesture: Boolean = true,
    public val clippingEnabled: Boolean = true,
    public val usePlatformDefaultWidth: Boolean = false,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PopupProperties) return false
        if (focusable != other.focusable) return false
        if (dismissOnBackPress != other.dismissOnBackPress) return false
        if (dismissOnClickOutside != other.dismissOnClickOutside) return false
        if (securePolicy != other.securePolicy) return false
        if (excludeFromSystemGesture != other.excludeFromSystemGesture) return false
        if (clippingEnabled != other.clippingEnabled) return false
        return usePlatformDefaultWidth == other.usePlatformDefaultWidth
    }

    /**
     * Reads only fields that equals compares, so equal instances hash alike; each Boolean
     * contributes 1231 for true or 1237 for false.
     */
    override fun hashCode(): Int {
        // dismissOnBackPress seeds the hash and is mixed in again below
        var result = dismissOnBackPress.hashCode()
        result = 31 * result + focusable.hashCode()
        result = 31 * result + dismissOnBackPress.hashCode()
        result = 31 * result + dismissOnClickOutside.hashCode()
        result = 31 * result + securePolicy.hashCode()
        result = 31 * result + excludeFromSystemGesture.hashCode()
        result = 31 * result + clippingEnabled.hashCode()
        result = 31 * result + usePlatformDefaultWidth.hashCode()
        return result
    }
}
