/*
 * Immutable MvRx state for the player screen, combining raw view and playback fields with UI flags
 * derived from them. Each derived flag is computed lazily on first access and cached per instance,
 * so every copied state recomputes its own. The center-button flag feeds the play and skip button
 * flags.
 */
package life.dobby.kimchi.playerprocess.ui.player

import app.player.state.VideoPlayerMetadataState
import app.player.state.VideoPlayerOptions
import app.player.state.VideoPlayerPlaybackState
import app.video.renderer.state.PlayingState
import app.video.renderer.state.SidePanel
import player.viewmodel.SystemControlMode
import com.airbnb.mvrx.MvRxState

/**
 * It holds all of the player activity state.
 */
data class PlayerState(
  val isLandscape: Boolean = false,
  val focused: Boolean = false,
  val locked: Boolean = false,
  val isUserTouchingSeekBar: Boolean = false,
  val playerCapabilities: Set<SidePanel> = emptySet(),
  val playerPlaybackState: VideoPlayerPlaybackState = VideoPlayerPlaybackState(),
  val playerMetadataState: VideoPlayerMetadataState = VideoPlayerMetadataState(),
  val playerOptions: VideoPlayerOptions = VideoPlayerOptions(),
  val playerTimePosition: Float = 0f,
  val systemControlMode: SystemControlMode = SystemControlMode.None,
  val systemControlValue: Float = 0f
) : MvRxState {

  val playingState by lazy { playerPlaybackState.playingState }
  val playingVideo by lazy { playerMetadataState.currentVideo }
  val hasVideos by lazy { playerMetadataState.hasMultipleVideos }
  val playerDuration: Float by lazy { playerMetadataState.duration }

  /**
   * Locked always hides controls; otherwise they show when focused or the seek bar is touched,
   * e.g. locked=false, focused=false, touching=true gives true.
   */
  val showControls: Boolean by lazy { !(locked || (!focused && !isUserTouchingSeekBar)) }
  /**
   * Ignores locked, so this can be true while showControls is false.
   */
  val showLockControl: Boolean by lazy { focused || isUserTouchingSeekBar }

  val isLoading: Boolean by lazy { playingState == PlayingState.Preparing }
  val isPlaying: Boolean by lazy { playingState == PlayingState.Playing }
  val isPlayingYouTubeVideo: Boolean by lazy { playingVideo?.isYouTube == true }
  val isEnded: Boolean by lazy { playingState == PlayingState.Ended }

  /**
   * Center buttons hide whenever playingState reports error, ended or unavailable.
   */
  val showCenterButtons: Boolean by lazy {
    with(playingState) {
      !isError && !isEnded && !isUnavailable
    }
  }
  val showPlayButton: Boolean by lazy {
    showCenterButtons && !playingState.isPreparing
  }
  val showSkipButtons: Boolean by lazy {
    showCenterButtons && hasVideos
  }
}
