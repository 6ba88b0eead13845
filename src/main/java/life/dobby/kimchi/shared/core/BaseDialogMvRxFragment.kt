/*
 * A dialog fragment that acts as an MvRx view. It restores its view id from the saved bundle
 * before super.onCreate and saves it after the framework's own state. It posts an invalidate each
 * time it starts.
 */
package life.dobby.kimchi.shared.core

import android.os.Bundle
import androidx.appcompat.app.AppCompatDialogFragment
import com.airbnb.mvrx.MvRxView
import com.airbnb.mvrx.MvRxViewId

abstract class BaseDialogMvRxFragment : AppCompatDialogFragment(), MvRxView {
    private val mvrxHelper = MvRxViewId()

    override val mvrxViewId: String by mvrxHelper

    override fun onCreate(savedInstanceState: Bundle?) {
        mvrxHelper.restoreFrom(savedInstanceState)
        super.onCreate(savedInstanceState)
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
