/*
 * View, text and snackbar extensions for the UI. Most map a Boolean to VISIBLE, INVISIBLE or GONE.
 * setBoldHighlightedText turns <b>-tagged text into spanned text set in a bundled bold font.
 * showSnackbar climbs the view tree to a host layout, builds a B4FSnackBar around a
 * B4FSnackBarView and shows one of two action buttons depending on the length of the action text.
 */
@file:JvmName("ViewUtilsKt")

package app.scroll

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import app.snackbar.B4FSnackBar
import com.zenlebex.core.B4FApp
import com.zenlebex.ui.common.views.B4FSnackBarView
import com.zenlebex.views.CustomTypefaceEditText
import androidx.core.content.ContextCompat
import app.text3.TypefaceSpan as CustomTypefaceSpan

/**
 * If the view has no context or the clipboard service is null, nothing is copied.
 */
fun ViewGroup.copyToClipboard(
    label: String,
    value: String,
) {
    val clipboard = this.context?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
    clipboard?.setPrimaryClip(ClipData.newPlainText(label, value))
}

fun View.isVisible() = this.visibility == View.VISIBLE

/**
 * true gives GONE and false gives INVISIBLE, so the view is hidden either way; the flag only
 * decides whether its layout space is kept.
 */
fun View.setGoneOrInvisible(shouldRenderPlaceholder: Boolean) {
    visibility = if (shouldRenderPlaceholder) View.GONE else View.INVISIBLE
}

fun CustomTypefaceEditText.getTextString() = this.text.toString()

/**
 * Splitting on <b> and then on </b> lists the text pieces and marks the ones that came from inside
 * tags. A regex collects the trimmed tag contents, and a marked piece that matches one of them
 * gets the bold span. Example: "Hello <b>world</b> again" gives "Hello ", "world" and " again",
 * with index 1 marked, and shows "Hello world again" with "world" bold.
 */
