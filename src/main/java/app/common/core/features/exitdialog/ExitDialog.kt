package app.common.core.features.exitdialog

import android.content.DialogInterface
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.mopub.mobileads.MoPubView

/**
 * The exit confirmation with a medium-rectangle slot: a placeholder while the ad loads, then
 * [adView] in the slot. "Exit" runs [onExit], the dismiss button runs [onDismiss].
 */
class ExitDialog(private val activity: AppCompatActivity) {

    var onDismiss: () -> Unit = {}
    var onExit: () -> Unit = {}

    /** True while an ad request runs: the placeholder shows in the slot. */
    var isLoadingAd: Boolean = false

    /** The banner shown in the slot (the dialog does not own it: it is not destroyed here). */
    var adView: MoPubView? = null

    /** Called when the dialog goes away, whichever way. */
    var dismissListener: DialogInterface.OnDismissListener? = null

    private var dialog: AlertDialog? = null
    private var binding: ExitDialogBinding? = null

    val isCreated: Boolean get() = dialog != null

    val isShowing: Boolean get() = dialog?.isShowing == true

    fun create() {
        if (dialog != null) return
        val binding = ExitDialogBinding.inflate(activity.layoutInflater)
        binding.exitButton.setOnClickListener { dismiss(); onExit() }
        binding.dismissButton.setOnClickListener { onDismiss() }
        this.binding = binding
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

    /** Puts the banner (or the placeholder while loading) into the slot. */
    fun updateViews() {
        val binding = binding ?: return
        val container = binding.container
        val ad = adView
        if (ad != null && ad.parent !== container) {
            (ad.parent as? ViewGroup)?.removeView(ad)
            container.addView(ad, FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT, android.view.Gravity.CENTER))
        }
        binding.placeholder.isVisible = isLoadingAd || ad == null
    }
}
