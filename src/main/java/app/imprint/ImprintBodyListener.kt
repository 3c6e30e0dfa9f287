/*
 * Passes a loaded Imprint's body to the presenter's view; nothing happens while no view is
 * attached.
 */
package app.imprint

import com.zenlebex.service.model.Imprint
import com.zenlebex.ui.components.imprint.ImprintPresenter
import kotlin.jvm.internal.Lambda

class ImprintBodyListener(val presenter: ImprintPresenter) : Lambda<Unit>(1), (Imprint) -> Unit {

    override fun invoke(imprint: Imprint) {
        presenter.view?.showBody(imprint.body)
    }
}
