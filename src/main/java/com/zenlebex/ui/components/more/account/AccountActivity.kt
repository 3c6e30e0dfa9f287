/*
 * Hosts the account screen: it builds its view binding by hand, wires five rows to
 * AccountPresenter and opens the matching screens. Only the delete-account screen is started with
 * a request code that returns a result. When that screen reports ACCOUNT_DELETED, this activity
 * passes the same code to its own caller and closes. The presenter is created in
 * injectDependencies and must exist before getPresenter or any click handler runs.
 */
package com.zenlebex.ui.components.more.account

import android.view.View
import account.AccountView
import android.content.Intent
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import com.zenlebex.R
import com.zenlebex.ui.components.addresses.AddressListActivity
import com.zenlebex.ui.components.more.profile.ProfileActivity
import com.zenlebex.ui.components.vouchers.VouchersActivity
import com.google.android.material.appbar.MaterialToolbar
import databinding.ActivityAccountBinding
import app.binding.ToolbarBinding
import app.di.AppComponent as AppComponentImpl
import androidx.viewbinding.ViewBinding
import app.mvp.BaseActivity
import app.mvp.MvpPresenter as BaseView

class AccountActivity : BaseActivity(), AccountView {

    @Suppress("MemberVisibilityCanBePrivate")
    lateinit var accountPresenter: AccountPresenter

    /**
     * Inflates without a parent, then checks each required child in order. id always holds the ID
     * being checked, so the thrown message names the first missing view: for example, a missing
     * accountLogout reports the resource name of R.id.accountLogout.
     */
    override fun createViewBinding(): ViewBinding {
        val view = layoutInflater.inflate(R.layout.activity_account, null, false)
        // Each required view is looked up in turn; the first missing one is reported by name
        var id = R.id.accountAddresses
        val accountAddresses = ViewBindings.findChildViewById(view, R.id.accountAddresses) as TextView?
        if (accountAddresses != null) {
            id = R.id.accountDelete
            val accountDelete = ViewBindings.findChildViewById(view, R.id.accountDelete) as TextView?
            if (accountDelete != null) {
                id = R.id.accountLogout
                val accountLogout = ViewBindings.findChildViewById(view, R.id.accountLogout) as TextView?
                if (accountLogout != null) {
                    id = R.id.accountProfile
                    val accountProfile = ViewBindings.findChildViewById(view, R.id.accountProfile) as TextView?
                    if (accountProfile != null) {
                        id = R.id.accountVouchers
                        val accountVouchers = ViewBindings.findChildViewById(view, R.id.accountVouchers) as TextView?
                        if (accountVouchers != null) {
                            // The layout root must be a LinearLayout and the toolbar include a
                            // MaterialToolbar; a different type throws ClassCastException instead
                            // of the missing-view error.
                            val root = view as LinearLayout
                            id = R.id.toolbarLayout
                            val toolbarLayout = ViewBindings.findChildViewById<View>(view, R.id.toolbarLayout)
                            if (toolbarLayout != null) {
                                val toolbar = toolbarLayout as MaterialToolbar
                                // The toolbar view is passed as both arguments of ToolbarBinding.
                                return ActivityAccountBinding(
                                    root,
                                    accountAddresses,
                                    accountDelete,
                                    accountLogout,
                                    accountProfile,
                                    accountVouchers,
                                    ToolbarBinding(toolbar, toolbar)
                                )
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun getPresenter(): BaseView = accountPresenter

    override fun injectDependencies() {
        val component = appComponent() as AppComponentImpl
        // Only the tracking dependency comes from the app component; accountPresenter stays unset
        // until this runs.
        accountPresenter = AccountPresenter(component.trackingUtilsProvider.get())
    }

    override fun showsBackButton() = true

    override fun setupToolbar() {
        // Reads the toolbar through the binding, so createViewBinding must already have run.
        toolbar = (binding as ActivityAccountBinding).toolbarLayout.rootView
    }

    @Suppress("UsePropertyAccessSyntax")
    override fun setupViews() {
        (binding as ActivityAccountBinding).accountAddresses.setOnClickListener { accountPresenter.onAddressesClicked() }
        (binding as ActivityAccountBinding).accountProfile.setOnClickListener { accountPresenter.onProfileClicked() }
        (binding as ActivityAccountBinding).accountVouchers.setOnClickListener { accountPresenter.onVouchersClicked() }
        (binding as ActivityAccountBinding).accountDelete.setOnClickListener { accountPresenter.onDeleteAccountClicked() }
        (binding as ActivityAccountBinding).accountLogout.setOnClickListener { accountPresenter.onFinishRequested() }

        setTitle(R.string.your_account)
    }

    override fun openAddresses() {
        val intent = Intent(this, AddressListActivity::class.java)
        // A negative request code starts the screen without any result coming back to
        // onActivityResult; openProfile and openVouchers do the same.
        startActivityForResult(intent, -1, null)
    }

    override fun openProfile() {
        val intent = Intent(this, ProfileActivity::class.java)
        startActivityForResult(intent, -1, null)
    }

    override fun openVouchers() {
        val intent = Intent(this, VouchersActivity::class.java)
        startActivityForResult(intent, -1, null)
    }

    override fun openDeleteAccount() {
        val intent = Intent(this, DeleteAccountActivity::class.java)
        startActivityForResult(intent, DELETE_ACCOUNT_REQUEST_CODE, null)
    }

    override fun finishWithDeletion() {
        // Reached from the logout row through onFinishRequested; the caller receives result code
        // 333 and this screen closes.
        setResult(333)
        finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only a result of 444 from the 333 request is forwarded; a delete screen closed without
        // that result leaves this activity open.
        if (requestCode == DELETE_ACCOUNT_REQUEST_CODE && resultCode == ACCOUNT_DELETED) {
            setResult(ACCOUNT_DELETED)
            finish()
        }
    }

    companion object {
        private const val DELETE_ACCOUNT_REQUEST_CODE = 333
        /**
         * Must equal ACCOUNT_DELETED in DeleteAccountActivity, which sets this code after a
         * successful deletion.
         */
        private const val ACCOUNT_DELETED = 444
    }
}
