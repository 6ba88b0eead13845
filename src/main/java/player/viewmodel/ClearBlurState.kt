/*
 * Returns a copy of the player state with focused set to false; enqueueBlur applies it once its
 * delay ends.
 */
package player.viewmodel

import life.dobby.kimchi.playerprocess.ui.player.PlayerState

object ClearBlurState : Function1<PlayerState, PlayerState> {
    override fun invoke(state: PlayerState): PlayerState {
        return state.copy(focused = false)
    }
}
