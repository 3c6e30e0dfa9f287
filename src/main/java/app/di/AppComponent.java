/*
 * Builds and holds the app's shared object graph and hands finished objects to screens, views and
 * presenters. The constructor wraps most providers in DoubleCheck, so each of those objects is
 * built on the first get() and reused after that. Later providers receive earlier fields as
 * inputs: the HTTP client feeds Retrofit, Retrofit feeds the API stubs, and the stubs feed
 * repositories, ending in the checkout hub stored in cartRepository. The create… factory methods
 * and inject methods then build a new lightweight object on each call around those shared
 * singletons, or assign them into the target's fields.
 */
package app.di;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.zenlebex.models.FavoritesSession;
import com.zenlebex.models.FootnotesHolder;
import com.zenlebex.repository.local.AppDatabase;
import com.zenlebex.repository.remote.api.ApiStub;
import com.zenlebex.repository.remote.api.ShopRepository;
import com.zenlebex.repository.remote.auth.AuthStub;
import com.zenlebex.repository.remote.user.UserStub;
import com.zenlebex.tracking.AnalyticsTracker;
import com.zenlebex.tracking.AnalyticsTracker2;
import com.zenlebex.tracking.EventTracker;
import com.google.android.play.core.review.ReviewManager;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;

import api.mapping.AccountRepository;
import app.auth.AuthManager;
import app.basket3.FavoritesStore;
import app.basket3.NotificationPermissionChecker;
import app.basket3.PriceFormatter;
import app.basket3.ProductBasketPresenter;
import app.basket3.UriRouter;
import app.checkout.deps.CheckoutDependencies;
import app.glide.ImageLoader;
import app.inappmessaging.BasketRepository;
import app.inappmessaging.BasketViewModel;
import app.inappmessaging.BasketViewModelBase;
import app.localstore.LocalUserStore;
import app.login.FacebookLoginController;
import app.login.FacebookPermissionHelper;
import app.remote.CancelOrderUseCase;
import app.remote.ProductRemoteDataSource;
import app.remote.RepositoryHolder;
import com.zenlebex.views.BasketStateView;
import com.zenlebex.views.BasketTimerView;
import app.remote.ShopConfigLoader;
import app.remote.SizeAdviserUrlLoader;
import app.remote.UserDetailsLoader;
import app.rx.functions.BasketManager;
import app.setup.ApiRepositoryProvider;
import app.setup.ApiStubProvider;
import app.setup.AppProvider;
import app.setup.AppServicesProvider;
import app.setup.ApplicationHolder;
import app.setup.AuthStubProvider;
import app.setup.ConfigProvider;
import app.setup.DataRepositoryProvider;
import app.setup.DatabaseModule;
import app.setup.FavoritesProvider;
import app.setup.FirebaseInstallationsProvider;
import app.setup.FootnotesProvider;
import app.setup.NetworkModule;
import app.setup.NetworkProvider;
import app.setup.RepositoryProvider;
import app.setup.RetrofitBuilderProvider;
import app.setup.RetrofitProvider;
import app.setup.SessionProvider;
import app.setup.TrackingManagerProvider;
import app.setup.TrackingProvider;
import app.setup.TrackingUtilsProvider;
import app.setup.UserPreferencesProvider;
import app.setup.UserRepositoryProvider;
import app.tracking2.CrashlyticsManager;
import app.visibility.ReminderStore;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

/**
 * Implements AppComponentContract, so callers reach the graph through the factory and inject
 * methods rather than through the public provider fields.
 */
