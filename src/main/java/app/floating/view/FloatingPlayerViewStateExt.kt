package app.floating.view

import app.video.renderer.state.WindowMode

// The Kotlin names the floating views use for FloatingPlayerViewState's Java fields.
val FloatingPlayerViewState.windowMode: WindowMode get() = screenMode
val FloatingPlayerViewState.controlsVisible: Boolean get() = focused
val FloatingPlayerViewState.appVisible: Boolean get() = isAppVisible
val FloatingPlayerViewState.touchControlsVisible: Boolean get() = isUserTouchingSeekBar

/** The controls are hidden unless shown by a tap or held by a touch on the seek bar. */
val FloatingPlayerViewState.isHidden: Boolean get() = !focused && !isUserTouchingSeekBar
val FloatingPlayerViewState.isInteracting: Boolean get() = isUserTouchingSeekBar

fun FloatingPlayerViewState.copy(
    windowMode: WindowMode = screenMode,
    controlsVisible: Boolean = focused,
    appVisible: Boolean = isAppVisible,
    touchControlsVisible: Boolean = isUserTouchingSeekBar,
): FloatingPlayerViewState = FloatingPlayerViewState(windowMode, controlsVisible, appVisible, touchControlsVisible)
