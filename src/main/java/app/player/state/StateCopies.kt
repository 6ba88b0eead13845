/*
 * Gives each of the player's state classes a copy that builds a new instance through its
 * constructor. Any named argument is used as given, and every other parameter falls back to the
 * receiver's current value, so the receiver itself is left unchanged. Arguments are passed by
 * position, so each parameter list must follow its constructor's order.
 */
package app.player.state

import app.player.VideoRendererMetadataState
import app.player.VideoRendererOptions
import app.player.VideoRendererPlaybackState
import app.player.renderer.localvideo.LocalVideoRendererInternalState
import app.player.youtube.YouTubeRendererInternalState
import app.video.renderer.state.PlayingState
import app.video.renderer.state.VideoQuality
import com.google.android.exoplayer2.ExoPlaybackException
import life.dobby.kimchi.domain.models.PlayableVideo
import youtube.player.bridge.PlayerError
import youtube.player.bridge.PlayerState

// Kotlin's data-class copy(name = value) for the player's immutable Java state classes.

fun VideoPlayerOptions.copy(
    repeatMode: VideoPlayer.RepeatMode = this.repeatMode,
    qualityLevel: VideoQuality = this.qualityLevel,
    playbackRate: Float = this.playbackRate,
    subtitle: Subtitle = this.subtitle,
) = VideoPlayerOptions(repeatMode, qualityLevel, playbackRate, subtitle)

/**
 * For example, state.copy(playingIndex = 2) on a state playing index 0 gives one with index 2 and
 * the same queue, duration, aspect ratio, quality levels and subtitles.
 */
fun VideoPlayerMetadataState.copy(
    queue: List<PlayableVideo> = this.queue,
    playingIndex: Int = this.playingIndex,
    duration: Float = this.duration,
    aspectRatio: Float? = this.aspectRatio,
    supportedQualityLevels: List<VideoQuality> = this.supportedQualityLevels,
    extraSubtitles: List<Subtitle.ExtraSubtitle> = this.extraSubtitles,
) = VideoPlayerMetadataState(queue, playingIndex, duration, aspectRatio, supportedQualityLevels, extraSubtitles)

/**
 * These parameters carry the applied prefix of this class's properties, while
 * VideoRendererPlaybackState.copy uses the plain names qualityLevel, playbackRate and subtitle.
 */
fun VideoPlayerPlaybackState.copy(
    playingState: PlayingState = this.playingState,
    appliedQualityLevel: VideoQuality = this.appliedQualityLevel,
    appliedPlaybackRate: Float = this.appliedPlaybackRate,
    appliedSubtitle: Subtitle = this.appliedSubtitle,
    readyToSeek: Boolean = this.readyToSeek,
) = VideoPlayerPlaybackState(playingState, appliedQualityLevel, appliedPlaybackRate, appliedSubtitle, readyToSeek)

/**
 * Covers quality, rate and subtitle only; unlike VideoPlayerOptions.copy, it takes no repeat mode.
 */
fun VideoRendererOptions.copy(
    qualityLevel: VideoQuality = this.qualityLevel,
    playbackRate: Float = this.playbackRate,
    subtitle: Subtitle = this.subtitle,
) = VideoRendererOptions(qualityLevel, playbackRate, subtitle)

fun VideoRendererPlaybackState.copy(
    playingState: PlayingState = this.playingState,
    qualityLevel: VideoQuality = this.qualityLevel,
    playbackRate: Float = this.playbackRate,
    subtitle: Subtitle = this.subtitle,
    readyToSeek: Boolean = this.readyToSeek,
) = VideoRendererPlaybackState(playingState, qualityLevel, playbackRate, subtitle, readyToSeek)

/**
 * Passing aspectRatio = null sets the ratio to null, while leaving the argument out keeps the
 * receiver's ratio.
 */
fun VideoRendererMetadataState.copy(
    duration: Float = this.duration,
    aspectRatio: Float? = this.aspectRatio,
    supportedQualityLevels: List<VideoQuality> = this.supportedQualityLevels,
    extraSubtitles: List<Subtitle.ExtraSubtitle> = this.extraSubtitles,
) = VideoRendererMetadataState(duration, aspectRatio, supportedQualityLevels, extraSubtitles)

/**
 * An explicit error = null clears a stored error, while omitting it carries the old one over; the
 * same holds for YouTubeRendererInternalState.copy.
 */
fun LocalVideoRendererInternalState.copy(
    playbackState: Int = this.playbackState,
    isPlaying: Boolean = this.isPlaying,
    error: ExoPlaybackException? = this.error,
) = LocalVideoRendererInternalState(playbackState, isPlaying, error)

fun YouTubeRendererInternalState.copy(
    ytState: PlayerState = this.ytState,
    error: PlayerError? = this.error,
) = YouTubeRendererInternalState(ytState, error)
