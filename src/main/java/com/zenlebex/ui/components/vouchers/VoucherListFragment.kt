/*
 * Shows the user's redeemable vouchers and, in adding mode, a card where a voucher code can be
 * typed and redeemed. The fragment builds its presenter in injectDependencies and returns it from
 * createPresenter. In setupViews it wires the toolbar, adapter and redeem button, then starts
 * loading. The presenter then drives the screen through the VoucherListView callbacks: showState,
 * showVouchers, setVoucherCardVisible, setInputFocused, the progress dialog and shareInvitation.
 * addingVoucher and voucherListener are plain fields, so they must be set before setupViews runs.
 */
package com.zenlebex.ui.components.vouchers

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.app.ShareCompat
import com.zenlebex.R
import com.zenlebex.service.model.Voucher
import databinding.FragmentVoucherListBinding
import app.di.AppComponent
import app.ui.callbacks.LoadingDialog
import app.scroll.setVisibleIf
import app.scroll.toggleKeyboard
import app.mvp.BaseFragment2
import app.mvp.BaseView
import app.remote.RemoteRepositoryHolder
import app.remote.TellAFriendLoader
import app.vouchers.VoucherAdapter
import app.vouchers.VoucherClickHandler

class VoucherListFragment
    : BaseFragment2(),
        VoucherListView {

    companion object {
        const val DEFAULT_POSITION = 0
    }

    lateinit var voucherListPresenter: VoucherListPresenter

    lateinit var adapter: VoucherAdapter

    // Read only in setupViews, where it configures the adapter, hides the status view when true
    // and is passed to loadVouchers, so later changes have no effect on a screen that is already
    // set up.
    var addingVoucher = false
    // Handed to the presenter in setupViews, which calls it when a code is redeemed; null means
    // redeemed vouchers go nowhere.
    var voucherListener: VoucherSelectionListener? = null

    lateinit var progress: LoadingDialog

    override fun setVoucherCardVisible(visible: Boolean) {
        val binding = this.binding as FragmentVoucherListBinding
        binding.cardVoucherInput.setVisibleIf(visible)
    }

    override fun showVouchers(vouchers: List<Voucher>) {
        adapter.setItems(vouchers)
        // The list is there: the loading state makes way for it.
        (binding as FragmentVoucherListBinding).stateLayout.statusView.hide()
    }

    override fun setInputFocused(focused: Boolean) {
        val binding = this.binding as FragmentVoucherListBinding
        // Focus is only requested, never cleared, but toggleKeyboard receives the flag in both
        // cases.
        if (focused) {
            binding.itemVoucherInputEditText.requestFocus()
        }
        binding.itemVoucherInputEditText.toggleKeyboard(focused)
    }

    override fun showState(loading: Boolean, empty: Boolean, error: Boolean) {
        val presenter = this.presenter as VoucherListContract?
        val binding = this.binding as FragmentVoucherListBinding
        // The list container is visible only when all three flags are false, so showState() with
        // its defaults reveals the content.
        binding.llVoucher.setVisibleIf(!(loading || empty || error))

        with(binding.stateLayout) {
            if (loading) {
                statusView.showLoading()
            }
            if (empty) {
                // Everything is hidden first so that the empty view is not drawn on top of a
                // loading or error view. The invite button is then wired each time the empty state
                // appears.
                statusView.hideAll()
                statusView.showEmpty()
                statusView.binding.btnInviteFriends.setOnClickListener { presenter?.inviteFriends() }
            }
            // The retry callback reloads with the adding mode the presenter last used.
            if (error) statusView.showError { presenter?.reloadVouchers() }
        }
    }

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
            FragmentVoucherListBinding.inflate(
                    inflater,
                    container,
                    false
            )

    // voucherListPresenter is lateinit, so injectDependencies must have assigned it before this is
    // called.
    override fun createPresenter(): BaseView<*> {
        return voucherListPresenter
    }

    override fun injectDependencies() {
        with(component as AppComponent) {
            voucherListPresenter = VoucherListPresenter(
                    RemoteRepositoryHolder(cartRepository.get()),
                    trackerSource.get(),
                    createUserRepository(),
                    TellAFriendLoader(cartRepository.get())
            )
        }
    }

    override fun setupViews() {
        val presenter = this.presenter as VoucherListContract?
        val binding = this.binding as FragmentVoucherListBinding
        with(binding.toolbarLayout.toolbarActionbar) {
            setTitle(R.string.account_vouchers)
            setNavigationIcon(R.drawable.ic_arrow_back)
            setNavigationOnClickListener { activity?.onBackPressed() }
        }

        // The adapter is built here, not in a field initializer, so it picks up the addingVoucher
        // value set by the host.
        adapter = VoucherAdapter(VoucherClickHandler(this), addingVoucher)
        binding.recyclerViewVoucherList.adapter = adapter

        // In adding mode the status view starts hidden, so no loading indicator appears over the
        // input card.
        binding.stateLayout.statusView.setVisibleIf(!addingVoucher)

        presenter?.loadVouchers(addingVoucher)
        presenter?.setVoucherListener(voucherListener)

        binding.buttonRedeem.setOnClickListener {
            // The raw text is passed on as typed, so an empty field gives an empty code.
            presenter?.redeemVoucher(binding.itemVoucherInputEditText.text.toString())
        }

    }

    override fun shareInvitation(subject: String, body: String, invitationLink: String) {
        // For body "Hi", label "Link:" and link "L", the text is "Hi", a blank line, "Link:", then
        // "L", each on its own line.
        val text = buildString {
            appendLine(body)
            appendLine()

            append(getString(R.string.taf_link_label))
            appendLine()

            append(invitationLink)
        }
        ShareCompat.IntentBuilder(requireContext())
                .setType("text/plain")
                .setText(text)
                .setSubject(subject)
                .startChooser()
    }


    override fun showProgress() {
        // Each call creates a new dialog and replaces the stored one; hideProgress dismisses only
        // the latest, and it requires showProgress to have run first because the field is
        // lateinit.
        progress = LoadingDialog(requireContext(), R.string.loading).also { it.show() }
    }

    override fun hideProgress() {
        progress.dismiss()
    }

    interface VoucherSelectionListener {
        fun onVoucherAdded(voucher: Voucher)
    }
}
