/*
 * Wraps a basket view refresh as a no-argument callable function.
 */
package basket

import com.zenlebex.views.BasketStateView

class BasketStateRefreshAction(val view: BasketStateView) :
    Function0<Unit> {

    override fun invoke() {
        view.refreshBasket() 
    }

}
