/*
 * Application entry point that, on creation, runs the app's startup in a set order. It starts the
 * Sugar ORM and native loader, then copies build-specific values from string resources into
 * AppDelegate. It registers lifecycle callbacks that keep an "isApplicationForegrounded" flag in
 * default shared preferences, and a local broadcast receiver for notification actions. It deletes
 * the stored Config when the installed version differs from the one recorded, and reloads
 * configuration only when a complete config remains. It then initializes the API client and purges
 * saved instance state.
 */
package org.vp.android.agentapp.common.application

import android.app.Activity
import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.os.Bundle
import android.preference.PreferenceManager
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.multidex.MultiDexApplication
import com.facebook.soloader.SoLoader
import com.orm.SugarContext
import org.vp.android.agentapp.R
import org.vp.android.agentapp.common.helpers.AppDelegate
import org.vp.android.agentapp.common.helpers.InstanceStateHelper
import org.vp.android.agentapp.common.helpers.VPNotificationHelper
import org.vp.android.agentapp.common.helpers.config.VPAppManager
import org.vp.android.agentapp.common.helpers.network.VPAgentApiClient
import org.vp.android.agentapp.common.models.Config
import org.vp.android.agentapp.common.receivers.VPNotificationReceiver
import org.vp.android.agentapp.dataModule.utils.StringHelper
import org.vp.android.agentapp.dataModule.utils.VPLog
import org.vp.android.agentapp.listingsearch.models.DataManager

/**
 * VPAgentApplication master class is the primary application class for the software. It is the primary
 * application entry point and gets initialized as the application is created.
 */
open class VPAgentApplication : MultiDexApplication(), Application.ActivityLifecycleCallbacks {

    /**
     * Holds the receiver instance that is registered with LocalBroadcastManager in onCreate.
     */
    private var mVPNotificationReceiver: BroadcastReceiver? = null


    override fun onCreate() {
        super.onCreate()

        // Sugar must be initialized before Config.deleteAll and the config reads below touch its
        // database.
        SugarContext.init(this)

        SoLoader.init(this, /* native exopackage */ false)

        // Initiate Config information from custom defined variables
        AppDelegate.getInstance().setDebugRelease(this)
        // These values come from string resources, so each build's resources decide the site,
        // display mode, API base URL and scheme.
        AppDelegate.getInstance().setSite(getString(R.string._SITE))
        AppDelegate.getInstance().setTestVSProductionDisplay(getString(R.string.TestVSProductionDisplay))
        AppDelegate.getInstance().setVPAgentAPIBaseURLString(getString(R.string.VPAgentAPIBaseURLString))
        AppDelegate.getInstance().setAgentScheme(getString(R.string._AGENTSCHEME))

        // Ensure that the app is not marked in foreground
        PreferenceManager.getDefaultSharedPreferences(this)
                .edit()
                .remove("isApplicationForegrounded")
                .apply()


        // Registered after the flag is cleared, so from here on only the resume and pause
        // callbacks write it.
        registerActivityLifecycleCallbacks(this)

        // Register for the particular broadcast based on ACTION string
        mVPNotificationReceiver = VPNotificationReceiver()
        LocalBroadcastManager.getInstance(this).registerReceiver(mVPNotificationReceiver!!, IntentFilter(getString(R.string.vp_notification_broadcast)))

        VPNotificationHelper.registerNotificationChannels(this)

        // Get app version
        var appVersion = ""
        try {
            // A null versionName falls back to "", so a stored version such as "1.4" compared
            // against "" also triggers the purge below.
            appVersion = packageManager.getPackageInfo(packageName, 0).versionName ?: ""
        } catch (e: PackageManager.NameNotFoundException) {
            VPLog.e(TAG, "Could not determine package info: $e")
        }

        // Always purge config on upgrade
        if (VPAppManager.getInstance().getConfig() != null
                && StringHelper.isStringValid(VPAppManager.getInstance().getConfig().getLastUpdated())
                && StringHelper.strSafe(VPAppManager.getInstance().getConfig().getAppVersion()) != appVersion) {
            // Example: a stored config with lastUpdated set and appVersion "1.4", on an installed
            // "1.5", deletes every Config row.
            VPLog.d(TAG, "Clearing config since we've been upgraded")
            Config.deleteAll(Config::class.java)
        }

        // Initialize local data cache
        DataManager.setRecentlyViewed(ArrayList())

        // Reads the site that AppDelegate received from resources above, so this must stay after
        // that setSite call.
        VPAppManager.getInstance().setSite(AppDelegate.getInstance().site())

        // only try to load config if we have something
        if (VPAppManager.getInstance().getConfig() != null
                && StringHelper.isStringValid(VPAppManager.getInstance().getConfig().getLastUpdated())
                && StringHelper.isStringValid(VPAppManager.getInstance().getConfig().getAppVersion()))
            // Runs only when lastUpdated and appVersion are both valid, and passes null as the
            // argument.
            VPAppManager.getInstance().doGlobalConfiguration(null)

        VPAgentApiClient.getInstance().init(this)

        // Purge any preserved instance state
        InstanceStateHelper.purgeItems()
    }


    /**
     * Closes the Sugar context opened in onCreate.
     */
    override fun onTerminate() {
        super.onTerminate()
        SugarContext.terminate()

    }


    /**
     * Paired with onActivityPaused: when moving from activity A to B, A's pause writes false and
     * then B's resume writes true, so the flag ends up true.
     */
    override fun onActivityResumed(activity: Activity) {

        VPLog.d(TAG, "--- Start onActivityResumed ---")
        VPLog.d(TAG, activity.javaClass.name + " resumed")

        PreferenceManager.getDefaultSharedPreferences(activity)
                .edit()
                .putBoolean("isApplicationForegrounded", true)
                .apply()
    }


    /**
     * The remaining lifecycle callbacks are deliberate no-ops; only resume and pause change the
     * foreground flag.
     */
    override fun onActivityStopped(activity: Activity) = Unit


    override fun onActivityDestroyed(activity: Activity) = Unit


    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit


    override fun onActivityStarted(activity: Activity) = Unit


    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = Unit


    override fun onActivityPaused(activity: Activity) {

        VPLog.d(TAG, "--- Start onActivityPaused ---")
        VPLog.d(TAG, activity.javaClass.name + " paused")

        PreferenceManager.getDefaultSharedPreferences(activity)
                .edit()
                .putBoolean("isApplicationForegrounded", false)
                .apply()
    }


    companion object {

        val instance: VPAgentApplication? = null

        /**
         * The log tag is the fully qualified class name.
         */
        private val TAG = VPAgentApplication::class.java.name
    }
}
