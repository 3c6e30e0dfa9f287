/*
 * Chooses whether a popup inherits its secure setting or turns it on or off.
 */
package app.ui.popup

public enum class SecurePolicy {
    Inherit,
    SecureOn,
    SecureOff,
}
