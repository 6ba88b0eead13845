package app.floating.view

/**
 * The content of a DraggableWindow: suspend stops relayouts while a pinch resizes the window,
 * unsuspend catches up afterwards, resume recomputes the size thresholds after a rotation.
 */
interface PlaybackControls {
    fun suspend()
    fun resume()
    fun unsuspend()
}
