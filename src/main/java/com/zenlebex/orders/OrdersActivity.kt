/*
 * Shows the account orders screen, whose single return button records an analytics event and then
 * opens the order return URL from string resources through an ACTION_VIEW intent.
 */
package com.zenlebex.orders

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.Button
import app.shop.base.BaseActivity
import app.di.AppComponent
import com.zenlebex.tracking.AnalyticsTracker2 as TrackingUtils
import com.zenlebex.R
import com.zenlebex.core.B4FApp

class OrdersActivity : BaseActivity() {

    lateinit var trackingUtils: TrackingUtils

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // The tracker is fetched here, before any click can reach the listener; the cast requires
        // the application to be a B4FApp.
        trackingUtils = ((application as B4FApp).appComponent() as AppComponent).trackingUtilsProvider.get()

        setContentView(R.layout.activity_orders)

        supportActionBar?.c(true)

        setTitle(getString(R.string.account_orders))

        findViewById<Button>(R.id.btn_order_return).setOnClickListener {
            trackingUtils.trackEvent("Dein Konto", "Deine Bestellungen im Shop")
            startActivity(Intent(Intent.ACTION_VIEW).apply {
                data = Uri.parse(getString(R.string.order_return_url))
            })
        }
    }
}
