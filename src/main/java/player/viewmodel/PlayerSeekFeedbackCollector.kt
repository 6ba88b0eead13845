package player.viewmodel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import life.dobby.kimchi.playerprocess.ui.player.PlayerActivity
import kotlin.math.abs

/**
 * Shows a message in the player for every seek step reported by the view model.
 */
class PlayerSeekFeedbackCollector(
    private val activity: PlayerActivity
) : FlowCollector<Int>, suspend (CoroutineScope) -> Unit {
    /**
     * Lets PlayerActivity launch this collector directly as its coroutine block.
     */
    override suspend fun invoke(scope: CoroutineScope) = collectSeekEvents()

    /**
     * SharedFlow collection never completes normally, so this suspends until the calling coroutine
     * is cancelled.
     */
    suspend fun collectSeekEvents() {
        activity.viewModel.seekEvents.collect(this)
    }

    override suspend fun emit(value: Int) {
        // Zero takes the backward branch. abs() keeps the shown number positive because the string
        // carries the direction.
        val text = if (value > 0) {
            activity.getString(
                life.dobby.kimchi.R.string.player_go_forward, abs(value)
            )
        } else {
            activity.getString(
                life.dobby.kimchi.R.string.player_go_backward, abs(value)
            )
        }
        activity.messageToastController.show(text)
    }
}
