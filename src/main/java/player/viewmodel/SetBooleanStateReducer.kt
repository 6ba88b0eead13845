/*
 * Reducer that copies PlayerState, putting enabled in copy's first positional parameter.
 */
package player.viewmodel

import life.dobby.kimchi.playerprocess.ui.player.PlayerState

class SetBooleanStateReducer(val enabled: Boolean) : (PlayerState) -> PlayerState {

    override fun invoke(state: PlayerState) = state.copy(enabled)
}
