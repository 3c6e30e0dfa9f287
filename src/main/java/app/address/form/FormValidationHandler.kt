/*
 * Callback given a subscription's Disposable; it ignores it and asks the presenter's view, if any,
 * to validate the form.
 */
package app.address.form

import com.zenlebex.ui.components.addresses.form.AddressFormPresenter
import io.reactivex.rxjava3.disposables.Disposable

class FormValidationHandler(
    private val presenter: AddressFormPresenter
) : (Disposable) -> Unit {

    override fun invoke(it: Disposable) {
        presenter.view?.validateForm()
    }
}
