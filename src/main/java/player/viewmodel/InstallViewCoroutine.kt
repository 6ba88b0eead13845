package player.viewmodel

import android.view.ViewGroup
import kotlinx.coroutines.CoroutineScope
import java.lang.ref.WeakReference

/**
 * The block PlayerActivity launches to put the player's view into its container; it then tells
 * the service to leave the floating window (ServiceLockAction(false)).
 */
fun InstallViewCoroutine(
    viewModel: PlayerViewModel,
    container: ViewGroup,
    layoutParams: ViewGroup.LayoutParams
): suspend CoroutineScope.() -> Unit = {
    with(viewModel) {
        val view = player.awaitView()
        (view.parent as? ViewGroup)?.removeView(view)
        container.addView(view, layoutParams)
        serviceBridge.runWhenConnected(ServiceLockAction(false))
        playerViewRef = WeakReference(view)
    }
}
