package life.dobby.kimchi.shared.core

import android.app.Activity
import android.content.Context
import android.os.IBinder
import android.view.View
import android.view.inputmethod.InputMethodManager

/**
 * Hides the soft keyboard of [windowToken]'s window (by default the focused view's, else the
 * activity's own window).
 */
@JvmOverloads
fun Activity.hideKeyboard(windowToken: IBinder? = null) {
    val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager ?: return
    val token = windowToken ?: currentFocus?.windowToken ?: window?.decorView?.windowToken ?: return
    imm.hideSoftInputFromWindow(token, 0)
}

/** Focuses [view] and shows the soft keyboard for it (nothing when [view] is null). */
fun Activity.showKeyboard(view: View?) {
    view ?: return
    view.requestFocus()
    val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager ?: return
    imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
}
