package app.common.core.features.exitdialog

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.mopub.nativeads.NativeAd

/**
 * The exit confirmation with a native ad: [nativeAd] is rendered into [binding]'s container by
 * the renderer registered for it. "Exit" runs [onExit], the dismiss button runs [onDismiss].
 */
class ExitNativeDialog(private val activity: AppCompatActivity) {

    var onDismiss: () -> Unit = {}
    var onExit: () -> Unit = {}

    /** The ad to show (not owned: the feature destroys it). */
    var nativeAd: NativeAd? = null

    /** Called when the dialog goes away, whichever way. */
    var dismissListener: DialogInterface.OnDismissListener? = null

    /** Gets the shown ad's impressions and clicks. */
    var adListener: NativeAd.MoPubNativeEventListener? = null

    val binding: ExitDialogBinding = ExitDialogBinding.inflate(activity.layoutInflater)

    private var dialog: AlertDialog? = null
    private var renderedAd: NativeAd? = null

    val isCreated: Boolean get() = dialog != null

    val isShowing: Boolean get() = dialog?.isShowing == true

    fun create() {
        if (dialog != null) return
        binding.exitButton.setOnClickListener { dismiss(); onExit() }
        binding.dismissButton.setOnClickListener { onDismiss() }
        dialog = MaterialAlertDialogBuilder(activity)
            .setView(binding.root)
            .setOnDismissListener { dismissListener?.onDismiss(it) }
            .create()
        updateViews()
    }

    fun show() {
        create()
        updateViews()
        dialog?.show()
    }

    fun dismiss() {
        dialog?.dismiss()
    }

    /** Renders [nativeAd] into the container, or shows the placeholder when there is none. */
    fun updateViews() {
        val container = binding.container
        val ad = nativeAd
        if (ad !== renderedAd) {
            container.removeAllViews()
            renderedAd = null
            if (ad != null && !ad.isDestroyed) {
                val adView = ad.createAdView(activity, container)
                ad.prepare(adView)
                ad.renderAdView(adView)
                ad.setMoPubNativeEventListener(adListener)
                container.addView(adView)
                renderedAd = ad
            }
        }
        binding.placeholder.isVisible = renderedAd == null
    }
}
