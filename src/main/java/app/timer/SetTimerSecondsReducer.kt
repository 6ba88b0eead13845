package app.timer

import life.dobby.kimchi.feats.timer.TimerViewState

class SetTimerSecondsReducer(private val seconds: Int) : (TimerViewState) -> TimerViewState {
    /**
     * The value is the hour picker's (stored as hourValue), with no range check.
     */
    override fun invoke(state: TimerViewState) = state.copy(
        hourValue = seconds
    )
}
