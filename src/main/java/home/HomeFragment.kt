/*
 * Hosts the home screen: a bottom navigation bar whose selections swap tab fragments into a
 * container, plus the view callbacks that HomePresenter drives. injectDependencies builds the
 * presenter and the review helper from the app component. setupNavigation must then create the tab
 * factory before any tab is selected, because selectTab and onNavigationItemSelected both read it.
 * Each tab switch and each resume is reported back to the presenter. The other methods open
 * activities, enqueue delayed one-time WorkManager jobs, show an error dialog, or ask for an
 * in-app review after a delay.
 */
package home

import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import android.view.View
import androidx.viewbinding.ViewBindings
import app.mvp.BaseFragment2
import binding.HomeBinding
import com.zenlebex.R
import com.zenlebex.service.model.Product
import com.zenlebex.service.model.ProductsFilterCriteria
import com.zenlebex.settings.SettingsActivity
import com.zenlebex.ui.components.basket.BasketActivity
import com.zenlebex.ui.components.favorites.swipe.SwipeToLikeActivity
import com.zenlebex.ui.components.home.HomePresenter
import com.zenlebex.ui.components.product.details.ProductDetailsActivity
import com.zenlebex.ui.components.product.list.ProductSetActivity
import com.zenlebex.work.FavoritesMigrationWorker
import com.zenlebex.work.RestoreBasketMigrationWorker
import com.google.android.material.bottomnavigation.BottomNavigationView
import app.di.AppComponent
import app.ui.home.TabFragmentFactory
import org.parceler.Parcels
import app.remote.RemoteRepositoryUseCaseA as RemoteRepositoryUseCase
import app.basket3.ReviewDependencies
import app.scroll.showFragmentDialog
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import app.setup.ConfigProvider
import app.swipe.ProductsFilterIntentExtras
import tabs.TabFragment
import java.util.concurrent.TimeUnit

