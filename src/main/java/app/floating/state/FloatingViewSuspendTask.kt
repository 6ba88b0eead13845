/*
 * Attaches the referenced element to the controller's player; a non-View element makes the cast
 * throw.
 */
package app.floating.state

import kotlin.jvm.internal.Ref

internal suspend fun floatingViewSuspendTask(
    controller: FloatingWindowController,
    viewRef: Ref.ObjectRef<*>,
) {
    controller.player.attachView(viewRef.element as android.view.View)
}
