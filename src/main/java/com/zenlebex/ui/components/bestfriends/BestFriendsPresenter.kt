/*
 * Presenter that fetches the user's loyalty data, fills a URL template from remote config with
 * those values and passes the result to the view. onViewAttached only calls the view's
 * hideProgress, and in the activity that call leads back to refresh. refresh shows progress, then
 * builds an Rx Single that fetches the data, retries on unauthorized, maps the data to a URL and
 * applies schedulers. It adds the subscription to disposable.
 */
package com.zenlebex.ui.components.bestfriends

import androidx.core.app.SchedulerHelper
import app.functional.UnauthorizedRetry
import app.checkout.deps.CheckoutDependencies
import app.tasks.NavigableView
import app.tasks.TitledView
import com.zenlebex.bestfriends.BestFriendsUserItem
import com.zenlebex.tracking.AnalyticsTracker2
import com.zenlebex.tracking.ScreenName
import com.zenlebex.ui.base.BasePresenter
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.io.UnsupportedEncodingException
import java.net.URLEncoder

class BestFriendsPresenter(val trackingUtils: AnalyticsTracker2, val remoteConfig: FirebaseRemoteConfig, val bestFriendsSource: CheckoutDependencies) : BasePresenter<NavigableView>(), TitledView {
    /**
     * The title is read from remote config each time it is asked for.
     */
    override fun getTitle(): String = remoteConfig.getString("bestFriends_title")

    override fun trackScreen() {
        trackingUtils.trackScreenView(ScreenName.BEST_FRIENDS)
    }

    override fun onViewAttached() {
        // The `x != null && {...}()` form runs the lambda only when the left side is true, and its
        // Boolean result is thrown away.
        view != null && {view!!.hideProgress();true}()
    }

    override fun refresh() {
        view != null && {view!!.showProgress();true}()
        // Nothing is fetched when disposable is null.
        disposable != null && {
            val bestFriendsUserInfo = bestFriendsSource.sessionStore.userStub.getBestFriendsUserInfo()
            val userItem = UnauthorizedRetry.retryOnUnauthorizedSingle(bestFriendsUserInfo.map { it.getFirstResult() })
            val urlSingle = SchedulerHelper.applySchedulers(userItem.map { item: BestFriendsUserItem ->
                var urlTemplate = remoteConfig.getString("bestFriends_urlTemplate")
                // Each placeholder is written as {{key}}, for example {{points}}. Every occurrence
                // of it is replaced by the encoded value.
                if (urlTemplate.isNotEmpty()) {
                    // For example, with points equal to 120, the template "?p={{points}}" becomes
                    // "?p=120". URLEncoder uses form encoding, so a space in expirationDate
                    // becomes "+".
                    val params = mapOf("level.pointsToKeep" to item.level.pointsToKeep.toString(),
                                       "level.expirationDate" to item.level.expirationDate,
                                       "level.value" to item.level.value,
                                       "points" to item.points.toString(),
                                       "pointsToReachNextLevel" to item.pointsToReachNextLevel.toString(),
                                       "thresholds.0" to item.thresholds.zero.toString(),
                                       "thresholds.1" to item.thresholds.one.toString(),
                                       "thresholds.2" to item.thresholds.two.toString(),
                                       "thresholds.3" to item.thresholds.three.toString())
                    params.forEach {
                      val value = try {
                                    URLEncoder.encode(it.value, "UTF-8")
                                  } catch (e: UnsupportedEncodingException) {
                                    ""
                                  }
                        urlTemplate = urlTemplate.replace("{{${it.key}}}", value)
                    }
                }
                urlTemplate
            })
            // Errors reach the view through doOnError. The empty error handler in subscribe then
            // consumes them, so RxJava does not raise them as unhandled.
            val single = urlSingle.doOnError { _: Throwable -> view != null && {view!!.showError();true}() }
            val observer = single.subscribe({ url: String -> view != null && {view!!.showMessage(url);true}() }, { })
            // The subscription is kept in the presenter's composite disposable together with its
            // other subscriptions.
            disposable!!.add(observer)
            true
        }()
    }
}
