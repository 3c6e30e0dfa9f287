/*
 * Process-wide Application that sets up shared services when the app starts and exposes them
 * through a static instance. onCreate builds the AppComponent container first, because the local
 * user store and the tracker are pulled from it later. It then sets Crashlytics from a stored
 * consent flag, loads error texts from assets, creates notification channels, builds the marketing
 * cloud config and registers lifecycle and Rx error hooks. After that it starts an async session
 * load and attaches one tracker-backed listener to Firebase In-App Messaging. The static getters
 * depend on onCreate having assigned instance and serviceContainer.
 */
package com.zenlebex.core;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.os.Build;

import androidx.appcompat.app.AppCompatDelegate;

import app.tracking2.ActionConsumer;
import app.tracking2.ActivityStartCounter;
import app.tracking2.CrashlyticsManager;
import app.tracking2.UserDetailsConsumer;

import app.checkout.deps.CheckoutDependencies;

import com.zenlebex.R;
import com.zenlebex.service.model.ShopConfiguration;
import com.zenlebex.service.model.UserDetails;
import com.zenlebex.tracking.AnalyticsTracker2;
import com.zenlebex.tracking.EventTracker;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.inappmessaging.FirebaseInAppMessaging;
import com.salesforce.marketingcloud.MarketingCloudConfig;
import com.salesforce.marketingcloud.notifications.NotificationCustomizationOptions;

import app.di.AppComponent;

import app.error.GlobalErrorHandler;

import app.basket3.NotificationPermissionChecker;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;

import app.setup.ApplicationHolder;
import app.setup.DatabaseModule;
import app.setup.NetworkModule;

import app.localstore.LocalUserStore;

import app.glide.GlideCacheClearTask;

import app.basket3.InAppMessageListener;

public class B4FApp extends Application {
    /**
     * Null until onCreate assigns it, so getInstance and getTracker return null or throw if they
     * are called before Application.onCreate.
     */
    public static B4FApp instance;
    public ShopConfiguration shopConfiguration;
    public UserDetails userDetails;
    public CrashlyticsManager crashlyticsManager;
    public MarketingCloudConfig marketingCloudConfig;
    public Properties errorMessages;
    public AppComponent serviceContainer;
    /**
     * Only changed through setUserWerkEnabled and starts out false; nothing shown here reads it.
     */
    public boolean userWerkEnabled;
    public NotificationPermissionChecker appHelper;
    public final ActivityStartCounter activityLifecycleCallbacks = new ActivityStartCounter();

    public static B4FApp getInstance() {
        return instance;
    }

    public AppComponent getApplicationComponent() {
        return serviceContainer;
    }

    public AppComponent appComponent() {
        return serviceContainer;
    }

    public static AnalyticsTracker2 provideTracking() {
        return getTracker();
    }

    public static AnalyticsTracker2 getTracker() {
        // Dereferences the static instance, so this throws NullPointerException if it is called
        // before onCreate has set instance.
        return instance.serviceContainer.trackerSource.get();
    }

    /**
     * Starts a one-shot load of user details from the checkout session store and returns right
     * away. UserDetailsConsumer receives this app, the email-changed flag and the local store, and
     * it runs in doOnSuccess upstream of observeOn. It therefore runs on whatever thread the store
     * emits on, not on the main thread.
     */
    public final void loadSession(Boolean isEmailChanged) {
        CheckoutDependencies checkoutDependencies = serviceContainer.checkoutDependencies.get();
        LocalUserStore localUserStore = serviceContainer.localUserStore();
        Single<UserDetails> userDetails = checkoutDependencies.getSessionStore().loadUserDetails();
        UserDetailsConsumer userDetailsConsumer = new UserDetailsConsumer(this, isEmailChanged, localUserStore);
        Single<UserDetails> session = userDetails.doOnSuccess(userDetailsConsumer)
                .observeOn(AndroidSchedulers.mainThread());
        // Failures go to ActionConsumer with the same local store; the 0 is passed through as it
        // stands.
        ActionConsumer onError = new ActionConsumer(localUserStore, 0);
        // The success callback is empty because all the work happens in doOnSuccess. The returned
        // Disposable is dropped, so this load cannot be cancelled.
        session.subscribe(result -> { }, onError);
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        ApplicationHolder applicationHolder = new ApplicationHolder(this);
        DatabaseModule databaseModule = new DatabaseModule(this);
        NetworkModule networkModule = new NetworkModule(this);
        // The container must exist before anything below asks it for the local user store or the
        // tracker.
        this.serviceContainer = new AppComponent(applicationHolder, databaseModule, networkModule);

        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        new GlideCacheClearTask(this).execute();

        // Set before getTracker is used at the end of onCreate, because getTracker reads
        // serviceContainer through this static field.
        instance = this;

        LocalUserStore localUserStore = serviceContainer.localUserStore();
        // Crash collection is off unless the stored consent preference is true; a missing key
        // counts as false.
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(localUserStore.preferences.getBoolean("legalPermissionGoogleCrashlytics", false));

        crashlyticsManager = CrashlyticsManager.INSTANCE;

        new EventTracker(this);

        float density = instance.getResources().getDisplayMetrics().density;

        // load application major errors
        try (InputStream errorsStream = this.getResources().getAssets().open("errors.properties")) {
            Properties properties = new Properties();
            properties.load(errorsStream);
            errorMessages = properties;
        } catch (IOException e) {
            // missing error messages are ignored
        }

        // Notification channels only exist from API 26 on; posting on those versions needs one of
        // these channel IDs.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Create the channels
            NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

            // Create the Campaign Reminders channel
            notificationManager.createNotificationChannel(new NotificationChannel("2_campaign_reminder", getString(R.string.notification_channel_campaign_reminder), NotificationManager.IMPORTANCE_DEFAULT));

            // Create the New Campaigns channel
            notificationManager.createNotificationChannel(new NotificationChannel("1_new_campaigns", getString(R.string.notification_channel_campaigns_and_vouchers), NotificationManager.IMPORTANCE_DEFAULT));
        }

        marketingCloudConfig = MarketingCloudConfig.builder()
                .setApplicationId("YOUR_APPLICATION_ID")
                .setAccessToken("YOUR_ACCESS_TOKEN")
                .setSenderId("YOUR_SENDER_ID")
                .setMarketingCloudServerUrl("https://marketingcloud.example/")
                .setMid("YOUR_MID")
                .setNotificationCustomizationOptions(NotificationCustomizationOptions.create(R.drawable.ic_notify))
                .build(this);

        appHelper = new NotificationPermissionChecker(this);
        // Counts activity starts across the process through the standard lifecycle callbacks.
        registerActivityLifecycleCallbacks(activityLifecycleCallbacks);

        // Installed before loadSession subscribes, so Rx errors that cannot be delivered from that
        // load reach GlobalErrorHandler.
        RxJavaPlugins.setErrorHandler(new GlobalErrorHandler());

        // false marks this start-up load as not caused by an email change.
        loadSession(false);

        // One listener object gets all four event types (click, impression, dismiss, display
        // error) and reports them through the tracker.
        var inAppMessageListener = new InAppMessageListener(B4FApp.getTracker());
        FirebaseInAppMessaging.getInstance().addClickListener(inAppMessageListener);
        FirebaseInAppMessaging.getInstance().addImpressionListener(inAppMessageListener);
        FirebaseInAppMessaging.getInstance().addDismissListener(inAppMessageListener);
        FirebaseInAppMessaging.getInstance().addDisplayErrorListener(inAppMessageListener);

    }

    public final void setUserWerkEnabled(boolean enabled) {
        userWerkEnabled = enabled;
    }
}
