/*
 * Playlist dialog state: the queued videos and the playing index, which is -1 by default.
 */
package life.dobby.kimchi.playerprocess.ui.player

import com.airbnb.mvrx.MvRxState
import life.dobby.kimchi.domain.models.PlayableVideo

data class PlaylistDialogState(
    val queue: List<PlayableVideo> = emptyList(),
    val playingIndex: Int = -1,
) : MvRxState
