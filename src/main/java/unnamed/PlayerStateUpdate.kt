/*
 * Provides two reusable PlayerState transforms chosen by variant, each returning a copy that
 * changes only the seek-bar touch flag and, for variant 0, focus.
 */
package unnamed

import kotlin.jvm.internal.Lambda
import life.dobby.kimchi.playerprocess.ui.player.PlayerState

class PlayerStateUpdate(val variant: Int) : Lambda<PlayerState>(1), Function1<PlayerState, PlayerState> {
    companion object {
        @JvmField
        val DEFAULT_STATE = PlayerStateUpdate(0)
        @JvmField
        val CLEARED_STATE = PlayerStateUpdate(1)
    }

    override fun invoke(state: PlayerState): PlayerState = when (variant) {
        0 -> state.copy(
            focused = true,
            isUserTouchingSeekBar = true
        )

        // Leaves focused unchanged, so applying CLEARED_STATE after DEFAULT_STATE keeps the player
        // focused.
        1 -> state.copy(
            isUserTouchingSeekBar = false
        )

        else -> throw NullPointerException()
    }

}
