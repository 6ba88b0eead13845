/*
 * Stateless function object that returns a copy of a PlayerState with its focused flag flipped.
 */
package player.viewmodel

import life.dobby.kimchi.playerprocess.ui.player.PlayerState

object PlayerFocusToggle : (PlayerState) -> PlayerState {

    override fun invoke(state: PlayerState) =
        state.copy(focused = !state.focused)
}
