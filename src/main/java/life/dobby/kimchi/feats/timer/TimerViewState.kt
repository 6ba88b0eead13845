/*
 * Holds the timer screen's state: the trigger time and both picker selections.
 */
package life.dobby.kimchi.feats.timer

import com.airbnb.mvrx.MvRxState

data class TimerViewState(
    val sleepTimerTime: Long = 0,
    val hourValue: Int = 0,
    val minuteValue: Int = 0
) : MvRxState
