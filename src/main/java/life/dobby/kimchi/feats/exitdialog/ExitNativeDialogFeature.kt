/*
 * Shows an exit dialog with a native ad rendered through either a Facebook or a MoPub static
 * layout, and requests a fresh ad no more than once per 15 seconds after a success. Construction
 * registers the feature as a lifecycle observer, wires the dialog callbacks, creates the dialog
 * and launches the first refresh. refreshAd waits until the ad manager is ready. It then suspends
 * on a MoPubNative request whose listener holds the continuation, and makes the returned ad
 * current. An ad that is replaced is parked in loadedAds until destroyLoadedAds or onDestroy frees
 * it. onDestroy runs only once and detaches the dialog before destroying ads and the job.
 */
package life.dobby.kimchi.feats.exitdialog

import android.os.SystemClock

import android.content.DialogInterface
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import com.mopub.nativeads.FacebookAdRenderer
import com.mopub.nativeads.MoPubNative
import com.mopub.nativeads.MoPubStaticNativeAdRenderer
import com.mopub.nativeads.NativeAd
import com.mopub.nativeads.RequestParameters
import com.mopub.nativeads.ViewBinder

import app.ads.AdBanner
import app.remoteconfig.RemoteConfig
import app.common.core.features.exitdialog.AdCache
import app.common.core.features.exitdialog.ExitDialogFeature
import app.common.core.features.exitdialog.ExitNativeDialog
import app.common.core.features.exitdialog.NativeAdListener

import timber.log.Timber
import unnamed.ExitDialogLambda

import java.util.EnumSet

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

import life.dobby.kimchi.R

class ExitNativeDialogFeature(
    @JvmField val activity: AppCompatActivity,
    private val advertisingManager: AdBanner,
    private val adUnitId: String = RemoteConfig.exitAdUnitId,
    private val coroutineScope: CoroutineScope = MainScope()
) : ExitDialogFeature, LifecycleObserver {

    private val dialog = ExitNativeDialog(activity)
    /**
     * The running refresh, if any; launchRefreshAd starts no second one while it is active.
     */
    private var refreshJob: Job? = null
    /**
     * Earlier current ads that were replaced, kept until destroyLoadedAds destroys them.
     */
    private val loadedAds = mutableListOf<NativeAd>()
    private var destroyed: Boolean = false
    /**
     * Updated only when an ad arrives, so a request that yields null leaves the next refresh
     * unthrottled.
     */
    private var lastRefreshTime = 0L
    private var nativeAd: NativeAd? = null

    init {
        activity.lifecycle.addObserver(this)
        // The Java halves of the click lambdas: exit finishes the task; once dismissed, the loaded ads are
        // dropped and a fresh one is requested.
        dialog.onExit = ExitDialogLambda(1, this)
        dialog.onDismiss = { dialog.dismiss() }
        dialog.dismissListener = DialogInterface.OnDismissListener { ExitDialogLambda(0, this).invoke() }
        dialog.create()
        // lastRefreshTime is 0, so this passes the throttle whenever elapsedRealtime is over 15000
        // ms.
        launchRefreshAd()
    }

    val adCache = AdCache()

    override fun show() = dialog.show()

    /**
     * Listeners are cleared before each destroy so freed ads send no further events; the current
     * nativeAd is not in the list and survives.
     */
    fun destroyLoadedAds() {
        loadedAds.forEach {
            it.setMoPubNativeEventListener(null)
            it.destroy()
        }
        loadedAds.clear()
    }

    fun launchRefreshAd() {
        if (destroyed) {
            return
        }
        if (refreshJob?.isActive == true) return
        // A last refresh at 100000 ms with now at 112000 gives 12000, which is too soon; at 116000
        // the gap is 16000 and a refresh starts.
        if (SystemClock.elapsedRealtime() - lastRefreshTime <= 15000) {
            return
        }
        // Running on Main keeps every field and dialog access on one thread.
        refreshJob = coroutineScope.launch(Dispatchers.Main) {
            refreshAd()
        }
    }

    private suspend fun refreshAd() {
        // Polls every 100 ms until adsReady is true. Cancelling refreshJob ends the wait,
        // because delay is cancellable.
        while (!advertisingManager.adsReady) {
            kotlinx.coroutines.delay(100L)
        }
        // Stays suspended until NativeAdListener resumes the continuation; a null result leaves
        // all state unchanged.
        val ad = suspendCancellableCoroutine<NativeAd?> { continuation ->
            MoPubNative(activity, adUnitId, NativeAdListener(continuation, this)).run {
                // The Facebook renderer is registered before the MoPub static one; both layouts
                // use the same headline, body, icon and CTA ids.
                registerAdRenderer(
                    FacebookAdRenderer(
                        FacebookAdRenderer.FacebookViewBinder.Builder(R.layout.layout_facebook_exit_ad_view)
                            .adChoicesRelativeLayoutId(R.id.ad_choices_container)
                            .titleId(R.id.ad_headline)
                            .textId(R.id.ad_body)
                            .mediaViewId(R.id.ad_media)
                            .adIconViewId(R.id.ad_icon)
                            .callToActionId(R.id.ad_cta)
                            .build()
                    )
                )
                registerAdRenderer(
                    MoPubStaticNativeAdRenderer(
                        ViewBinder.Builder(R.layout.layout_mopub_exit_ad_view)
                            .privacyInformationIconImageId(R.id.ad_privacy_information_icon_image)
                            .titleId(R.id.ad_headline)
                            .textId(R.id.ad_body)
                            .iconImageId(R.id.ad_icon)
                            .mainImageId(R.id.ad_main_image)
                            .callToActionId(R.id.ad_cta)
                            .build()
                    )
                )
                // Only the assets that the two layouts bind are requested.
                val requestParameters = RequestParameters.Builder().apply {
                    desiredAssets(
                        EnumSet.of(
                            RequestParameters.NativeAdAsset.TITLE,
                            RequestParameters.NativeAdAsset.ICON_IMAGE,
                            RequestParameters.NativeAdAsset.MAIN_IMAGE,
                            RequestParameters.NativeAdAsset.SPONSORED,
                            RequestParameters.NativeAdAsset.TEXT,
                            RequestParameters.NativeAdAsset.CALL_TO_ACTION_TEXT
                        )
                    )
                }
                makeRequest(requestParameters.build())
            }
        }
        ad?.apply {
            // The previous ad is queued rather than destroyed here.
            nativeAd?.also { loadedAds.add(it) }
            nativeAd = this
            lastRefreshTime = SystemClock.elapsedRealtime()
            // After onDestroy the dialog is left untouched.
            if (!destroyed) {
                dialog.nativeAd = this
                // Views are rebuilt only while the dialog is hidden, so an ad on screen is not
                // swapped under the user.
                if (dialog.isCreated && (!dialog.isShowing || dialog.nativeAd == null)) {
                    dialog.updateViews()
                }
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        // A repeated ON_DESTROY does nothing.
        if (destroyed) return
        Timber.d("onDestroy")
        // The dialog is detached from its listeners and ad, and its container emptied, before any
        // ad is destroyed.
        dialog.apply {
            dismissListener = null
            adListener = null
            nativeAd = null
            binding.container.removeAllViews()
        }
        destroyLoadedAds()
        nativeAd?.destroy()
        nativeAd = null
        // Cancelling ends a wait on adsReady or a pending request, so refreshAd does not resume
        // afterwards.
        refreshJob?.cancel()
        refreshJob = null
        destroyed = true
    }
}
