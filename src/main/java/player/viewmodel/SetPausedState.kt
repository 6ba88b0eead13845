/*
 * Returns a copy of the player state with focused set to true, leaving every other field
 * unchanged.
 */
package player.viewmodel

import life.dobby.kimchi.playerprocess.ui.player.PlayerState

object SetPausedState : Function1<PlayerState, PlayerState> {
    override fun invoke(state: PlayerState): PlayerState {
        return state.copy(focused = true)
    }
}