public final class AppComponent implements AppComponentContract {
	/**
	 * Kept for the static ConfigProvider.provideRemoteConfig calls, which take it on each use
	 * instead of reading a cached provider.
	 */
	public final ApplicationHolder component;
	public Provider<Context> context;
	public Provider<Application> application;
	public Provider<FavoritesSession> favoritesSession;
	public Provider<SharedPreferences> sharedPreferences;
	public Provider<AppDatabase> appDatabase;
	public Provider<Gson> gson;
	public Provider<OkHttpClient> httpClient;
	public Provider<Retrofit> retrofit;
	public Provider<ApiStub> apiService;
	public Provider<ShopRepository> apiProvider;
	public Provider<UserStub> userService;
	public Provider<AccountRepository> userRepository;
	public Provider<OkHttpClient> authHttpClient;
	public Provider<Retrofit> authRetrofit;
	public Provider<AuthStub> authStub;
	public Provider<SharedPreferences> authPreferences;
	public Provider<AuthManager> tokenStore;
	public Provider<CheckoutDependencies> cartRepository;
	public Provider<EventTracker> eventTracker;
	public Provider<FirebaseAnalytics> firebaseAnalytics;
	/**
	 * Not wrapped in DoubleCheck, so this component does not memoize it; every get() goes straight
	 * to DataRepositoryProvider.
	 */
	public DataRepositoryProvider sessionModule;
	public Provider<AnalyticsTracker> analyticsTracker;
	/**
	 * Also unscoped, like trackingHelper below; both are only passed into the trackingManager
	 * provider.
	 */
	public ConfigProvider trackingModule;
	public FirebaseInstallationsProvider trackingHelper;
	public Provider<CrashlyticsManager> crashlyticsManager;
	public Provider<AnalyticsTracker2> trackingManager;
	public Provider<ImageLoader> imageLoader;
	public Provider<FootnotesHolder> footnotesHolder;
	public Provider<BasketManager> basketManager;
	public Provider<ShopConfigLoader> shopConfigLoader;
	public Provider<NotificationPermissionChecker> reminderStore;
	public Provider<UriRouter> uriRouter;
	public Provider<ReviewManager> campaignFilters;
	public Provider<FavoritesStore> favoritesStore;
	public Provider<ReminderStore> userPreferences;
	public Provider<FacebookPermissionHelper> facebookPermissionHelper;
	public Provider<FacebookLoginController> facebookLoginController;
	/**
	 * These alias fields are assigned the same provider objects as earlier fields, so both names
	 * share one cached instance rather than creating a second singleton.
	 */
	public Provider<AnalyticsTracker2> trackerSource;
	public Provider<AnalyticsTracker2> trackingUtilsProvider;
	public Provider<AnalyticsTracker> trackerProvider;
	public Provider<ImageLoader> imageLoaderProvider;
	public Provider<ImageLoader> presenterFactory;
	public Provider<Gson> jsonParserProvider;
	public Provider<CheckoutDependencies> schedulersProvider;
	public Provider<BasketManager> legalStore;
	public ApplicationHolder appModule;
	public Provider<CheckoutDependencies> checkoutDependencies;
	public Provider<AuthManager> authService;

