package player.viewmodel

import life.dobby.kimchi.playerprocess.ui.player.PlayerState

private object LoadingStateReducer : (PlayerState) -> PlayerState {

    /**
     * Returns the same instance when already loading, so observers can skip an unchanged state.
     */
    override fun invoke(state: PlayerState) = if (state.isLoading) state else state.copy(isLoading = true)
}
