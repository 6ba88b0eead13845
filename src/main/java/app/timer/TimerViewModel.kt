/*
 * Mirrors a SleepTimerController's end time into the timer view state and records the picker
 * values. The factory seeds the state with the current end time. The init block then subscribes to
 * the controller's timerSubject, so each emission applies the end time again. The setters store
 * the raw picker values through reducers.
 */
package app.timer

import app.base.BaseViewModel
import app.sleeptimer.SleepTimerController
import com.airbnb.mvrx.MvRxViewModelFactory
import com.airbnb.mvrx.ViewModelContext
import life.dobby.kimchi.feats.timer.TimerViewState
import org.koin.android.ext.android.inject

class TimerViewModel(
    initialState: TimerViewState,
    val sleepTimerManager: SleepTimerController
) : BaseViewModel<TimerViewState>(initialState) {

    init {
        // The emitted value is ignored, and the end time is read again from the controller. The
        // subscription is passed to disposeOnClear.
        sleepTimerManager.timerSubject.subscribe { setState(RefreshTimerReducer(this)) }
            .disposeOnClear()
    }

    /** The hour picker's value (0-6). */
    fun setTimerHour(hour: Int) = setState(SetTimerSecondsReducer(hour))

    /** The minute picker's index (0-11, in 5-minute steps). */
    fun setTimerMinutes(minuteIndex: Int) = setState(SetTimerMinutesReducer(minuteIndex))

    companion object : MvRxViewModelFactory<TimerViewModel, TimerViewState> {
        @JvmStatic
        override fun create(viewModelContext: ViewModelContext, state: TimerViewState): TimerViewModel {
            val sleepTimerManager: SleepTimerController by viewModelContext.activity.inject()
            return TimerViewModel(
                state.copy(
                    sleepTimerTime = sleepTimerManager.timerEndTime
                ),
                sleepTimerManager
            )
        }
    }
}
