/*
 * Lists what the application component provides: seven create methods, each returning the type
 * declared on it, an accessor for the repository holder, and one method that acts on a presenter
 * it is given.
 */
package app.di;

import app.basket3.PriceFormatter;
import app.basket3.ProductBasketPresenter;
import app.inappmessaging.BasketRepository;
import app.inappmessaging.BasketViewModel;
import app.localstore.LocalUserStore;
import app.remote.CancelOrderUseCase;
import app.remote.ProductRemoteDataSource;
import app.remote.RepositoryHolder;
import app.remote.UserDetailsLoader;

/**
 * What the application component builds on request.
 */
public interface AppComponentContract {
	BasketRepository createOrderRepository();

	UserDetailsLoader createUserRepository();

	PriceFormatter createNetworkHelper();

	LocalUserStore createStorage();

	/**
	 * The only member that returns nothing; it acts on the presenter passed in instead of building
	 * a new object.
	 */
	void inject(ProductBasketPresenter productBasketPresenter);

	CancelOrderUseCase createCatalogRepository();

	ProductRemoteDataSource createUserPrefs();

	BasketViewModel createCheckoutRepository();

	RepositoryHolder repositoryHolder();
}
