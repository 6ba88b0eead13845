/*
 * Private reducer that always returns a copy with focused set to true.
 */
package player.viewmodel

import life.dobby.kimchi.playerprocess.ui.player.PlayerState

private object ShowFlagReducer : (PlayerState) -> PlayerState {

    override fun invoke(state: PlayerState) = state.copy(focused = true)
}
