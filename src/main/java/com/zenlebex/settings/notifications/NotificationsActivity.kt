/*
 * Shows the notification settings screen: a basket expiry switch backed by the presenter's stored
 * preference, a system notification entry whose form depends on the API level, an optimization
 * link and a toolbar. The activity builds its view binding by hand and creates its presenter in
 * injectDependencies. It acts as the view the presenter drives: the presenter calls onReset to
 * fill the rows and onSubmit to open a URL. The system notification row is bound again on every
 * resume, so its switch shows the system setting each time the screen comes back to the
 * foreground.
 */
package com.zenlebex.settings.notifications

import android.view.View
import android.app.NotificationManager
import android.os.Build.VERSION_CODES
import android.widget.LinearLayout
import androidx.viewbinding.ViewBindings
import com.zenlebex.R
import com.zenlebex.ui.common.WebActivity
import app.listeners.NavigationClickListener
import app.account.AccountPresenter
import app.account.AccountView
import app.account.MoreMenuClickListener
import app.account.NotificationsCheckListener
import app.mvp.BaseActivity
import app.binding.LinearLayoutTitleDescriptionBinding
import app.binding.NotificationsBinding
import app.binding.SwitchOptionBinding
import app.binding.ToolbarBinding
import app.scroll.isApiLevelAtLeast
import app.scroll.setVisibleOrGone
import app.di.AppComponent
import app.setup.ConfigProvider
import notifications.NotificationIssuesProvider

class NotificationsActivity : BaseActivity(), AccountPresenter {

    /**
     * Set in injectDependencies; createPresenter reads it, so injection has to run first or the
     * lateinit access throws.
     */
    lateinit var notificationsPresenter: NotificationsPresenter

    override fun onResume() {
        super.onResume()
        bindSettingsOptions()
    }

    /**
     * Reached from the presenter's clearInput with the URL of the notification issues info.
     */
    override fun onSubmit(url: String) {
        WebActivity.Launcher.launch(this, url)
    }

    /**
     * Looks up each required child in turn and nests on success; id always holds the child being
     * looked up, so when one is missing the exception names that first missing view. Example: with
     * notificationsOptimize absent, id is R.id.notificationsOptimize when the loop of checks
     * stops, and the message names that resource.
     */
    override fun createBinding(): NotificationsBinding {
        val view = layoutInflater.inflate(R.layout.activity_notifications, null, false)
        var id = R.id.notificationsBasket
        val basketView = ViewBindings.findChildViewById<View>(view, R.id.notificationsBasket)
        if (basketView != null) {
            val basket = SwitchOptionBinding.bind(basketView)
            id = R.id.notificationsCampaignsNoSwitch
            val campaignsNoSwitchView = ViewBindings.findChildViewById<View>(view, R.id.notificationsCampaignsNoSwitch)
            if (campaignsNoSwitchView != null) {
                val campaignsNoSwitch = LinearLayoutTitleDescriptionBinding.bind(campaignsNoSwitchView)
                id = R.id.notificationsCampaignsWithSwitch
                val campaignsWithSwitchView = ViewBindings.findChildViewById<View>(view, R.id.notificationsCampaignsWithSwitch)
                if (campaignsWithSwitchView != null) {
                    val campaignsWithSwitch = SwitchOptionBinding.bind(campaignsWithSwitchView)
                    id = R.id.notificationsOptimize
                    val optimizeView = ViewBindings.findChildViewById<View>(view, R.id.notificationsOptimize)
                    if (optimizeView != null) {
                        val optimize = LinearLayoutTitleDescriptionBinding.bind(optimizeView)
                        id = R.id.toolbarLayout
                        val toolbarView = ViewBindings.findChildViewById<View>(view, R.id.toolbarLayout)
                        if (toolbarView != null) {
                            val toolbarLayout = ToolbarBinding.bind(toolbarView)
                            // The layout root is cast to LinearLayout, so a root of any other type
                            // throws here.
                            return NotificationsBinding(view as LinearLayout, basket, campaignsNoSwitch,
                                                        campaignsWithSwitch, optimize, toolbarLayout)
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun createPresenter() = notificationsPresenter

    override fun injectDependencies() {
        val appComponent = component as AppComponent
        // The presenter gets the tracker, local storage and an issues provider built from remote
        // config and Gson.
        notificationsPresenter = NotificationsPresenter(appComponent.trackerSource.get(),
                                                        appComponent.createStorage(),
                                                        NotificationIssuesProvider(ConfigProvider.provideRemoteConfig(appComponent.component),
                                                                                   appComponent.gson.get()))
    }

    override fun hasToolbar() = true

    override fun bindToolbar() {
        // Relies on binding being the NotificationsBinding returned by createBinding.
        toolbar = (binding as NotificationsBinding).toolbarLayout.toolbar
    }

    /**
     * Called by the presenter's onReset, which the base runs when the view is ready and on every
     * resume, so all rows are filled again each time.
     */
    override fun onReset() {
        setTitle(R.string.settings_notifications)
        bindSettingsOptions()

        (binding as NotificationsBinding).notificationsBasket.run {
            // Shows the stored basket expiry preference through the presenter's isValid; with no
            // presenter the switch starts unchecked.
            switchOption.isChecked = (presenter as AccountView?)?.isValid() ?: false
            switchOption.text = getString(R.string.settings_notifications_basket)
            description.text = getString(R.string.settings_notifications_basket_receive)
            switchOption.setOnCheckedChangeListener(NotificationsCheckListener(this@NotificationsActivity))
        }
        (binding as NotificationsBinding).notificationsOptimize.run {
            settingsOption.setOnClickListener(MoreMenuClickListener(this@NotificationsActivity, 0))
            titleText.text = getString(R.string.settings_notification_optimization)
            descriptionText.text = getString(R.string.settings_notification_optimization_read)
        }
    }

    /**
     * Exactly one of the two system notification rows is visible: below Android N the plain row,
     * from N up the switch row, since NotificationManager.areNotificationsEnabled exists only from
     * API 24.
     */
    fun bindSettingsOptions() {
        (binding as NotificationsBinding).notificationsCampaignsNoSwitch.settingsOption.setVisibleOrGone(!isApiLevelAtLeast(VERSION_CODES.N))
        (binding as NotificationsBinding).notificationsCampaignsWithSwitch.settingsOptionSwitch.setVisibleOrGone(isApiLevelAtLeast(VERSION_CODES.N))
        if (isApiLevelAtLeast(VERSION_CODES.N)) {
            (binding as NotificationsBinding).notificationsCampaignsWithSwitch.run {
                switchOption.setOnClickListener(NavigationClickListener(this@NotificationsActivity, 1))
                switchOption.text = getString(R.string.settings_notifications_switch)
                // Read fresh on each call, so a change made in the system settings shows after
                // returning to this screen.
                switchOption.isChecked = (getSystemService(NOTIFICATION_SERVICE) as NotificationManager).areNotificationsEnabled()
                description.text = getString(R.string.settings_notifications_receive)
            }
        } else {
            (binding as NotificationsBinding).notificationsCampaignsNoSwitch.run {
                // The plain row opens the same navigation as the switch on newer versions, but
                // shows no state.
                settingsOption.setOnClickListener(NavigationClickListener(this@NotificationsActivity, 1))
                titleText.text = getString(R.string.settings_notifications)
                descriptionText.text = getString(R.string.settings_notifications_receive)
            }
        }
    }
}
