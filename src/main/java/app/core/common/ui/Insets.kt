package app.core.common.ui

import android.app.Activity
import android.view.View
import androidx.core.view.WindowCompat
import d.a.a.a.layout.PaddingInsetsListener

/**
 * Lets the window draw behind the system bars and pads [view] by their insets (top and bottom),
 * so the content stays clear of the status and navigation bars.
 */
@JvmOverloads
fun Activity.applyInsets(
    view: View,
    listener: View.OnApplyWindowInsetsListener = PaddingInsetsListener.INSTANCE
) {
    WindowCompat.setDecorFitsSystemWindows(window, false)
    view.setOnApplyWindowInsetsListener(listener)
    view.requestApplyInsets()
}
