/*
 * Drives the More menu screen: once the view exists it sets up the toolbar with a basket summary,
 * makes the fragment the click listener for each menu row, wires a help row only when remote
 * config supplies a FAQ link, and loads the best-friends score. Clicks come back as MoreMenu
 * labels and are routed to tracking, other activities, the orders screen, the feedback survey or
 * the help link. The score is reloaded on every resume, and both asynchronous loads go into the
 * compositeDisposable inherited from BasePresenter. onViewCreated must run before any help click,
 * because helpURL is assigned only there.
 */
package com.zenlebex.ui.components.more

import android.app.Application
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.Toolbar

import com.zenlebex.R
import com.zenlebex.account.AccountActivity
import com.zenlebex.core.B4FApp
import com.zenlebex.core.WebActivity_
import com.zenlebex.models.MoreMenu
import com.zenlebex.settings.SettingsActivity
import com.zenlebex.tracking.AnalyticsTracker2 as TrackingUtils
import com.zenlebex.ui.base.BasePresenter
import com.zenlebex.ui.components.bestfriends.BestFriendsActivity
import com.zenlebex.ui.components.imprint.ImprintActivity
import com.zenlebex.ui.components.invitefriend.InviteFriendActivity
import com.zenlebex.ui.components.legal.LegalActivity
import com.zenlebex.usecases.FetchUserDetailsUseCase
import com.zenlebex.usecases.UserUseCase
import com.zenlebex.views.BasketSummaryView
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

import g1.a0.d

