package youtube.player.bridge

import youtube.player.bridge.listener.YouTubePlayerListener

/** The commands the app sends to the IFrame player page. */
interface YouTubePlayer {
    fun loadVideo(videoId: String, autoPlay: Boolean, startSeconds: Float, quality: PlaybackQuality)
    fun play()
    fun pause()
    /** Stops loading and playing the current video. */
    fun stop()
    fun seekTo(seconds: Float)
    fun setPlaybackQuality(quality: PlaybackQuality)
    fun setPlaybackRate(rate: Float)
    fun setSubtitleVisible(visible: Boolean)
    fun addListener(listener: YouTubePlayerListener): Boolean
}
