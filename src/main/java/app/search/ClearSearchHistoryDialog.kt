package app.search

import android.app.Activity
import androidx.fragment.app.Fragment
import app.menu.ClearSearchHistoryClickListener
import app.menu.DismissClickListener
import app.menu.ToastPresenter
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import life.dobby.kimchi.R

/**
 * Asks whether to clear the whole search history; Clear runs [action], then shows
 * clear_search_history_toast through [toastPresenter] when there is one.
 */
fun showClearSearchHistoryDialog(activity: Activity, toastPresenter: ToastPresenter?, action: () -> Unit) {
    MaterialAlertDialogBuilder(activity)
        .setMessage(R.string.clear_search_history_message)
        .setPositiveButton(R.string.clear_search_history_confirm, ClearSearchHistoryClickListener(action, activity, toastPresenter))
        .setNegativeButton(R.string.clear_search_history_cancel, DismissClickListener.INSTANCE)
        .show()
}

/** Where short messages go: the parent fragment or the activity, when it shows them. */
fun Fragment.toastPresenterOf(): ToastPresenter? =
    (parentFragment as? ToastPresenter) ?: (activity as? ToastPresenter)