class MoreMenuFragmentPresenter(
    private val userUseCase: UserUseCase,
    private val fetchUserDetailsUseCase: FetchUserDetailsUseCase,
    private val trackingUtils: TrackingUtils,
    private val firebaseRemoteConfig: FirebaseRemoteConfig
) : BasePresenter<MoreMenuView>(), MoreMenuContract {

    /**
     * FAQ link read from remote config; being lateinit, reading it before onViewCreated assigns it
     * throws UninitializedPropertyAccessException.
     */
    lateinit var helpURL: String

    override fun onViewCreated() {
        (view as MoreMenuFragment?)?.let { menuView ->
            (menuView.findCachedViewById(R.id.toolbar_actionbar) as Toolbar).setTitle(R.string.navigation_more)
            (menuView.findCachedViewById(R.id.toolbar_actionbar) as Toolbar).inflateMenu(R.menu.main_menu)
            (menuView.findCachedViewById(R.id.toolbar_actionbar) as Toolbar).menu.also {
                // activity!! throws if the fragment is not attached to an activity at the moment
                // the basket menu is bound.
                BasketSummaryView.menuBinder.bind(
                    it,
                    menuView.activity!!
                )
            }

            // Inside with, this is the fragment itself, so it must implement View.OnClickListener
            // and receives every row click listed here.
            with(menuView) {
                findCachedViewById(R.id.more_menu_item_my_orders).setOnClickListener(this)
                findCachedViewById(R.id.more_menu_item_my_account).setOnClickListener(this)

                findCachedViewById(R.id.more_menu_item_settings).setOnClickListener(this)
                findCachedViewById(R.id.more_menu_item_invite_friend).setOnClickListener(this)
                findCachedViewById(R.id.more_menu_item_feedback).setOnClickListener(this)
                findCachedViewById(R.id.more_menu_item_imprint).setOnClickListener(this)
                findCachedViewById(R.id.more_menu_item_legal).setOnClickListener(this)
                findCachedViewById(R.id.more_menu_best_friends_more_info).setOnClickListener(this)
                findCachedViewById(R.id.more_menu_rate_app).setOnClickListener(this)

                (findCachedViewById(R.id.more_menu_version_number) as TextView).text =
                    "Version 4.12.0"
            }
        }

        helpURL = firebaseRemoteConfig.getString("customer_faq_url")

        // With an empty FAQ link the help row never gets a listener, so clicks on it cannot reach
        // the else branch that opens helpURL.
        if (helpURL.isNotEmpty()) {
            (view as MoreMenuFragment?)?.apply {
                d.c(findCachedViewById(R.id.more_menu_item_help), true)
                // Inside apply, this is again the fragment, the same listener as for the other
                // rows.
                findCachedViewById(R.id.more_menu_item_help).setOnClickListener(this)
            }
        }

        // First score load; onResume repeats it on each return to the screen.
        loadBestFriendsScore()
    }

    override fun onMenuItemClicked(moreMenuItem: MoreMenu.Label) {
        when (moreMenuItem) {
            MoreMenu.Label.MY_ORDERS -> {
                // Only this branch tracks an event; ORDERS opens the same orders screen without
                // tracking.
                trackingUtils.trackEvent("Mehr", "Meine Bestellungen", "In App")
                (view as MoreMenuFragment?)?.apply { showOrders() }
            }
            MoreMenu.Label.YOUR_ACCOUNT -> {
                (view as MoreMenuFragment?)?.apply {
                    activity?.also {
                        val intent = Intent(it, AccountActivity::class.java)
                        // A negative request code such as -1 makes Android start the activity
                        // without delivering a result, just as startActivity would.
                        it.startActivityForResult(intent, -1, null)
                    }
                }
            }
            MoreMenu.Label.INVITE_FRIEND -> {
                (view as MoreMenuFragment?)?.apply {
                    activity?.also {
                        val intent = Intent(it, InviteFriendActivity::class.java)
                        it.startActivityForResult(intent, -1, null)
                    }
                }
            }
            MoreMenu.Label.BEST_FRIENDS -> {
                (view as MoreMenuFragment?)?.apply {
                    activity?.also {
                        val intent = Intent(it, BestFriendsActivity::class.java)
                        it.startActivityForResult(intent, -1, null)
                    }
                }
            }
            MoreMenu.Label.SETTINGS -> {
                (view as MoreMenuFragment?)?.apply {
                    activity?.also {
                        val intent = Intent(it, SettingsActivity::class.java)
                        it.startActivityForResult(intent, -1, null)
                    }
                }
            }
            MoreMenu.Label.LEGAL_INFO -> {
                (view as MoreMenuFragment?)?.apply {
                    activity?.also {
                        val intent = Intent(it, LegalActivity::class.java)
                        it.startActivityForResult(intent, -1, null)
                    }
                }
            }
            MoreMenu.Label.IMPRINT -> {
                (view as MoreMenuFragment?)?.apply {
                    activity?.also {
                        val intent = Intent(it, ImprintActivity::class.java)
                        it.startActivityForResult(intent, -1, null)
                    }
                }
            }
            MoreMenu.Label.FEEDBACK -> {
                openFeedbackSurvey()
            }
            MoreMenu.Label.ORDERS -> {
                (view as MoreMenuFragment?)?.apply { showOrders() }
            }
            else -> {
                // Every label not matched above lands here: it tracks the FAQ view and opens
                // helpURL in an external viewer through ACTION_VIEW.
                trackingUtils.trackView("Faq")
                (view as MoreMenuFragment?)?.apply {
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(helpURL)))
                }
            }
        }
    }

    override fun onResume() {
        loadBestFriendsScore()
    }

    fun loadBestFriendsScore() {
        // With a null compositeDisposable the safe call skips evaluating its argument, so no
        // request is made at all. The callback gets either a value or an error; on error, or a
        // null item, the score views stay unchanged.
        compositeDisposable?.add(d.a(userUseCase.getBestFriendsUserItem()).subscribe { bfUserItem, bfError ->
            if (bfError == null && bfUserItem != null) {
                (view as MoreMenuFragment?)?.apply {
                    d.c(findCachedViewById(R.id.more_menu_best_friends_score), true)
                    (findCachedViewById(R.id.more_menu_best_friends_score) as TextView).text =
                        getString(
                            R.string.best_friends_summary,
                            bfUserItem.level.value,
                            bfUserItem.points
                        )

                    (findCachedViewById(R.id.more_menu_best_friends_level_img) as ImageView)
                        .apply {
                            // Level "2" shows the level-2 drawable; any unlisted value, for
                            // example "7", falls back to the level-0 image.
                            setImageResource(
                                when (bfUserItem.level.value) {
                                    "0" -> R.drawable.bf_program_level_0
                                    "1" -> R.drawable.bf_program_level_1
                                    "2" -> R.drawable.bf_program_level_2
                                    "3" -> R.drawable.bf_program_level_3
                                    else -> R.drawable.bf_program_level_0
                                }
                            )
                        }
                }
            }
        })
    }

    fun openFeedbackSurvey() {
        // As with the score load, nothing is requested when compositeDisposable is null; a failed
        // user-details fetch is swallowed by the empty error handler, so the survey simply does
        // not open.
        compositeDisposable?.add(
            d.a(fetchUserDetailsUseCase.execute(Unit)).subscribe({ userDetails ->
                (view as MoreMenuFragment?)?.also {
                    WebActivity_.intent(it.activity).apply {
                        title(it.getString(R.string.feedback))
                        val uriBuilder = Uri.parse("https://de.surveymonkey.com/s/G2LKB8H").buildUpon()
                        // Version code of the installed app, empty if it can't be read
                        val versionCode = try {
                            val application: Application = B4FApp.instance
                            application.packageManager
                                .getPackageInfo(application.packageName, 0).versionCode.toString()
                        } catch (e: PackageManager.NameNotFoundException) {
                            ""
                        }
                        // Parameter c joins version code and user id with a bar, e.g. version code
                        // 412 and id 99 give "412|99"; an unreadable version gives "|99".
                        // appendQueryParameter percent-encodes the bar.
                        url(uriBuilder
                            .appendQueryParameter("c", StringBuilder().append(versionCode).append("|").append(userDetails.id).toString())
                            .build().toString())
                        flag(true)
                        start()
                    }
                }
            }, { })
        )
    }

}
