/*
 * Shows a bottom-sheet style dialog with an optional title, message and icon above a
 * HorizontalWelcomeFragment that is given a label. Callers build it through Factory.create, which
 * sets the four content fields. onSaveInstanceState writes those fields to the bundle and onCreate
 * reads them back, so they survive recreation. inflateBinding checks the layout and wraps its
 * views in GenericLogRegBinding, and bindViews then fills or hides each view from the fields.
 */
package app.login2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBinding
import app.binding.GenericLogRegBinding
import app.scroll.addChildFragment
import app.scroll.setVisibleOrGone
import com.zenlebex.R
import com.zenlebex.ui.components.login.GenericLogRegPresenter
import app.mvp.BaseView
import app.mvp.PresenterHolder
import onboarding.welcome.HorizontalWelcomeFragment

class GenericLogRegDialog : PresenterHolder(), GenericLogRegView {

    /**
     * Only initPresenter sets this, and createPresenter reads it, so reading it before
     * initPresenter runs throws UninitializedPropertyAccessException.
     */
    lateinit var genericLogRegPresenter: GenericLogRegPresenter

    /**
     * title, message and label are lateinit: an instance made without Factory.create and with no
     * saved state throws on its first read in bindViews or onSaveInstanceState. An empty string is
     * allowed and hides the matching view.
     */
    lateinit var title: String

    lateinit var message: String

    lateinit var label: String

    /**
     * Zero (NO_ICON) means no icon; bindViews uses any other value as a drawable resource ID.
     */
    @DrawableRes
    var iconResId: Int = NO_ICON

    override fun inflateBinding(inflater: LayoutInflater, parent: ViewGroup?): ViewBinding {
        val v = inflater.inflate(R.layout.dialog_login_registration_generic, parent, false)

        // findChildViewById returns null when an ID is absent, so each lookup is cast to a
        // nullable type and checked below.
        val imgIcon = ViewBindings.findChildViewById(v, R.id.imgIcon) as ImageView?
        val txtMessage = ViewBindings.findChildViewById(v, R.id.txtMessage) as TextView?
        val txtTitle = ViewBindings.findChildViewById(v, R.id.txtTitle) as TextView?
        val container = ViewBindings.findChildViewById(v, R.id.welcomeContainer) as FrameLayout?

        if (imgIcon == null || txtMessage == null || txtTitle == null || container == null) {
            // Picks the first missing view in lookup order; for example, with both txtTitle and
            // welcomeContainer absent, the message names txtTitle.
            val missingId = when {
                imgIcon == null -> R.id.imgIcon
                txtMessage == null -> R.id.txtMessage
                txtTitle == null -> R.id.txtTitle
                else -> R.id.welcomeContainer
            }
            throw NullPointerException("Missing required view with ID: ${v.resources.getResourceName(missingId)}")
        }

        // welcomeContainer is only checked for presence, because bindViews places the child
        // fragment by its ID rather than through the binding. The cast assumes the layout root is
        // a LinearLayout.
        return GenericLogRegBinding(v as LinearLayout, imgIcon, txtMessage, txtTitle)
    }

    override fun createPresenter(): BaseView<*> = genericLogRegPresenter

    override fun initPresenter() {
        injector
        genericLogRegPresenter = GenericLogRegPresenter()
    }

    override fun bindViews() {
        // Puts a new HorizontalWelcomeFragment that carries label into welcomeContainer, with an
        // empty tag.
        addChildFragment(
            this,
            HorizontalWelcomeFragment.newInstance(label),
            R.id.welcomeContainer,
            ""
        )
        // binding is typed as ViewBinding in the base class, hence the cast on each use. Example:
        // create("Hi") leaves message empty, so txtMessage is gone, and iconResId stays NO_ICON,
        // so imgIcon is gone too.
        if (title.isNotEmpty()) (binding as GenericLogRegBinding).txtTitle.text = title else (binding as GenericLogRegBinding).txtTitle.setVisibleOrGone(false)
        if (message.isNotEmpty()) (binding as GenericLogRegBinding).txtMessage.text = message else (binding as GenericLogRegBinding).txtMessage.setVisibleOrGone(false)
        val hasIcon = iconResId != NO_ICON
        (binding as GenericLogRegBinding).imgIcon.setVisibleOrGone(hasIcon)
        // The drawable is loaded only when hasIcon is true, so the zero ID never reaches
        // getDrawable.
        if (hasIcon) (binding as GenericLogRegBinding).imgIcon.setImageDrawable(ContextCompat.getDrawable(requireContext(), iconResId))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run before the dialog is built, and onCreate comes before that.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.CustomBottomSheetDialog)
        // Restores the texts after recreation. A missing key becomes an empty string, which then
        // hides that view. The icon ID is restored too; a missing one becomes NO_ICON.
        savedInstanceState?.let {
            title = it.getString(KEY_TITLE).orEmpty()
            message = it.getString(KEY_MESSAGE).orEmpty()
            label = it.getString(KEY_LABEL).orEmpty()
            iconResId = it.getInt(KEY_ICON, NO_ICON)
        }
    }

    /**
     * Writes all four fields under the keys that onCreate reads. title, message and label must
     * already be set here.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(KEY_TITLE, title)
        outState.putString(KEY_MESSAGE, message)
        outState.putString(KEY_LABEL, label)
        outState.putInt(KEY_ICON, iconResId)
    }

    companion object Factory {
        /**
         * Only title is required; the defaults give no message (view hidden), a fixed label for
         * the welcome fragment and no icon.
         */
        fun create(
            title: String,
            message: String = "",
            label: String = "login and registration pop up",
            @DrawableRes iconResId: Int = NO_ICON
        ) = GenericLogRegDialog().apply {
            this.title = title
            this.message = message
            this.label = label
            this.iconResId = iconResId
        }

        private const val KEY_TITLE = "title"
        private const val KEY_MESSAGE = "message"
        private const val KEY_LABEL = "label"
        private const val KEY_ICON = "iconResId"
        /**
         * Zero is never a valid resource ID, so it works as the no-icon marker and as the getInt
         * default in onCreate.
         */
        private const val NO_ICON = 0
    }
}
