/*
 * Waits for the view's first layout, then attaches the referenced view to the controller's player
 * and binds that player to the player view.
 */
package app.floating.state

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.runBlocking

internal class FloatingLayoutListener(
    private val controller: FloatingWindowController,
    private val viewRef: Ref.ObjectRef<*>,
) : android.view.View.OnLayoutChangeListener {
    override fun onLayoutChange(
        view: android.view.View,
        left: Int, top: Int, right: Int, bottom: Int,
        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int,
    ) {
        // Removing itself first stops later layout passes from repeating the attach.
        view.removeOnLayoutChangeListener(this)
        runBlocking {
            floatingViewSuspendTask(controller, viewRef)
        }
        controller.playerView?.setPlayerInstance(controller.player)
        controller.playerView?.showControls()
    }
}
