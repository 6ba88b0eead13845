package app.timer

import life.dobby.kimchi.feats.timer.TimerViewState

class SetTimerSecondsReducer(private val seconds: Int) : (TimerViewState) -> TimerViewState {
    /**
     * Seconds are stored as given, with no range check.
     */
    override fun invoke(state: TimerViewState) = state.copy(
        seconds = seconds
    )
}
