/*
 * Shows an exit confirmation dialog holding a 250-high MoPub banner, and reloads that banner no
 * more than once per 30 seconds. Construction registers the feature as a lifecycle observer, wires
 * the dialog callbacks, creates the dialog and starts the first load. A single MoPubView is built
 * on the first load and refreshed in place later. The banner listener clears the dialog's loading
 * state when an ad arrives. ON_DESTROY cancels the scope, destroys the view and blocks later
 * loads.
 */
package life.dobby.kimchi.feats.exitdialog

import app.ads.awaitDelay
import android.os.SystemClock

import android.content.DialogInterface
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import com.mopub.mobileads.MoPubErrorCode
import com.mopub.mobileads.MoPubView

import app.ads.AdBanner
import app.remoteconfig.AnalyticsConfig
import app.remoteconfig.RemoteConfig
import app.common.core.features.exitdialog.ExitDialog
import app.common.core.features.exitdialog.ExitDialogFeature

import timber.log.Timber
import unnamed.ExitMrecLambda

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class ExitMrecDialogFeature(
    @JvmField val activity: AppCompatActivity,
    private val advertisingManager: AdBanner,
    private val coroutineScope: CoroutineScope = CoroutineScope(Dispatchers.Main + SupervisorJob())
) : ExitDialogFeature, LifecycleObserver {

    private val dialog = ExitDialog(activity)

    /**
     * One listener instance is shared by the view built here.
     */
    private val bannerListener by lazy { BannerListener() }
    private var initialized = false
    /**
     * Set on the first load and reused by later loads; null again after onDestroy.
     */
    private var adView: MoPubView? = null
    /**
     * Time from elapsedRealtime in ms when a load last issued its request; 0 means no load yet,
     * which lets the first load skip the throttle.
     */
    private var lastLoadTime = 0L
    /**
     * Stops overlapping loads while one is suspended in awaitDelay.
     */
    private var isLoading: Boolean = false
    /**
     * Checked by loadNewAd, so no coroutine is launched after onDestroy.
     */
    private var destroyed: Boolean = false

    /** Set by the exit action (ExitMrecLambda), so the dialog's dismissal then loads no new ad. */
    @JvmField
    var exiting: Boolean = false

    init {
        activity.lifecycle.addObserver(this)
        dialog.onDismiss = { dialog.dismiss() }
        // The Java halves of the click lambdas: exit finishes the task; once dismissed, a new ad is loaded.
        dialog.onExit = ExitMrecLambda(0, this)
        dialog.dismissListener = DialogInterface.OnDismissListener { ExitMrecLambda(1, this).invoke() }
        // The dialog is created before any load, so the updateViews calls in doLoadAd and the
        // listener can run.
        dialog.create()
        loadNewAd()
    }

    override fun show() = dialog.show()

    private suspend fun doLoadAd() {
        if (isLoading) return
        isLoading = true
        val elapsedSec = (SystemClock.elapsedRealtime() - lastLoadTime) / 1000
        Timber.d("loadNewAd: elapsed from last load: $elapsedSec sec")

        // Integer seconds: a last load at 100000 ms with now at 130900 ms gives 30 s, so the load
        // is skipped; at 131000 ms it gives 31 s and the load goes ahead.
        if (lastLoadTime > 0L && elapsedSec <= 30) {
            // Cleared again, or every later call would stop at the isLoading check above.
            isLoading = false
            return
        }

        // The dialog stays in its loading state until onBannerLoaded clears it.
        dialog.isLoadingAd = true
        if (dialog.isCreated) {
            dialog.updateViews()
        }

        advertisingManager.awaitDelay()

        // With autorefresh off, the banner changes only when this method requests it.
        adView?.forceRefresh() ?: MoPubView(activity).run {
            setAdSize(MoPubView.MoPubAdSize.HEIGHT_250)
            setAdUnitId(RemoteConfig.exitMrecAdUnitId)
            setAutorefreshEnabled(false)
            setBannerAdListener(bannerListener)
            loadAd()
            dialog.adView = this
            if (dialog.isCreated) {
                dialog.updateViews()
            }
            adView = this
        }
        isLoading = false
        // The 30 s window counts from when the request is issued, whether or not the ad later
        // loads.
        lastLoadTime = SystemClock.elapsedRealtime()
    }

    /**
     * Returns the launched Job, or Unit once destroyed.
     */
    fun loadNewAd() =
        if (!destroyed) coroutineScope.launch { doLoadAd() } else Unit

    inner class BannerListener : MoPubView.BannerAdListener {
        override fun onBannerClicked(banner: MoPubView?) {
            if (AnalyticsConfig.enabled) {
                AnalyticsConfig.firebaseAnalytics?.logEvent("exit_mrec_ad_click", null)
            }
            Timber.d("onBannerClicked")
        }

        override fun onBannerCollapsed(banner: MoPubView?) = Unit

        override fun onBannerExpanded(banner: MoPubView?) = Unit

        /**
         * Failure is only logged, so isLoadingAd stays true until a later load succeeds.
         */
        override fun onBannerFailed(banner: MoPubView?, errorCode: MoPubErrorCode?) {
            Timber.d("onBannerFailed: $errorCode")
        }

        override fun onBannerLoaded(banner: MoPubView) {
            dialog.isLoadingAd = false
            if (dialog.isCreated) {
                dialog.updateViews()
            }
            if (AnalyticsConfig.enabled) {
                AnalyticsConfig.firebaseAnalytics?.logEvent("exit_mrec_ad_impression", null)
            }
            Timber.d("onBannerLoaded")
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        Timber.d("onDestroy")
        // Cancelling first stops a load suspended in awaitDelay from creating or refreshing a view
        // after it is destroyed.
        coroutineScope.cancel()
        adView?.destroy()
        adView = null
        destroyed = true
    }
}
