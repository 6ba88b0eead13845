package player.viewmodel

import life.dobby.kimchi.playerprocess.ui.player.PlayerState

object LoadingStateReducer : (PlayerState) -> PlayerState {

    /**
     * Returns the same instance when already focused, so observers can skip an unchanged state.
     */
    override fun invoke(state: PlayerState) = if (state.focused) state else state.copy(focused = true)
}
