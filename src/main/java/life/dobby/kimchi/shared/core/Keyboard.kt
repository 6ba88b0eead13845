package life.dobby.kimchi.shared.core

import android.app.Activity
import android.content.Context
import android.view.inputmethod.InputMethodManager

/** Hides the soft keyboard of the focused view's window, else of the activity's own window. */
fun Activity.hideKeyboard() {
    val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager ?: return
    val token = currentFocus?.windowToken ?: window?.decorView?.windowToken ?: return
    imm.hideSoftInputFromWindow(token, 0)
}