fun TextView.setBoldHighlightedText(textWithBoldSpans: String) {
    val stringSplitParts = textWithBoldSpans.split("<b>").filter { it.isNotEmpty() }
    val extractedStrings = ArrayList<String>()
    val boldSpans = ArrayList<String>()
    val boldIndices = HashSet<Int>()

    stringSplitParts.forEachIndexed { index, part ->
        val matchedList = part.split("</b>").filter { it.isNotEmpty() }
        if (matchedList.isNotEmpty()) {
            // The next piece lands at extractedStrings.size. Index 0 can be bold only when the
            // text starts with <b>, because the empty part before that tag was filtered out.
            if ((index > 0 || textWithBoldSpans.startsWith("<b>")) && part.contains("</b>") && !part.startsWith("</b>")) {
                boldIndices.add(extractedStrings.size)
            }
            extractedStrings.addAll(matchedList)
        }
    }

    // "<b> x </b>" records "x", and the bold piece is appended in that trimmed form, so spaces
    // inside the tags are dropped.
    val regex = "<b>\\s*(.+?)\\s*</b>".toRegex()
    regex.findAll(textWithBoldSpans).forEach { matchResult ->
        matchResult.groups[1]?.value?.let { boldSpans.add(it) }
    }

    val builder = SpannableStringBuilder()
    val typeface =
        Typeface.createFromAsset(
            B4FApp.instance.assets,
            "fonts/BrandonGrotesque_Bold.otf",
        )

    extractedStrings.forEachIndexed { index, string ->
        var isPlain = true
        // A piece that was inside bold tags is appended once as its trimmed bold text; other
        // pieces are appended as they are.
        boldSpans.forEach { boldPart ->
            if (isPlain && index in boldIndices && string.trim() == boldPart) {
                isPlain = false
                builder.append(boldPart, CustomTypefaceSpan(typeface), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
        if (isPlain) {
            builder.append(string)
        }
    }
    this.text = builder
}

fun ImageView.setGrayscale() {
    val matrix = ColorMatrix().apply { setSaturation(0f) }
    this.colorFilter = ColorMatrixColorFilter(matrix)
}

fun View.setInvisibleOrVisible(shouldRenderPlaceholder: Boolean) {
    visibility = if (shouldRenderPlaceholder) View.INVISIBLE else View.VISIBLE
}

/**
 * Showing uses toggleSoftInput with SHOW_FORCED and does not depend on this view; hiding needs
 * this view's window token.
 */
fun View.toggleKeyboard(showKeyboard: Boolean) {
    val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    if (showKeyboard) {
        inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
    } else {
        inputMethodManager.hideSoftInputFromWindow(windowToken, 0)
    }
}

fun TextView.setTextColorRes(
    @ColorRes color: Int,
) = setTextColor(ContextCompat.getColor(context, color))

fun View.setVisibleIf(condition: Boolean) {
    visibility = if (condition) View.VISIBLE else View.GONE
}

fun View.setVisibleOrGone(shouldShowPlaceholder: Boolean) {
    visibility = if (shouldShowPlaceholder) View.VISIBLE else View.GONE
}

/** true shows the view, false hides it as GONE. */
@set:JvmName("assignVisibleIf")
var View.visibleIf: Boolean
    get() = visibility == View.VISIBLE
    set(value) = setVisibleIf(value)

/**
 * Explicit setter names avoid a JVM clash with the setVisibleIf and setVisibleOrGone functions
 * above. Both getters read false for INVISIBLE as well as for GONE.
 */
@set:JvmName("assignVisibleOrGone")
var View.visibleOrGone: Boolean
    get() = visibility == View.VISIBLE
    set(value) = setVisibleOrGone(value)

/**
 * Throws IllegalArgumentException when no CoordinatorLayout or FrameLayout lies on the path up
 * from this view. A blank actionText leaves both action buttons untouched.
 */
fun View.showSnackbar(
    message: String,
    actionText: String = "",
    onActionClicked: () -> Unit = NoOpSignal,
) {
    // Walk up from this view: a CoordinatorLayout or the content frame wins, else the outermost FrameLayout
    var current: View? = this
    var parent: ViewGroup? = null
    // Example: this view sits inside FrameLayout A, which sits inside FrameLayout B, and neither
    // is the content frame; the walk ends with parent = B. This view itself is checked first.
    do {
        if (current is CoordinatorLayout) {
            parent = current
            break
        }
        if (current is FrameLayout) {
            if (current.id == android.R.id.content) {
                parent = current
                break
            }
            // A plain FrameLayout is kept only until a higher one replaces it.
            parent = current
        }
        current = current?.parent as? View
    } while (current != null)

    if (parent == null) throw IllegalArgumentException("No suitable parent found from the given view. Please provide a valid view.")

    val snackBarView = B4FSnackBarView(parent.context)
    snackBarView.binding.snackbarText.text = message

    val snackBar = B4FSnackBar(parent, snackBarView, 0)

    if (actionText.isNotBlank()) {
        val onClick: (View) -> Unit = { onActionClicked() }
        val binding = snackBar.snackBarView.binding
        // Long action texts get the button below the message, short ones the button to its right
        if (actionText.length > 8) {
            // "Try again" (9 characters) comes here and gets a dpToPx(4) bottom margin; text of
            // exactly 8 characters still uses the right button.
            val snackbarText = binding.snackbarText
            val params = snackbarText.layoutParams as ConstraintLayout.LayoutParams
            params.bottomMargin = dpToPx(4)
            snackbarText.layoutParams = params
            binding.btnActionAtBottom.setVisibleOrGone(true)
        } else {
            binding.btnActionAtRight.setVisibleOrGone(true)
        }
        // Both buttons always get the text and the click handler, and only visibility decides
        // which one shows. The click ignores the view that was tapped.
        binding.btnActionAtBottom.text = actionText
        binding.btnActionAtRight.text = actionText
        binding.btnActionAtBottom.setOnClickListener { onClick(it) }
        binding.btnActionAtRight.setOnClickListener { onClick(it) }
    }

    snackBar.show()
}
