/*
 * Returns the view yielded by the controller's player's awaitAttachedView call.
 */
package app.floating.state

internal suspend fun videoViewCoroutine(controller: FloatingWindowController): android.view.View =
    controller.player.awaitAttachedView()
