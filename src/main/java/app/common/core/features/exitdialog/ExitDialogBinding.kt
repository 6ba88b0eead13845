/*
 * ExitDialog and ExitNativeDialog both build their content through inflate, then wire the buttons
 * and fill container themselves.
 */
package app.common.core.features.exitdialog

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import life.dobby.kimchi.R

/** Binding of dialog_exit: the ad slot with its loading placeholder, and the two buttons. */
class ExitDialogBinding(
    private val rootView: LinearLayout,
    @JvmField val container: FrameLayout,
    @JvmField val placeholder: View,
    @JvmField val exitButton: Button,
    @JvmField val dismissButton: Button
) : ViewBinding {

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null): ExitDialogBinding {
            // Inflated with attachToRoot false, so parent only supplies layout params; the cast
            // fails at once if the layout root is not a LinearLayout.
            val root = inflater.inflate(R.layout.dialog_exit, parent, false) as LinearLayout
            // The constructor parameters are non-null Kotlin types, so a view id missing from the
            // layout fails here rather than later.
            return ExitDialogBinding(
                root,
                root.findViewById(R.id.ad_container),
                root.findViewById(R.id.ad_placeholder),
                root.findViewById(R.id.exit_button),
                root.findViewById(R.id.dismiss_button)
            )
        }
    }
}
