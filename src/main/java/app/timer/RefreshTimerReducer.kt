/*
 * Reducer copying the timer controller's current end time into sleepTimerTime.
 */
package app.timer

import life.dobby.kimchi.feats.timer.TimerViewState

class RefreshTimerReducer(private val viewModel: TimerViewModel) : (TimerViewState) -> TimerViewState {
    override fun invoke(state: TimerViewState) = state.copy(sleepTimerTime = viewModel.sleepTimerManager.timerEndTime)
}