	/**
	 * Statement order matters because each provider captures fields already assigned above it. For
	 * example, the retrofit line reads httpClient from the line before; moved above it,
	 * RetrofitProvider would capture null and fail on first get().
	 */
	public AppComponent(ApplicationHolder applicationHolder, DatabaseModule databaseModule, NetworkModule networkModule) {
		this.component = applicationHolder;
		// DoubleCheck.provider delays building until the first get() and then returns that same
		// instance on every later call, with locking for concurrent first calls.
		this.context = DoubleCheck.provider(new AppServicesProvider(applicationHolder, 0));
		this.application = DoubleCheck.provider(new NetworkProvider(applicationHolder, 0));
		this.favoritesSession = DoubleCheck.provider(new FavoritesProvider(applicationHolder, 0));
		this.sharedPreferences = DoubleCheck.provider(new FootnotesProvider(applicationHolder, 2));
		this.appDatabase = DoubleCheck.provider(new AppProvider(databaseModule, 2));
		this.gson = DoubleCheck.provider(new ConfigProvider(networkModule, 3));
		this.httpClient = DoubleCheck.provider(new NetworkProvider(networkModule, 2));
		this.retrofit = DoubleCheck.provider(new RetrofitProvider(networkModule, httpClient, 0));
		this.apiService = DoubleCheck.provider(new ApiStubProvider(networkModule, retrofit));
		this.apiProvider = DoubleCheck.provider(new ApiRepositoryProvider(networkModule, apiService, sharedPreferences));
		this.userService = DoubleCheck.provider(new RetrofitProvider(networkModule, retrofit, 1));
		this.userRepository = DoubleCheck.provider(new UserRepositoryProvider(networkModule, userService));
		// A second client, Retrofit and stub chain used only for authentication, kept apart from
		// the httpClient/retrofit pair above.
		this.authHttpClient = DoubleCheck.provider(new TrackingProvider(networkModule, 2));
		this.authRetrofit = DoubleCheck.provider(new RetrofitBuilderProvider(networkModule, authHttpClient));
		this.authStub = DoubleCheck.provider(new AuthStubProvider(networkModule, authRetrofit));
		this.authPreferences = DoubleCheck.provider(new AppServicesProvider(applicationHolder, 2));
		// tokenStore depends on the auth stub and its own preferences, and is later aliased as
		// authService.
		this.tokenStore = DoubleCheck.provider(new SessionProvider(networkModule, authStub, authPreferences, 1));
		// The checkout hub combines the API repository, the user repository and tokenStore; most
		// factory methods below wrap this single shared instance.
		this.cartRepository = DoubleCheck.provider(new RepositoryProvider(applicationHolder, apiProvider, userRepository, tokenStore));
		this.eventTracker = DoubleCheck.provider(new TrackingProvider(applicationHolder, 0));
		this.firebaseAnalytics = DoubleCheck.provider(new AppServicesProvider(applicationHolder, 1));
		this.sessionModule = new DataRepositoryProvider(sharedPreferences, appDatabase, gson);
		this.analyticsTracker = DoubleCheck.provider(new DataRepositoryProvider(applicationHolder, firebaseAnalytics, sessionModule));
		this.trackingModule = new ConfigProvider(applicationHolder, 1);
		this.trackingHelper = new FirebaseInstallationsProvider(applicationHolder);
		this.crashlyticsManager = DoubleCheck.provider(new ConfigProvider(applicationHolder, 0));
		// trackingManager takes eight inputs, including the unscoped sessionModule, trackingModule
		// and trackingHelper; because trackingManager itself is memoized, it is assembled once.
		this.trackingManager = DoubleCheck.provider(new TrackingManagerProvider(applicationHolder, eventTracker, analyticsTracker, trackingModule, trackingHelper, userRepository, sessionModule, crashlyticsManager));
		this.imageLoader = DoubleCheck.provider(new AppProvider(applicationHolder, 1));
		this.footnotesHolder = DoubleCheck.provider(new FootnotesProvider(applicationHolder, 1));
		this.basketManager = DoubleCheck.provider(new AppProvider(applicationHolder, 0));
		this.shopConfigLoader = DoubleCheck.provider(new TrackingProvider(applicationHolder, 1));
		this.reminderStore = DoubleCheck.provider(new NetworkProvider(applicationHolder, 1));
		this.uriRouter = DoubleCheck.provider(new FootnotesProvider(applicationHolder, 0));
		this.campaignFilters = DoubleCheck.provider(new ConfigProvider(applicationHolder, 2));
		// favoritesStore depends on cartRepository, so it must be created after the line that
		// assigns it.
		this.favoritesStore = DoubleCheck.provider(new SessionProvider(applicationHolder, favoritesSession, cartRepository, 0));
		this.userPreferences = DoubleCheck.provider(new UserPreferencesProvider(applicationHolder, sharedPreferences, context));
		this.facebookPermissionHelper = DoubleCheck.provider(new TrackingUtilsProvider(applicationHolder, trackingManager));
		this.facebookLoginController = DoubleCheck.provider(new FavoritesProvider(applicationHolder, 1));
		// The aliases below must come after their targets are assigned, or they would copy null.
		this.trackerSource = trackingManager;
		this.trackingUtilsProvider = trackingManager;
		this.trackerProvider = analyticsTracker;
		this.imageLoaderProvider = imageLoader;
		this.presenterFactory = imageLoader;
		this.jsonParserProvider = gson;
		this.schedulersProvider = cartRepository;
		this.legalStore = basketManager;
		this.appModule = applicationHolder;
		this.checkoutDependencies = cartRepository;
		this.authService = tokenStore;
	}

	/**
	 * Delegates to createStorage, so each call returns a new LocalUserStore.
	 */
	public final LocalUserStore localUserStore() {
		return createStorage();
	}

