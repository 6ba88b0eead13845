/*
 * Keeps a PlaylistDialogState in step with a VideoPlayer's queue and playing index. The MvRx
 * factory takes the player from the activity through Koin and builds the view model. On
 * construction it registers a listener and copies the player's current queue and index into state,
 * so the dialog has content before any metadata change arrives. After that, only metadata changes
 * update state, and the other player callbacks do nothing. Row taps go straight to the player
 * through playAt.
 */
package player.viewmodel

import app.base.BaseViewModel
import app.player.state.VideoPlayer
import app.player.state.VideoPlayerListener
import app.player.state.VideoPlayerMetadataState
import app.player.state.VideoPlayerOptions
import app.player.state.VideoPlayerPlaybackState
import app.player.state.VideoPlayerTimeState
import app.video.renderer.state.SidePanel
import com.airbnb.mvrx.MvRxViewModelFactory
import com.airbnb.mvrx.ViewModelContext
import life.dobby.kimchi.playerprocess.ui.player.PlaylistDialogState
import org.koin.android.ext.android.inject

class PlaylistDialogViewModel
constructor(
    initialState: PlaylistDialogState,
    private val player: VideoPlayer
) : BaseViewModel<PlaylistDialogState>(initialState) {

    companion object : MvRxViewModelFactory<PlaylistDialogViewModel, PlaylistDialogState> {

        @JvmStatic
        override fun create(viewModelContext: ViewModelContext, state: PlaylistDialogState): PlaylistDialogViewModel? {
            val player: VideoPlayer by viewModelContext.activity.inject()

            return PlaylistDialogViewModel(state, player)
        }
    }

    private val listener =
        object : VideoPlayerListener {

            override fun onOptionsChanged(newOptions: VideoPlayerOptions, oldOptions: VideoPlayerOptions) {
            }

            override fun onPlaybackStateChanged(newState: VideoPlayerPlaybackState, oldState: VideoPlayerPlaybackState) {
            }

            override fun onTimeChanged(newState: VideoPlayerTimeState, oldState: VideoPlayerTimeState) {
            }

            override fun onMetadataChanged(newState: VideoPlayerMetadataState, oldState: VideoPlayerMetadataState) {
                setState {
                    // Positional copy: the queue and playing index must be the first two
                    // parameters of PlaylistDialogState, in that order.
                    copy(newState.queue, newState.playingIndex)
                }
            }

            override fun onFeaturesChanged(capabilities: Set<SidePanel>) {
                // fare nulla
            }
        }

    init {
        player.addListener(listener)
        setState {
            copy(player.metadataState.queue, player.metadataState.playingIndex)
        }
    }

    /**
     * Plays the queue entry at [index] (a tapped row of the playlist dialog).
     */
    fun playAt(index: Int) = player.setPlayingIndex(index)

    override fun onCleared() {
        super.onCleared()
        // Unregistering here stops the player from calling back into a view model that has already
        // been cleared.
        player.removeListener(listener)
    }
}
