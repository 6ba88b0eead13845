package youtube.player.bridge

/**
 * States the IFrame page reports through YouTubePlayerBridge.sendStateChange. The order is relied on
 * (YouTubeRendererInternalState switches on the ordinal).
 */
enum class PlayerState {
    UNKNOWN, UNSTARTED, ENDED, PLAYING, PAUSED, BUFFERING, VIDEO_CUED
}

/** Errors the IFrame page reports through YouTubePlayerBridge.sendError. */
enum class PlayerError {
    UNKNOWN, INVALID_PARAMETER_IN_REQUEST, HTML_5_PLAYER, VIDEO_NOT_FOUND, VIDEO_NOT_PLAYABLE_IN_EMBEDDED_PLAYER
}

/** Quality levels; value is the IFrame API's name of the level. */
enum class PlaybackQuality(val value: String) {
    TINY("tiny"), SMALL("small"), MEDIUM("medium"), LARGE("large"), HD720("hd720"), HD1080("hd1080"), AUTO("auto")
}

/** Playback rates; value is the rate as the IFrame API reports it. */
enum class PlaybackRate(val value: String) {
    UNKNOWN("unknown"), RATE_0_25("0.25"), RATE_0_5("0.5"), RATE_0_75("0.75"), RATE_1("1"),
    RATE_1_25("1.25"), RATE_1_5("1.5"), RATE_1_75("1.75"), RATE_2("2")
}
