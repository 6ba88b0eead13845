/*
 * A bottom sheet dialog fragment that also acts as an MvRx view. It keeps its view id in the
 * saved-instance bundle and posts an invalidate on every start. Subclasses set isFullscreenSheet,
 * and sheets that are not fullscreen have their shape animations turned off. invalidate does
 * nothing unless overridden.
 */
package life.dobby.kimchi.shared.core

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import com.airbnb.mvrx.MvRxView
import com.airbnb.mvrx.MvRxViewId
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

abstract class MvRxBottomSheetDialogFragment : BottomSheetDialogFragment(), MvRxView {

    private val mvrxHelper = MvRxViewId()

    override val mvrxViewId: String by mvrxHelper

    override fun invalidate() {}

    abstract val isFullscreenSheet: Boolean

    @SuppressLint("RestrictedApi", "VisibleForTests")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // context!! throws if the fragment is not attached when the dialog is built.
        return BottomSheetDialog(context!!, theme).apply {
            if (!isFullscreenSheet) {
                behavior.disableShapeAnimations()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mvrxHelper.restoreFrom(savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        mvrxHelper.saveTo(outState)
    }

    override fun onStart() {
        super.onStart()
        postInvalidate()
    }
}