	@Override
	public final BasketRepository createOrderRepository() {
		// A new BasketRepository on every call, each wrapping the same shared cartRepository
		// instance.
		return new BasketRepository(this.cartRepository.get());
	}

	@Override
	public final UserDetailsLoader createUserRepository() {
		return new UserDetailsLoader(this.cartRepository.get());
	}

	@Override
	public final PriceFormatter createNetworkHelper() {
		// Also builds a new PriceFormatter per call, fetching remote config through the static
		// ConfigProvider call each time.
		return new PriceFormatter(this.context.get(), ConfigProvider.provideRemoteConfig(this.component));
	}

	@Override
	public final LocalUserStore createStorage() {
		// The three inputs are singletons, but the LocalUserStore around them is new on each call,
		// so separate callers never share one store object.
		SharedPreferences sharedPreferences = this.sharedPreferences.get();
		AppDatabase appDatabase = this.appDatabase.get();
		Gson gson = this.gson.get();
		return new LocalUserStore(sharedPreferences, appDatabase, gson);
	}

	/**
	 * Both values come from memoized providers, so every BasketStateView gets the same basket
	 * manager and tracking manager.
	 */
	public final void inject(BasketStateView basketStateView) {
		basketStateView.setBasketStateTracker(this.basketManager.get());
		basketStateView.setTrackingUtils(this.trackingManager.get());
	}

	/**
	 * Unlike BasketStateView, the timer view receives only the basket manager.
	 */
	public final void inject(BasketTimerView basketTimerView) {
		basketTimerView.setBasketStateTracker(this.basketManager.get());
	}

	@Override
	public final void inject(ProductBasketPresenter productBasketPresenter) {
		// Field injection through repeated factory calls gives the presenter separate instances.
		// Traced: createCheckoutRepository, the saveToLocalBasketUseCase line and localRepository
		// together build three LocalUserStore objects, and createCheckoutRepository,
		// saveToLocalBasketUseCase and formatUtil build three PriceFormatter objects. All of them
		// share the same underlying singletons.
		productBasketPresenter.productsUseCase = createUserPrefs();
		productBasketPresenter.basketUseCase = createOrderRepository();
		productBasketPresenter.uploadLocalBasketUseCase = createCheckoutRepository();
		productBasketPresenter.saveToLocalBasketUseCase = new BasketViewModelBase(createStorage(), createNetworkHelper());
		productBasketPresenter.fetchSizeAdviserUrlUseCase = new SizeAdviserUrlLoader(ConfigProvider.provideRemoteConfig(this.component), this.gson.get());
		productBasketPresenter.formatUtil = createNetworkHelper();
		productBasketPresenter.cartRepository = this.basketManager.get();
		productBasketPresenter.localRepository = createStorage();
		productBasketPresenter.remoteRepository = this.cartRepository.get();
		productBasketPresenter.trackingUtils = this.trackingManager.get();
		// Remote config is fetched again here rather than reused from the calls above.
		productBasketPresenter.firebaseRemoteConfig = ConfigProvider.provideRemoteConfig(this.component);
	}

	@Override
	public final CancelOrderUseCase createCatalogRepository() {
		// Thin per-call wrapper around the shared checkout hub, like createUserPrefs and
		// repositoryHolder below.
		return new CancelOrderUseCase(this.cartRepository.get());
	}

	@Override
	public final ProductRemoteDataSource createUserPrefs() {
		return new ProductRemoteDataSource(this.cartRepository.get());
	}

	@Override
	public final BasketViewModel createCheckoutRepository() {
		// Builds its own LocalUserStore, BasketRepository and PriceFormatter through the factory
		// methods, so none of them is shared with other callers.
		Context context = this.context.get();
		LocalUserStore localUserStore = createStorage();
		CheckoutDependencies checkoutDependencies = this.cartRepository.get();
		BasketRepository basketRepository = createOrderRepository();
		PriceFormatter priceFormatter = createNetworkHelper();
		return new BasketViewModel(context, localUserStore, checkoutDependencies, basketRepository, priceFormatter);
	}

	@Override
	public final RepositoryHolder repositoryHolder() {
		return new RepositoryHolder(this.cartRepository.get());
	}
}