class HomeFragment :
  BaseFragment2(),
  HomeView,
  BottomNavigationView.OnNavigationItemSelectedListener {

  /**
   * Narrows the base binding to the HomeBinding that createBinding returns.
   */
  override val binding get() = super.binding as HomeBinding

  /**
   * Holds the review manager used by startDelayedAction and is assigned in injectDependencies.
   */
  internal lateinit var productRepository: ReviewDependencies
  internal lateinit var homePresenter: HomePresenter

  /**
   * Assigned in setupNavigation; reading it before then throws
   * UninitializedPropertyAccessException.
   */
  internal lateinit var navigationManager: TabFragmentFactory

  /**
   * Waits 2000 ms on the main thread, then requests a review flow. The flow is launched only if
   * the request succeeded and the fragment still has an activity; a failed request is dropped
   * without notice.
   */
  override fun startDelayedAction() {
    Handler(Looper.getMainLooper()).postDelayed({
      productRepository.reviewManager.requestReviewFlow().addOnCompleteListener { task ->
        if (task.isSuccessful) activity?.let { productRepository.reviewManager.launchReviewFlow(it, task.result) }
      }
    }, 2000L)
  }

  override fun getPresenter(): HomePresenter = homePresenter

  override fun createBinding(
    inflater: LayoutInflater,
    container: ViewGroup?
  ): HomeBinding {
    val view = inflater.inflate(R.layout.fragment_home, container, false)
    // Id of the view that is looked up; reported if it is missing.
    var missingId = R.id.bottomNavigation
    // Required children are checked in order, and missingId always names the one being checked.
    // The exception therefore reports the first absent view, for example the container id when the
    // navigation bar exists but the container does not.
    val bottomNavigation = ViewBindings.findChildViewById<View>(view, R.id.bottomNavigation) as BottomNavigationView?
    if (bottomNavigation != null) {
      missingId = R.id.container
      val frameLayout = ViewBindings.findChildViewById<View>(view, R.id.container) as FrameLayout?
      if (frameLayout != null) {
        // The layout root must be a RelativeLayout, otherwise this cast throws ClassCastException.
        return HomeBinding(view as RelativeLayout, bottomNavigation, frameLayout)
      }
    }
    val resourceName = view.resources.getResourceName(missingId)
    throw NullPointerException("Missing required view with ID: " + resourceName)
  }

  override fun injectDependencies() {
    // The component must be an AppComponent, otherwise this cast throws before any field is set.
    val component = appComponent() as AppComponent
    homePresenter = HomePresenter(
      component.createStorage(),
      component.cartRepository.get(),
      component.createCheckoutRepository(),
      component.trackerSource.get(),
      component.repositoryHolder(),
      component.basketManager.get(),
      FirebaseRemoteConfig.getInstance(),
      component.footnotesHolder.get(),
      RemoteRepositoryUseCase(component.cartRepository.get()),
      component.createUserPrefs(),
      component.uriRouter.get()
    )
    productRepository = ReviewDependencies(
      ReviewManagerFactory.create(requireContext()),
      component.trackerSource.get()
    )
  }

  override fun enqueueFavoritesMigration() {
    // Runs FavoritesMigrationWorker once, 500 ms after it is enqueued; no unique work name is
    // used, so each call enqueues its own run.
    val worker = OneTimeWorkRequest.Builder(FavoritesMigrationWorker::class.java)
      .setInitialDelay(500, TimeUnit.MILLISECONDS)
      .build()
    WorkManager.getInstance().enqueue(listOf(worker))
  }

  override fun setOutletTitle(outletTitle: String) {
    val bottomNav = binding.bottomNavigation
    // An empty title leaves the menu untouched; otherwise all items are scanned and each one with
    // the outlet id is renamed.
    if (!outletTitle.isEmpty()) {
      bottomNav.menu.let {
        var i = 0
        val size = it.size()
        while (i < size) {
          it.getItem(i++).apply {
            if (itemId == R.id.nav_outlet) {
              title = outletTitle
            }
          }
        }
      }
    }
  }

    override fun onResume() {
        super.onResume()
        (presenter as HomePresenterContract?)?.onResumed()
    }

  override fun selectTab(homeTab: HomeTab) {
    // Setting selectedItemId makes BottomNavigationView call onNavigationItemSelected, so the
    // actual switch happens there and needs setupNavigation to have run.
    binding.bottomNavigation.selectedItemId = homeTab.menuItemId
  }

  override fun setupNavigation() {
    // The id list passed here holds only the campaigns tab.
    navigationManager = TabFragmentFactory(
      childFragmentManager,
      binding.container,
      listOf(
        R.id.nav_campaigns
      )
    )
    binding.bottomNavigation
      .setOnNavigationItemSelectedListener(this)
  }

  override fun onNavigationItemSelected(item: MenuItem): Boolean {
    val itemId = item.itemId
    val manager = navigationManager
    // Tabs listed for recreation always get a new fragment, others reuse a cached one.
    val fragment = if (manager.recreatedTabIds.contains(itemId)) {
      manager.createFragment(itemId)
    } else {
      manager.fragments[itemId] as Fragment? ?: manager.createFragment(itemId)
    }
    val transaction = manager.fragmentManager.beginTransaction()
    val container = manager.container
    // The tag is android:switcher:<containerId>:<itemId>, and replace removes whatever fragment
    // the container held before.
    transaction.replace(container.id, fragment, "android:switcher:" + container.id + ":" + itemId)
    (fragment as TabFragment).onTabShown()
    // commitNow applies the replacement synchronously, so the tab is in place before the presenter
    // hears of the selection.
    transaction.commitNow()
    (presenter as HomePresenterContract?)?.onTabSelected(itemId)
    // Returning true lets the bar show this item as selected.
    return true
  }

  /**
   * Open the activity to show the basket.
   */
  override fun openBasket(shouldShowBackButton: Boolean) {
    val activity = requireActivity()
    BasketActivity.start(
      activity,
      false,
      shouldShowBackButton
    )
  }

  override fun openSettings() {
    val intent = Intent(context!!, SettingsActivity::class.java)
    NewsletterIntentExtra.invoke(intent)
    // A negative request code means no result is delivered back, so this acts like startActivity
    // with the newsletter flag added.
    startActivityForResult(intent, -1, null)
  }

  override fun showError(errorMessage: String) {
    showFragmentDialog(
      this,
      titleRes = R.string.error_local_basket_title,
      message = errorMessage,
      positiveButtonRes = R.string.ok
    )
  }

  /**
   * Adds the boolean extra open-newsletter set to true to the settings intent.
   */
  private object NewsletterIntentExtra : (Intent) -> Unit {

    override fun invoke(intent: Intent) {
      intent.putExtra("open-newsletter", true)
    }
  }

  override fun enqueueRestoreBasketMigration() {
    // Follows the same pattern as the favorites migration, but with a 1 second delay.
    val worker = OneTimeWorkRequest.Builder(RestoreBasketMigrationWorker::class.java)
      .setInitialDelay(1, TimeUnit.SECONDS)
      .build()
    WorkManager.getInstance().enqueue(listOf(worker))
  }

  override fun openProductDetails(product: Product) {
    ProductDetailsActivity.Launcher.start(requireContext(), product, "outlet-outlet", "")
  }

  override fun openProductList(productsFilterCriteria: ProductsFilterCriteria) {
    ProductSetActivity.Launcher.start(requireContext(), productsFilterCriteria, false, "")
  }

  override fun openSwipeToLike() {
    // The filter is read from the fragment arguments under extra_parcelable, unwrapped with
    // Parceler and copied into the swipe intent; nothing starts if the fragment has no context.
    val filterCriteria: ProductsFilterCriteria =
      Parcels.unwrap(arguments?.getParcelable<Parcelable>("extra_parcelable"))
    context?.let {
      val intent = Intent(it, SwipeToLikeActivity::class.java)
      ProductsFilterIntentExtras(filterCriteria).invoke(intent)
      it.startActivity(intent, null)
    }
  }
}
