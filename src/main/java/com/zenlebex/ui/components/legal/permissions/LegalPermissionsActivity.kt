/*
 * Lists the user's legal permissions and passes their choices back to the presenter. The presenter
 * feeds the list to setPermissions, which wraps it in header and footer placeholders and gives it
 * to LegalPermissionsAdapter. The rows then edit the adapter's items in place. Results leave by
 * one of two routes. In edit mode onStop saves the current list; otherwise the two buttons call
 * finishWithPermissions, which saves and closes with RESULT_OK. editMode is read from the
 * launching intent and decides which route is active.
 */
package com.zenlebex.ui.components.legal.permissions

import android.app.Activity
import androidx.viewbinding.ViewBinding
import app.mvp.BaseActivity
import app.mvp.MvpPresenter as BaseView
import com.zenlebex.R
import com.zenlebex.databinding.ActivityLegalPermissionsBinding
import com.zenlebex.models.legal.LegalPermission
import com.zenlebex.ui.components.legal.layout.RelaxedLinearLayoutManager
import app.di.AppComponent
import app.scroll.setVisibleIf
import app.legal2.LegalPermissionsScreen
import app.legal2.LegalPermissionsView
import app.legal.LegalPermissionsRepository
import app.legal.LegalPermissionsWriter

class LegalPermissionsActivity : BaseActivity(), LegalPermissionsScreen {

    private lateinit var legalPermissionsPresenter: LegalPermissionsPresenter
    private lateinit var adapter: LegalPermissionsAdapter
    /**
     * Defaults to true, and stays true when the intent has no extras or no isInEditMode key.
     */
    private var editMode: Boolean = true

    override fun presenter(): BaseView = legalPermissionsPresenter

    override fun injectDependencies() {
        val appComponent = component as AppComponent
        // The presenter, the repository and the writer each get their own createStorage() result.
        legalPermissionsPresenter = LegalPermissionsPresenter(
            appComponent.createStorage(),
            appComponent.trackerSource.get(),
            LegalPermissionsRepository(
                appComponent.gson.get(),
                appComponent.createStorage()
            ),
            LegalPermissionsWriter(appComponent.createStorage())
        )
    }

    override fun initToolbar() {
        toolbar = (binding as ActivityLegalPermissionsBinding).toolbarLayout.rootView
    }

    override fun inflateBinding(): ViewBinding {
        return ActivityLegalPermissionsBinding.inflate(layoutInflater)
    }

    /**
     * The screen contract's close(), which the presenter calls on every start: it sets up the
     * title, the edit mode and the buttons, and asks the presenter for the permissions.
     */
    override fun close() {
        supportActionBar?.setTitle(getString(R.string.legal_pemissions_title))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        intent.extras?.let {
            editMode = it.getBoolean("isInEditMode", true)
        }
        (binding as ActivityLegalPermissionsBinding).cardLegalPermissionButtons.setVisibleIf(!editMode)
        (presenter as LegalPermissionsView?)?.hideLoading()
        // These buttons sit in the card that is visible only when editMode is false.
        with(binding as ActivityLegalPermissionsBinding) {
            btnAcceptPermissions.setOnClickListener { finishWithPermissions(false) }
            btnActivateAndAcceptAllPermissions.setOnClickListener { finishWithPermissions(true) }
        }
    }

    fun finishWithPermissions(allPermissions: Boolean) {
        // Before setPermissions has run there is no adapter, so a tap does nothing and the screen
        // stays open.
        if (::adapter.isInitialized) {
            // Accept-all switches on every permission and every option before collecting, so the
            // saved list carries that state.
            if (allPermissions) {
                adapter.items.forEach { item ->
                    item.isEnabled = true
                    item.options.forEach { it.isEnabled = true }
                }
            }
            val enabledPermissions = adapter.getEnabledPermissions()
            (presenter as LegalPermissionsView?)?.showPermissions(enabledPermissions, allPermissions)
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    override fun setPermissions(permissions: List<LegalPermission>) {
        adapter = LegalPermissionsAdapter(this)
        // Header and footer rows are represented by placeholder permissions
        val mutablePermissions = permissions as ArrayList<LegalPermission>
        mutablePermissions.add(
            0,
            LegalPermission(
                LegalPermissionsAdapter.ITEM_HEADER,
                "",
                "",
                false,
                false,
                listOf()
            )
        )

        mutablePermissions.add(
            LegalPermission(
                LegalPermissionsAdapter.ITEM_FOOTER,
                "",
                "",
                false,
                false,
                listOf()
            )
        )

        adapter.setItems(permissions)

        with(binding as ActivityLegalPermissionsBinding) {
            permissionsRecyclerView.layoutManager = RelaxedLinearLayoutManager()
            permissionsRecyclerView.adapter = adapter
            // The footer is always the last item, so this scrolls to it. With an empty input the
            // list holds only header and footer, and the target is index 1.
            // RelaxedLinearLayoutManager makes this scroll run slowly.
            permissionsRecyclerView.smoothScrollToPosition(permissions.size - 1)
        }
    }

    override fun onStop() {
        // Inside run, adapter is the RecyclerView's own, which is null until setPermissions
        // attaches one; the save is then skipped. In edit mode the list is always sent with the
        // second flag set to true.
        if (editMode) {
            (binding as ActivityLegalPermissionsBinding).permissionsRecyclerView.run {
                (adapter as LegalPermissionsAdapter?)?.let { adapter ->
                    (presenter as LegalPermissionsView?)?.showPermissions(adapter.getEnabledPermissions(), true)
                }
            }
        }
        super.onStop()
    }
}
