package player.viewmodel

import android.view.ViewGroup
import java.lang.ref.WeakReference

private suspend fun PlayerViewModel.InstallViewCoroutine(
    container: ViewGroup,
    layoutParams: ViewGroup.LayoutParams
) {
    val view = player.awaitView()

    (view.parent as? ViewGroup)?.removeView(view)
    container.addView(view, layoutParams)

    serviceBridge.runWhenConnected {
        lockActivity(false)
    }

    floatingView = WeakReference(view)
}
