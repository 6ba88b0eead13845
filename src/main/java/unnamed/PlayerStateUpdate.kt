package unnamed

import l.u.b.Function1
import l.u.c.Lambda
import life.dobby.kimchi.playerprocess.ui.player.PlayerState

class PlayerStateUpdate(val variant: Int) : Lambda(1), Function1<PlayerState, PlayerState> {
    companion object {
        @JvmField
        val DEFAULT_STATE = PlayerStateUpdate(0)
        @JvmField
        val CLEARED_STATE = PlayerStateUpdate(1)
    }

    /**
     * Variants other than 0 or 1 throw NullPointerException on invoke.
     */
    override fun invoke(state: PlayerState): PlayerState = when (variant) {
        0 -> state.copy(
            finished = true,
            stopped = true
        )

        // Clears only stopped; finished keeps its prior value.
        1 -> state.copy(
            stopped = false
        )

        else -> throw NullPointerException()
    }

}
