package app.settings2

import android.content.res.Resources
import android.util.TypedValue
import android.view.WindowManager
import app.search.toastPresenterOf
import app.share.clearAllData
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import life.dobby.kimchi.R
import life.dobby.kimchi.feats.settings.SettingsFragment

internal suspend fun SettingsFragment.clearBrowserDataCoroutine() {
    val progressDialog = MaterialAlertDialogBuilder(requireActivity()).apply {
        setView(R.layout.dialog_progress)
        setCancelable(false)
    }.create()
    // Failures are swallowed: the dialog is dismissed and the toast shown only on success;
    // cancellation dismisses the dialog and is rethrown.
    val success = try {
        // Width is 150dp, converted with the system display metrics rather than the activity's,
        // and height wraps the content.
        progressDialog.window?.let { d ->
            val dpWidth = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 150f, Resources.getSystem().displayMetrics
            ).toInt()
            d.setLayout(dpWidth, WindowManager.LayoutParams.WRAP_CONTENT)
        }
        progressDialog.show()
        val context = requireContext()
        withContext(Dispatchers.Main) { clearAllData(context) }
        true
    } catch (cancel: Throwable) {
        if (cancel is CancellationException) {
            progressDialog.dismiss()
            throw cancel
        }
        false
    }
    // The 500 ms pause runs only after success, so the dialog stays visible briefly. Cancellation
    // during it dismisses the dialog and is rethrown.
    if (success) try {
        delay(500)
    } catch (cancel: Throwable) {
        progressDialog.dismiss()
        throw cancel
    }
    progressDialog.dismiss()
    // No toast is shown when toastPresenterOf() returns null.
    if (success) toastPresenterOf()?.show(getString(R.string.browser_clear_data_toast))
}

/** Runs [clearBrowserDataCoroutine] in the view's lifecycle (the launch Java callers use). */
fun SettingsFragment.launchClearBrowserData(): Job =
    viewLifecycleOwner.lifecycleScope.launch { clearBrowserDataCoroutine() }
