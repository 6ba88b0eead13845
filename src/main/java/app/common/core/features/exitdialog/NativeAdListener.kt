/*
 * Bridges the callback-based MoPubNative request to a suspended coroutine: the first callback
 * resumes it, and feature is used only in the log line.
 */
package app.common.core.features.exitdialog

import com.mopub.nativeads.MoPubNative
import com.mopub.nativeads.NativeAd
import com.mopub.nativeads.NativeErrorCode
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import life.dobby.kimchi.feats.exitdialog.ExitNativeDialogFeature
import timber.log.Timber

/** Resumes the waiting request with the loaded ad, or with null when the request fails. */
class NativeAdListener(
    private val continuation: CancellableContinuation<NativeAd?>,
    private val feature: ExitNativeDialogFeature
) : MoPubNative.MoPubNativeNetworkListener {

    override fun onNativeLoad(nativeAd: NativeAd?) {
        Timber.d("onNativeLoad: $feature")
        // The isActive check keeps a cancelled or already resumed continuation from being resumed
        // again, which would throw.
        if (continuation.isActive) continuation.resume(nativeAd)
    }

    override fun onNativeFail(errorCode: NativeErrorCode?) {
        Timber.d("onNativeFail: $errorCode")
        // A failure resumes with null, so the waiting caller gets no ad instead of an exception.
        if (continuation.isActive) continuation.resume(null)
    }
}
