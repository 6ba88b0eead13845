package unnamed

import life.dobby.kimchi.playerprocess.ui.player.PlayerState

/**
 * Sets the player screen's locked flag; LockButtonListener applies lock or unlock.
 */
class LockStateReducer(private val locked: Boolean) : (PlayerState) -> PlayerState {
    override fun invoke(state: PlayerState): PlayerState = state.copy(locked = locked)

    companion object {
        @JvmField
        val lock = LockStateReducer(true)

        @JvmField
        val unlock = LockStateReducer(false)
    }
}
