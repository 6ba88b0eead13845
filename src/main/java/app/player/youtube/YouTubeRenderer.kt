/*
 * Connects an embedded YouTube bridge player to the app's renderer contract and publishes
 * position, metadata and playback state through the inherited PlayerStateHolder mutators. The
 * bridge player arrives later, in onReady, so open() and pause() store a pending video id and
 * pause request, and onReady replays them once the player exists. Bridge callbacks flow back in:
 * state changes and errors go through updateInternalState, which sets the app-level playing state,
 * the screen-on flag and the unavailable notice. Time reports are filtered against the last manual
 * seek before they become position state.
 */
package app.player.youtube

import timber.log.Timber
import android.content.Context
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import app.url.YoutubeLauncher
import app.client.main.common.shareVideo
import app.client.main.databinding.LayoutYoutubeRendererUnavailableNoticeBinding
import app.player.state.copy
import app.player.VideoRendererMetadataState
import app.player.VideoRendererOptions
import app.player.VideoRendererPlaybackState
import app.player.VideoRendererTimeState
import app.video.renderer.state.PlayingState
import app.video.renderer.state.SidePanel
import app.video.renderer.state.VideoQuality
import app.player.renderer.state.PlayerStateHolder
import app.player.state.Subtitle
import kotlin.math.abs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import life.dobby.kimchi.domain.models.PlayableVideo
import life.dobby.kimchi.playerprocess.android.VideoPlayerServiceIntents
import life.dobby.kimchi.playerprocess.player.renderer.CustomFrameLayout
import youtube.player.bridge.PlaybackQuality
import youtube.player.bridge.PlaybackRate
import youtube.player.bridge.PlayerError
import youtube.player.bridge.PlayerState
import youtube.player.bridge.YouTubePlayer
import youtube.player.bridge.YouTubePlayerTracker
import youtube.player.bridge.YouTubePlayerView
import youtube.player.bridge.listener.YouTubePlayerListener

