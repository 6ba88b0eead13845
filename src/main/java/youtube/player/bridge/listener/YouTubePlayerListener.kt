/*
 * Most callbacks pass the YouTubePlayer that raised the event, so one listener can serve several
 * players. The available rates, quality levels and subtitle callbacks carry only their values. An
 * implementation overrides just the events it needs, as YouTubePlayerTracker does for state and
 * time.
 */
package youtube.player.bridge.listener

import youtube.player.bridge.PlaybackQuality
import youtube.player.bridge.PlaybackRate
import youtube.player.bridge.PlayerError
import youtube.player.bridge.PlayerState
import youtube.player.bridge.YouTubePlayer

/** Events of the IFrame player page, as YouTubePlayerBridge hands them on. Every one defaults to nothing. */
interface YouTubePlayerListener {
    fun onReady(youTubePlayer: YouTubePlayer) {}
    fun onStateChange(youTubePlayer: YouTubePlayer, state: PlayerState) {}
    fun onPlaybackQualityChange(youTubePlayer: YouTubePlayer, playbackQuality: PlaybackQuality) {}
    fun onPlaybackRateChange(youTubePlayer: YouTubePlayer, playbackRate: PlaybackRate) {}
    fun onError(youTubePlayer: YouTubePlayer, error: PlayerError) {}
    fun onApiChange(youTubePlayer: YouTubePlayer) {}
    fun onCurrentTime(youTubePlayer: YouTubePlayer, second: Float) {}
    fun onCurrentFraction(youTubePlayer: YouTubePlayer, loadedFraction: Float) {}
    fun onVideoDuration(youTubePlayer: YouTubePlayer, duration: Float) {}
    fun onVideoId(youTubePlayer: YouTubePlayer, videoId: String) {}
    /**
     * Given as sets, so each rate appears at most once and no order is promised.
     */
    fun onAvailablePlaybackRates(rates: Set<PlaybackRate>) {}
    fun onAvailableQualityLevels(qualityLevels: Set<PlaybackQuality>) {}
    fun onSubtitleVisibleChange(visible: Boolean) {}
    fun onVideoAspectRatioChange(youTubePlayer: YouTubePlayer, aspectRatio: Float) {}
}
