/*
 * Reducer storing the given minute value unchanged, with no range check.
 */
package app.timer

import life.dobby.kimchi.feats.timer.TimerViewState

class SetTimerMinutesReducer(private val minutes: Int) : (TimerViewState) -> TimerViewState {
    override fun invoke(state: TimerViewState) = state.copy(
        minuteValue = minutes
    )
}
