package life.dobby.kimchi

import android.app.Application
import app.ads.SdkInitListener
import app.di.SingleProcessModules
import app.logging.AppLogTree
import app.remoteconfig.AnalyticsConfig
import app.remoteconfig.RemoteConfig
import app.theme.NightModeManager
import com.google.firebase.FirebaseApp
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.mopub.common.MoPub
import com.mopub.common.SdkConfiguration
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import org.koin.android.ext.android.get
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import timber.log.Timber
import kotlin.jvm.internal.Ref

/**
 * The application: starts the object graph (Koin, both module lists in this one process), the log
 * tree, analytics, remote config (then [remoteConfigFetched]), the MoPub SDK and the night mode.
 */
class KimchiApp : Application() {

    companion object {
        /**
         * True once the remote-config fetch has ended, with or without new values; Splash waits for
         * it before it reads the config.
         */
        @Volatile
        @JvmStatic
        var remoteConfigFetched: Boolean = false
    }

    /** App-wide work (the MoPub start); lives as long as the process. */
    private val appScope = MainScope()

    override fun onCreate() {
        super.onCreate()
        // Firebase is set up from the google-services values; without them there is no default
        // FirebaseApp, and Crashlytics and remote config are left out.
        val firebaseReady = FirebaseApp.getApps(this).isNotEmpty() || FirebaseApp.initializeApp(this) != null
        if (Timber.treeCount() == 0) {
            Timber.plant(if (firebaseReady) AppLogTree(this) else Timber.DebugTree())
        }

        // A graph left by an earlier Application in this process (tests) is dropped first.
        stopKoin()
        startKoin {
            androidContext(this@KimchiApp)
            modules(SingleProcessModules.all())
        }

        AnalyticsConfig.init(this)
        fetchRemoteConfig(firebaseReady)
        get<NightModeManager>().applyDefaultNightMode()
    }

    /**
     * Fetches remote config over the built-in defaults and hands the active values to
     * [RemoteConfig]; whatever the outcome, [remoteConfigFetched] is set and the ad SDK started.
     */
    private fun fetchRemoteConfig(firebaseReady: Boolean) {
        remoteConfigFetched = false
        if (!firebaseReady) {
            onRemoteConfigFetched()
            return
        }
        val remote = FirebaseRemoteConfig.getInstance()
        remote.setDefaultsAsync(RemoteConfig.DEFAULTS)
        remote.fetchAndActivate().addOnCompleteListener { task ->
            if (!task.isSuccessful) Timber.w(task.exception, "Remote config fetch failed")
            RemoteConfig.update(RemoteConfig.DEFAULTS.keys.associateWith { remote.getString(it) })
            onRemoteConfigFetched()
        }
    }

    private fun onRemoteConfigFetched() {
        remoteConfigFetched = true
        startMoPub()
    }

    /**
     * Starts the MoPub SDK with the home MREC unit; AdBanner.awaitDelay waits for it. With no unit
     * named by the config no ad can load, and the SDK is not started.
     */
    private fun startMoPub() {
        val adUnitId = RemoteConfig.homeMrecAdUnitId.value
        if (adUnitId.isEmpty() || MoPub.isSdkInitialized()) return
        appScope.launch {
            try {
                suspendCancellableCoroutine<Unit> { continuation ->
                    MoPub.initializeSdk(
                        this@KimchiApp,
                        SdkConfiguration.Builder(adUnitId).build(),
                        SdkInitListener(Ref.BooleanRef(), continuation)
                    )
                }
                Timber.d("MoPub SDK initialised")
            } catch (e: Exception) {
                Timber.w(e, "MoPub SDK failed to start")
            }
        }
    }
}
