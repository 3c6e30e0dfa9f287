/*
 * Builds and shows AlertDialogs and commits fragment transactions. The message, error, info and
 * fragment dialog helpers fill in defaults and route to showAlertDialog, where each text may come
 * as a string or a string resource: a non-empty string wins, and -1 marks a resource as absent.
 * showAlertDialog shows the dialog first and only then reaches into its layout to move the buttons
 * to the end. The fragment helpers commit add transactions, one of them onto the back stack.
 */
package app.scroll

import android.content.Context
import android.content.Intent
import android.content.Intent.FLAG_ACTIVITY_NEW_TASK
import android.net.Uri
import android.provider.Settings
import android.view.Gravity
import android.view.View
import android.widget.ScrollView
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.ButtonBarLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.appcompat.app.AlertDialog.Builder
import app.mvp.BaseFragment2
import com.zenlebex.R

fun showMessageDialog(activity: AppCompatActivity, message: String, positiveButtonAction: () -> Unit) {
    // An empty message shows no dialog at all, and the action never runs.
    if (message.isEmpty()) return

    showDialogWithDefaults(
        activity,
        titleRes = R.string.warning_title,
        message = message,
        positiveButtonRes = R.string.ok,
        positiveButtonAction = { positiveButtonAction.invoke() }
    )
}

fun showErrorDialog(activity: FragmentActivity, message: String) {
    // Only the title and the positive button are given; an empty message falls back to the general
    // error message resource, and the -1 neutral and negative resources leave those buttons out.
    showAlertDialog(
        activity, true,
        "", R.string.error_general_title, message, R.string.error_general_message,
        "", -1, {},
        "", -1, {},
        "", R.string.ok, {}
    )
}

/**
 * The same error dialog, called on the activity it is shown over.
 */
@JvmName("showErrorDialogOn")
fun FragmentActivity.showErrorDialog(message: String) = showErrorDialog(this, message)

fun AppCompatActivity.showInfoDialog() {
    // Both the message string and the action are empty, so the info message resource is shown and
    // OK only dismisses the dialog.
    val positiveButtonAction: () -> Unit = {}
    showDialogWithDefaults(
        this,
        titleRes = R.string.info_dialog_title,
        messageRes = R.string.info_dialog_message,
        positiveButtonRes = R.string.ok,
        positiveButtonAction = { positiveButtonAction.invoke() }
    )
}

/**
 * Creates an intent. Use it to start the system settings dialog for the app.
 *
 * @param activity activity to surround this method
 */
fun createAppSettingsIntent(activity: FragmentActivity): Intent {
    val intent = Intent()
    // Android 8.0 (API 26) and up open the app's notification settings, with the package name
    // passed as an extra; older versions open the app details page from a URI with the package
    // scheme built from the package name.
    if (isApiLevelAtLeast(26)) {
        intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.packageName)
    } else {
        intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        // Only this branch sets FLAG_ACTIVITY_NEW_TASK; the newer branch leaves the flags at zero.
        intent.flags = FLAG_ACTIVITY_NEW_TASK
        val uri = Uri.fromParts("package", activity.packageName, null)
        intent.data = uri
    }
    return intent
}

fun showFragmentDialog(
    fragment: Fragment,
    @StringRes titleRes: Int = R.string.error_general_title,
    message: String = "",
    @StringRes messageRes: Int = R.string.error_general_message,
    @StringRes negativeButtonRes: Int = -1,
    negativeButtonListener: () -> Unit = {},
    @StringRes positiveButtonRes: Int = R.string.ok,
    positiveButtonListener: () -> Unit = {}
) {
    // requireContext() throws if the fragment is not attached to a context, so call this only
    // while it is attached.
    showAlertDialog(
        fragment.requireContext(), true,
        "", titleRes, message, messageRes,
        "", -1, {},
        "", negativeButtonRes, negativeButtonListener,
        "", positiveButtonRes, positiveButtonListener
    )
}

/**
 * Every dialog built here is cancelable; callers override by name only the parameters they need.
 */
fun showDialogWithDefaults(
    activity: AppCompatActivity,
    title: String = "",
    @StringRes titleRes: Int = R.string.error_general_title,
    message: String = "",
    @StringRes messageRes: Int = R.string.error_general_message,
    neutralButton: String = "",
    @StringRes neutralButtonRes: Int = -1,
    neutralButtonAction: () -> Unit = {},
    negativeButton: String = "",
    @StringRes negativeButtonRes: Int = -1,
    negativeButtonAction: () -> Unit = {},
    positiveButton: String = "",
    @StringRes positiveButtonRes: Int = R.string.ok,
    positiveButtonAction: () -> Unit = {}
) = showAlertDialog(
    activity, true, title, titleRes, message, messageRes,
    neutralButton, neutralButtonRes, neutralButtonAction,
    negativeButton, negativeButtonRes, negativeButtonAction,
    positiveButton, positiveButtonRes, positiveButtonAction
)