internal class YouTubeRenderer(private val context: Context) :
    PlayerStateHolder(),
    YouTubePlayerListener {

    /**
     * Null until onReady supplies the bridge player and again after release(); every player call
     * is null-guarded, so commands sent before then are dropped or deferred.
     */
    private var player: YouTubePlayer? = null
    /**
     * Content URI stored by open() when no player exists yet; onReady loads it and clears it, and
     * onDeactivate discards it.
     */
    private var pendingVideoId: String? = null
    /**
     * True means pause() arrived before the player was ready, so onReady loads the pending video
     * without playing; null or false lets it play. Cleared by onReady and onDeactivate.
     */
    private var pendingPause: Boolean? = null
    /**
     * Target of the last seekTo and, on the next line, the elapsedRealtime when it was made;
     * onCurrentTime compares reports against both and resets them to zero after the first accepted
     * report.
     */
    private var currentTime = 0f
    private var lastTimeUpdate = 0L
    private var video: PlayableVideo? = null
    private val availableActions = setOf(
        SidePanel.Subtitle,
        SidePanel.QualityLevels,
        SidePanel.Share,
    )

    /**
     * Root view returned by getSurfaceView, holding the player view with the unavailable notice
     * stacked above it.
     */
    private val frameLayout = CustomFrameLayout(context)
    val youTubeView = YouTubePlayerView(context)
    private val unavailableNoticeBinding = LayoutYoutubeRendererUnavailableNoticeBinding.inflate(
        LayoutInflater.from(context),
        null,
        false,
    )
    /**
     * Registered as a player listener; its state and currentSecond drive report filtering,
     * fallback positions and the open-in-YouTube start time.
     */
    private val listener = YouTubePlayerTracker()
    /**
     * Replaced only through updateInternalState, so the derived playing state, screen-on flag and
     * notice visibility stay in step with it.
     */
    private var internalState = YouTubeRendererInternalState(PlayerState.UNSTARTED, null)
    /**
     * Stored even while no player exists, so applyLoadVideoToPlayer can push them once onReady
     * fires.
     */
    var options = VideoRendererOptions()
        private set

    init {
        youTubeView.addYouTubePlayerListener(listener)

        // Read once here, so changing autoPlayFlag later affects only renderers built afterwards.
        val autoPlay = autoPlayFlag
        youTubeView.initialize(this, true, null, autoPlay)

        // Kept invisible until the player becomes available in onReady().
        youTubeView.alpha = 0f

        frameLayout.addView(
            youTubeView,
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT,
        )
        // Added after the player view, so the notice draws on top of it when visible.
        frameLayout.addView(
            unavailableNoticeBinding.root,
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT,
        )

        unavailableNoticeBinding.root.isVisible = false
        // Opens the current video in the YouTube app at the tracker's current second, then asks
        // the player service to stop; a failure there is only logged. Does nothing when no video
        // is open.
        unavailableNoticeBinding.openYoutubeButton.setOnClickListener {
            video?.let {
                YoutubeLauncher.INSTANCE.openInYoutube(context, it.contentUri, listener.currentSecond)
                try {
                    val intent = VideoPlayerServiceIntents.Stop.instance.toIntent(context)
                    context.startService(intent)
                } catch (e: Throwable) {
                    Timber.e(e, "Failed to stop service")
                }
            }
        }
    }

    override fun play() {
        Timber.d("play")
        // Without a player the call is simply dropped; unlike pause, it is not deferred.
        player?.play()
    }

    override fun pause() {
        // Once paused, the position is refreshed from the tracker's current second because a null
        // time is passed.
        if (player != null) {
            player?.pause()
            updateTimePosition(null)
            pendingPause = false
            Timber.d("pause: paused")
        } else {
            pendingPause = true
            Timber.d("pause: pendingPause")
        }
    }

    override fun share() {
        video?.let {
            context.shareVideo(it)
        }
    }

    override fun seekTo(seconds: Float) {
        // These two values let onCurrentTime drop the player's pre-seek reports for 500 ms. With
        // no player, only they change, because player?.seekTo and updateTimePosition both do
        // nothing.
        currentTime = seconds
        lastTimeUpdate = SystemClock.elapsedRealtime()
        player?.seekTo(seconds)
        updateTimePosition(seconds)
    }

    override fun getSurfaceView(): View = frameLayout

    override fun getCapabilities(): Set<SidePanel> = availableActions

    override fun setOptions(options: VideoRendererOptions) {
        // Public changes also switch quality right away whenever it differs from the current
        // level.
        applyOptions(options = options, actionQuality = true, force = false)
    }

    private fun applyOptions(
        options: VideoRendererOptions,
        actionQuality: Boolean,
        force: Boolean
    ) {
        // Stored first so the options survive even when the early return below is taken.
        this.options = options
        val player = player ?: return
        // Quality is skipped when actionQuality is false because callers have already passed it to
        // loadVideo. Quality is not mirrored into playerState here; onPlaybackQualityChange does
        // that when the player reports it.
        if (actionQuality &&
            (
                force ||
                    playerState.qualityLevel != options.qualityLevel
                )
        ) {
            Timber.d("setOptions(qualityLevel): ${options.qualityLevel}")
            player.setPlaybackQuality(toPlaybackQuality(options.qualityLevel))
        }
        // Each setting is pushed only if it differs from playerState, unless force is set, and the
        // new value is then mirrored into playerState.
        if (force || playerState.playbackRate != options.playbackRate) {
            Timber.d("setOptions(playbackRate): ${options.playbackRate}")
            player.setPlaybackRate(options.playbackRate)
            mutatePlayerState {
                it.copy(playbackRate = options.playbackRate)
            }
        }
        if (force || playerState.subtitle != options.subtitle) {
            Timber.d("setOptions(subtitle): ${options.subtitle}")
            player.setSubtitleVisible(options.subtitle.enabled)
            mutatePlayerState {
                it.copy(subtitle = options.subtitle)
            }
        }
    }

    override fun onCurrentTime(youTubePlayer: YouTubePlayer, second: Float) {
        // Reports are used only while listener.state is PLAYING.
        if (listener.state != PlayerState.PLAYING) {
            return
        }
        // Right after a manual seek, stale progress reports from the player are skipped
        if (SystemClock.elapsedRealtime() - lastTimeUpdate <= 500 && abs(second - currentTime) >= 1f) {
            Timber.d("onCurrentSecond was ignored by temporarySeekToTime")
            return
        }
        updateTimePosition(second)
        // Zeroing both turns the filter off until the next seekTo, since elapsedRealtime minus 0
        // is far above 500.
        lastTimeUpdate = 0
        currentTime = 0f
    }

    override fun onPlaybackRateChange(
        youTubePlayer: YouTubePlayer,
        playbackRate: PlaybackRate
    ) {
        super.onPlaybackRateChange(youTubePlayer, playbackRate)
    }

    override fun onApiChange(youTubePlayer: YouTubePlayer) {
        super.onApiChange(youTubePlayer)
    }

    override fun onPlaybackQualityChange(
        youTubePlayer: YouTubePlayer,
        playbackQuality: PlaybackQuality
    ) {
        // Levels that toVideoQuality does not list map to Auto.
        val quality = toVideoQuality(playbackQuality)
        mutatePlayerState {
            it.copy(qualityLevel = quality)
        }
    }

    override fun onReady(youTubePlayer: YouTubePlayer) {
        // The view becomes visible here and the player is stored. If open() ran earlier, its
        // pending video is loaded, playing unless a pause came first, and the options are forced
        // onto it.
        youTubeView.alpha = 1f
        player = youTubePlayer
        pendingVideoId?.let {
            applyLoadVideoToPlayer(
                youTubePlayer = youTubePlayer,
                videoId = it,
                play = pendingPause != true
            )
            pendingVideoId = null
            pendingPause = null
        }
    }

    override fun onError(youTubePlayer: YouTubePlayer, error: PlayerError) {
        Timber.d("onError: $error")
        // The stored error feeds the derived playing state, which can show the unavailable notice.
        updateInternalState {
            copy(error = error)
        }
    }

    override fun onStateChange(youTubePlayer: YouTubePlayer, state: PlayerState) {
        // On ENDED, seeking to the known duration pins the published position at the end. This is
        // skipped while the duration is still 0, as it is right after open().
        if (state == PlayerState.ENDED) {
            val totalSeconds = metadataState.duration
            if (totalSeconds > 0f) {
                seekTo(totalSeconds)
            }
        }
        Timber.d("onStateChange: $state")
        updateInternalState {
            copy(ytState = state)
        }
    }

    override fun onVideoDuration(youTubePlayer: YouTubePlayer, duration: Float) {
        Timber.d("onVideoDuration: $duration")
        // The duration also sets the upper bound used by updateTimePosition.
        mutateVideoState {
            it.copy(duration = duration)
        }
    }

    override fun onVideoId(youTubePlayer: YouTubePlayer, videoId: String) {
        super.onVideoId(youTubePlayer, videoId)
    }

    override fun onAvailableQualityLevels(qualityLevels: Set<PlaybackQuality>) {
        // The set becomes a list, so Auto repeats if more than one level falls into the Auto
        // branch.
        val supportedQualityLevels = qualityLevels.map { toVideoQuality(it) }
        mutateVideoState { it.copy(supportedQualityLevels = supportedQualityLevels) }
    }

    override fun onAvailablePlaybackRates(rates: Set<PlaybackRate>) {
        super.onAvailablePlaybackRates(rates)
    }

    override fun onVideoAspectRatioChange(youTubePlayer: YouTubePlayer, aspectRatio: Float) {
        Timber.d("onVideoAspectRatio: $aspectRatio")
        mutateVideoState { it.copy(aspectRatio = aspectRatio) }
    }

    override fun onCurrentFraction(youTubePlayer: YouTubePlayer, loadedFraction: Float) {
        super.onCurrentFraction(youTubePlayer, loadedFraction)
    }

    override fun onSubtitleVisibleChange(visible: Boolean) {
        // noop
    }

    override suspend fun onDeactivate() {
        // Pauses, then polls internalState every 5 ms on Dispatchers.Default for up to 1 s until
        // it stops reporting playing. It stops the player either way once the timeout expires.
        player?.pause()
        withTimeoutOrNull(1000L) {
            Timber.d("Waiting for AudioFocus to be released")
            withContext(Dispatchers.Default) {
                while (internalState.isPlaying) {
                    delay(5)
                }
            }
            Timber.d("AudioFocus may be released")
        }
        player?.stop()
        // Clearing the pending load and the video means a later onReady loads nothing and the
        // notice button does nothing.
        pendingVideoId = null
        pendingPause = null
        video = null
        delay(50)
    }

    override suspend fun onActivate() {
        Timber.d("onActivate")
    }

    override fun release() {
        // Dropping the reference makes every later player command, and updateTimePosition, a
        // no-op.
        player = null
        youTubeView.release()
    }

    override suspend fun open(
        video: PlayableVideo,
        options: VideoRendererOptions
    ) {
        // Non-YouTube videos are ignored completely, leaving the previous video and state
        // untouched.
        if (video.isYouTube.not()) {
            return
        }
        this.video = video
        // The subtitle is reduced to one of the two singleton instances, chosen only by its
        // enabled flag.
        val fixedOptions = options.copy(
            subtitle = if (options.subtitle.enabled) Subtitle.EnabledSubtitle.INSTANCE else Subtitle.DisabledSubtitle.INSTANCE
        )
        // Resets position, metadata and playback state (Preparing, readyToSeek false) so nothing
        // from the previous video is shown.
        mutatePositionState {
            VideoRendererTimeState()
        }
        mutateVideoState {
            VideoRendererMetadataState()
        }
        mutatePlayerState {
            VideoRendererPlaybackState(
                PlayingState.Preparing,
                fixedOptions.qualityLevel,
                fixedOptions.playbackRate,
                fixedOptions.subtitle,
                false,
            )
        }
        updateInternalState {
            YouTubeRendererInternalState(PlayerState.UNSTARTED, null)
        }
        val currentPlayer = player
        // With a ready player the video loads at 0 s and always plays; pendingPause is only
        // consulted on the deferred path in onReady.
        if (currentPlayer != null) {
            currentPlayer.loadVideo(
                video.contentUri,
                true,
                0f,
                toPlaybackQuality(fixedOptions.qualityLevel)
            )
        } else {
            pendingVideoId = video.contentUri
        }
        // Forces rate and subtitle onto the player and playerState; quality went into loadVideo
        // already. Without a player this only stores the options.
        applyOptions(options = fixedOptions, actionQuality = false, force = true)
    }

    /**
     * Only the position state is updated here. A null time falls back to listener.currentSecond.
     */
    fun updateTimePosition(time: Float?) {
        // Without a player, no position is published at all.
        player ?: return
        // Clamped into [0, duration]: a duration of 0 (not yet known) turns every time into 0, and
        // a duration of 120 turns 125 into 120.
        val truncated = (
            time ?: listener.currentSecond
            ).coerceIn(0f, maxOf(0f, metadataState.duration))
        mutatePositionState {
            VideoRendererTimeState(truncated, SystemClock.elapsedRealtime())
        }
    }

    /**
     * startSeconds defaults to 0; quality comes from the stored options, and the remaining options
     * are forced right after the load.
     */
    private fun applyLoadVideoToPlayer(
        youTubePlayer: YouTubePlayer,
        videoId: String,
        play: Boolean,
        startSeconds: Float = 0f,
    ) {
        Timber.d("applyLoadVideoToPlayer: videoId: $videoId, play: $play")
        youTubePlayer.loadVideo(
            videoId,
            play,
            startSeconds,
            toPlaybackQuality(options.qualityLevel),
        )
        applyOptions(
            options = options,
            actionQuality = false,
            force = true,
        )
    }

    private fun updateInternalState(
        mutator: YouTubeRendererInternalState.() -> YouTubeRendererInternalState
    ) {
        // An equal result returns early, so repeated identical callbacks publish nothing.
        val new = mutator(internalState)
        if (new == internalState) {
            return
        }
        internalState = new
        mutatePlayerState {
            it.copy(playingState = new.playbackState)
        }
        Timber.d("setYouTubeInternalState: $new")

        // readyToSeek is set once, on the first playing state, and is never cleared here; open()
        // resets it.
        if (!playerState.readyToSeek) {
            if (new.isPlaying) {
                mutatePlayerState { it.copy(readyToSeek = true) }
            }
        }
        // Read back from playerState after the update above, so the screen stays on only while the
        // derived playing state is active.
        frameLayout.keepScreenOn = playerState.playingState.isActive
        unavailableNoticeBinding.root.isVisible = (new.playbackState == PlayingState.Unavailable)
    }

    /**
     * Unlisted bridge levels become Auto.
     */
    private fun toVideoQuality(quality: PlaybackQuality): VideoQuality = when (quality) {
        PlaybackQuality.TINY -> VideoQuality.Tiny
        PlaybackQuality.SMALL -> VideoQuality.Small
        PlaybackQuality.MEDIUM -> VideoQuality.Medium
        PlaybackQuality.LARGE -> VideoQuality.Large
        PlaybackQuality.HD720 -> VideoQuality.HD720
        PlaybackQuality.HD1080 -> VideoQuality.HD1080
        else -> VideoQuality.Auto
    }

    /**
     * Unlisted app levels become AUTO.
     */
    private fun toPlaybackQuality(level: VideoQuality): PlaybackQuality = when (level) {
        VideoQuality.Tiny -> PlaybackQuality.TINY
        VideoQuality.Small -> PlaybackQuality.SMALL
        VideoQuality.Medium -> PlaybackQuality.MEDIUM
        VideoQuality.Large -> PlaybackQuality.LARGE
        VideoQuality.HD720 -> PlaybackQuality.HD720
        VideoQuality.HD1080 -> PlaybackQuality.HD1080
        else -> PlaybackQuality.AUTO
    }

    companion object {
        /**
         * Passed to initialize() by each renderer when it is constructed.
         */
        var autoPlayFlag = false
    }
}