fun showAlertDialog(
    context: Context,
    cancelable: Boolean,
    title: String,
    @StringRes titleResource: Int,
    message: String,
    @StringRes messageResource: Int,
    neutralButton: String,
    @StringRes neutralButtonsResource: Int,
    neutralButtonAction: () -> Unit,
    negativeButton: String,
    @StringRes negativeButtonsResource: Int,
    negativeButtonAction: () -> Unit,
    positiveButton: String,
    @StringRes positiveButtonResource: Int,
    positiveButtonAction: () -> Unit
) {
    val builder = Builder(context)
    // A non-empty title string takes precedence over titleResource, which is used only when it is
    // not -1.
    if (title.isNotEmpty() || titleResource != -1) {
        if (title.isNotEmpty()) {
            builder.setTitle(title)
        } else {
            builder.setTitle(titleResource)
        }
    } else {
        // Without any title an empty title view is shown
        builder.setCustomTitle(inflateLayout(context, R.layout.layout_empty_dialog_title))
    }
    // messageResource is not compared with -1, so a caller passing an empty message must pass a
    // real message resource.
    if (message.isNotEmpty()) {
        builder.setMessage(message)
    } else {
        builder.setMessage(messageResource)
    }
    // Negative and neutral buttons appear only when given as text or as a resource; the positive
    // button is always added and falls back to positiveButtonResource.
    if (negativeButton.isNotEmpty() || negativeButtonsResource != -1) {
        val text = if (negativeButton.isEmpty()) context.getString(negativeButtonsResource) else negativeButton
        builder.setNegativeButton(text) { _, _ -> negativeButtonAction() }
    }
    if (neutralButton.isNotEmpty() || neutralButtonsResource != -1) {
        val text = if (neutralButton.isEmpty()) context.getString(neutralButtonsResource) else neutralButton
        builder.setNeutralButton(text) { _, _ -> neutralButtonAction() }
    }
    val positiveText = if (positiveButton.isEmpty()) context.getString(positiveButtonResource) else positiveButton
    builder.setPositiveButton(positiveText) { _, _ -> positiveButtonAction() }
    builder.setCancelable(cancelable)
    val dialog = builder.create()
    dialog.show()

    // The button panel is looked up only after show(), once the dialog's layout has been installed
    // in its window.
    val window = dialog.window
    var buttonBar: View? = null
    val parentPanel = window?.findViewById<View>(R.id.parentPanel)
    val buttonPanel = parentPanel?.findViewById<ScrollView>(R.id.buttonPanel)
    if (buttonPanel != null) {
        // Only the panel's first child matters; an empty panel leaves buttonBar null and the
        // gravity unchanged.
        buttonBar = (0 until buttonPanel.childCount).map { buttonPanel.getChildAt(it) }.firstOrNull()
    }
    // Aligns the dialog buttons to the end
    if (buttonBar is ButtonBarLayout) {
        buttonBar.gravity = Gravity.END
    }
}

/**
 * Adds a fragment using a fragment transaction.
 *
 * @param activity activity to surround this method
 * @param containerViewId id of the container viewId to display this fragment into
 */
fun addFragment(activity: AppCompatActivity, fragment: Fragment, containerViewId: Int, tag: String) {
    // commit() schedules the transaction rather than running it at once, and throws if the
    // activity has already saved its state.
    val transaction = activity.supportFragmentManager.beginTransaction()
    transaction.add(containerViewId, fragment, tag)
    transaction.commit()
}

/**
 * Adds a child fragment using a fragment transaction.
 *
 * @param fragment parent fragment to surround this method
 * @param containerViewId id of the container viewId to display this fragment into
 */
fun addChildFragment(fragment: Fragment, childFragment: BaseFragment2, containerViewId: Int, tag: String) {
    val transaction = fragment.childFragmentManager.beginTransaction()
    transaction.add(containerViewId, childFragment, tag)
    transaction.commit()
}

/**
 * Adds a fragment using a fragment transaction and adds it to the back-stack.
 *
 * @param activity activity to surround this method
 * @param containerViewId id of the container viewId to display this fragment into
 */
fun addFragmentToBackStack(activity: AppCompatActivity, fragment: BaseFragment2, containerViewId: Int) {
    val transaction = activity.supportFragmentManager.beginTransaction()
    val name = fragment.javaClass.name
    // The check throws before anything is added, so a refused transaction leaves the fragment
    // manager unchanged.
    if (!transaction.isAddToBackStackAllowed) {
        throw IllegalStateException("This FragmentTransaction is not allowed to be added to the back stack.")
    }
    // The back stack entry is named after the fragment's class, and the fragment gets no tag, so
    // it can be popped by that name but not found by tag.
    transaction.addToBackStack(name)
    transaction.add(containerViewId, fragment, null)
    transaction.commit()
}
