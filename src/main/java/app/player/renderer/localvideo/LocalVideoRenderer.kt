/*
 * Plays local video files through one ExoPlayer instance and publishes its state into the
 * PlayerStateHolder's player, position and video states. open builds a media item, adding any
 * subtitle files found for the file path, then prepares the player, starts playback, resets the
 * three states and forces every option. The player listener folds playing, playback-state and
 * error callbacks into an internal state that is mapped into the player state. While playing, a
 * posted runnable republishes the position every 250 ms, and seekTo records its target so that
 * runnable can drop stale readings.
 */
package app.player.renderer.localvideo

import android.content.Context
import android.net.Uri
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import timber.log.Timber
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import life.dobby.kimchi.databinding.LayoutLocalVideoRendererBinding
import life.dobby.kimchi.domain.models.PlayableVideo
import app.player.VideoRendererMetadataState
import app.player.VideoRendererOptions
import app.player.VideoRendererPlaybackState
import app.player.VideoRendererTimeState
import app.video.renderer.state.SidePanel
import app.player.renderer.state.PlayerStateHolder
import app.player.state.Subtitle
import app.client.main.common.shareVideo
import app.player.state.copy
import kotlin.math.absoluteValue
import kotlin.math.roundToLong

class LocalVideoRenderer(private val context: Context) : PlayerStateHolder() {
    /**
     * Returned by getCapabilities as the side panels this renderer offers.
     */
    private val overlayTypes = setOf(SidePanel.Subtitle, SidePanel.Share)

    private val eventBridge = LocalVideoPlayer(context)
    /**
     * Kept as a field so applyOptions can later enable or disable the text renderer through its
     * parameters.
     */
    private val trackSelector = DefaultTrackSelector(context)
    /**
     * WAKE_MODE_LOCAL makes the player hold a CPU wake lock while it plays.
     */
    private val player = SimpleExoPlayer.Builder(context, eventBridge)
        .setWakeMode(C.WAKE_MODE_LOCAL)
        .setTrackSelector(trackSelector)
        .build()
    /**
     * Index of the first text renderer. The !! throws during construction if the player has no
     * text renderer, so subtitle toggling can rely on this index.
     */
    private val rendererIndex = (0 until player.rendererCount).firstOrNull {
        player.getRendererType(it) == C.TRACK_TYPE_TEXT
    }!!
    /**
     * Set only by open for local videos and cleared by onDeactivate; share reads it.
     */
    private var currentVideo: PlayableVideo? = null
    private var internalState = LocalVideoRendererInternalState()

    override fun getCapabilities(): Set<SidePanel> = overlayTypes

    // Layout
    private val binding =
        LayoutLocalVideoRendererBinding.inflate(LayoutInflater.from(context), null, false)
    private val playerView = binding.playerView
    override fun getSurfaceView(): View = binding.root

    // Subtitle loading
    private val mediaSourceLazy by lazy {
        SubtitleLoader()
    }

    /**
     * Written by seekTo and read by positionUpdater. Starting at 0, the 500 ms window in
     * positionUpdater stays closed until the first seek, because elapsedRealtime counts from boot.
     */
    private var lastSeekRealtime: Long = 0
    private var seekPositionMs: Long = -1

    private val playerListener = object : Player.EventListener {
            override fun onIsPlayingChanged(isPlaying: Boolean) {
                Timber.d("onIsPlayingChanged: isPlaying: $isPlaying")
                // Starting or stopping playback also clears any stored error.
                setInternalState { copy(isPlaying = isPlaying, error = null) }
                binding.root.keepScreenOn = isPlaying
                if (isPlaying) {
                    // Removing before posting keeps a single updater chain even if playing is
                    // reported twice in a row.
                    playerView.removeCallbacks(positionUpdater)
                    playerView.post(positionUpdater)
                } else {
                    playerView.removeCallbacks(positionUpdater)
                    // The updater stops here, so the position at pause is published once.
                    mutatePositionState(PositionMapper(player.currentPosition))
                }
            }

            override fun onPlaybackStateChanged(playbackState: Int) {
                // IDLE keeps any stored error, while every other state clears it.
                if (playbackState == Player.STATE_IDLE) {
                    setInternalState { copy(playbackState = playbackState) }
                } else {
                    setInternalState {
                        copy(playbackState = playbackState, error = null)
                    }
                }
                // Duration goes from milliseconds to seconds, e.g. 90500 becomes 90.5f. The aspect
                // ratio from the decoded format replaces the estimate set in open.
                if (playbackState == Player.STATE_READY) {
                    mutateVideoState {
                        it.copy(
                            duration = player.duration / 1000f,
                            aspectRatio = player.videoFormat?.let { format ->
                                computeAspectRatio(format.width, format.height)
                            },
                        )
                    }
                }
            }

            override fun onPlayerError(error: ExoPlaybackException) {
                setInternalState {
                    copy(
                        error = error,
                    )
                }
            }
        }

    init {
        player.addListener(playerListener)
        player.setAudioAttributes(
            AudioAttributes.Builder()
                .setContentType(C.CONTENT_TYPE_MOVIE)
                .setUsage(C.USAGE_MEDIA)
                .build(),
            true
        )
    }

    /**
     * 1920 by 1080 gives about 1.778; a zero or negative side gives null, which open relies on by
     * passing -1 for unknown sizes.
     */
    private fun computeAspectRatio(width: Int, height: Int): Float? =
        if (width > 0 && height > 0) width.toFloat() / height else null

    /**
     * Only a changed state is stored and published, so repeated identical callbacks publish
     * nothing. The unavailable notice is visible exactly while an error is stored.
     */
    private fun setInternalState(
        transform: LocalVideoRendererInternalState.() -> LocalVideoRendererInternalState,
    ) {
        val oldInternal = internalState
        val newInternal = internalState.transform()
        if (oldInternal != newInternal) {
            internalState = newInternal
            mutatePlayerState(StateMapper(newInternal))
            Timber.d("setInternalState: $newInternal")
            // Runs after StateMapper, so it sees readyToSeek as StateMapper left it.
            if (!playerState.readyToSeek && newInternal.isPlaying) {
                mutatePlayerState(FinishedStateMapper.INSTANCE)
            }
            binding.unavailableNotice.visibility = when (newInternal.error) {
                null -> View.GONE
                else -> View.VISIBLE
            }
        }
    }

    /**
     * Attaches the player to the view; onDeactivate detaches it again.
     */
    override suspend fun onActivate() {
        Timber.d("onActivate")
        playerView.player = player
    }

    override fun setOptions(options: VideoRendererOptions) {
        applyOptions(options = options, force = false)
    }

    /**
     * Non-local videos are ignored: no player call and no state change.
     */
    override suspend fun open(video: PlayableVideo, options: VideoRendererOptions) {
        if (video.isLocal) {
            currentVideo = video
            val mediaItemBuilder = MediaItem.Builder()
            video.filePath?.let {
                // The search runs on the IO dispatcher; a null result becomes an empty subtitle
                // list.
                val subs = withContext(Dispatchers.IO) { mediaSourceLazy.subtitleFileSearch(it) }
                mediaItemBuilder.setSubtitles(subs ?: listOf())
            }
            // A missing contentUri leaves the media item with a null uri.
            mediaItemBuilder.setUri(video.contentUri?.let { Uri.parse(it) })
            val mediaItem = mediaItemBuilder.build()

            player.setMediaItem(mediaItem)
            player.prepare()
            // Starts from the beginning even if the player kept a position from earlier.
            player.seekTo(0)
            player.play()

            // The subtitle option becomes one of two shared instances, chosen by its enabled flag.
            val newOptions = options.copy(
                subtitle = if (options.subtitle.enabled) {
                    Subtitle.EnabledSubtitle.INSTANCE
                } else {
                    Subtitle.DisabledSubtitle.INSTANCE
                },
            )
            mutatePositionState { VideoRendererTimeState() }
            mutateVideoState {
                VideoRendererMetadataState().copy(
                    aspectRatio = computeAspectRatio(
                        video.width ?: -1,
                        video.height ?: -1
                    )
                )
            }
            mutatePlayerState { VideoRendererPlaybackState() }
            // force applies both rate and subtitle to the fresh media item, whatever the
            // just-reset player state holds.
            applyOptions(
                options = newOptions,
                force = true,
            )
        }
    }

    /**
     * Reschedules itself every 250 ms until pause or release removes it. For 500 ms after a seek
     * it skips readings 1000 ms or more away from the target: after seeking to 60000, a reading of
     * 12000 is skipped but 60300 is published.
     */
    private val positionUpdater = object : Runnable {
        override fun run() {
            val elapsedRealtimeMs = SystemClock.elapsedRealtime()
            val realtimeSinceSeek = elapsedRealtimeMs - lastSeekRealtime
            if (realtimeSinceSeek <= 500 && (player.currentPosition - seekPositionMs).absoluteValue >= 1000) {
                // Shortly after a seek, skip positions that still lag behind the seek target
                Timber.d("watchTimePositionJob was ignored by temporarySeekToTime")
                playerView.postDelayed(this, 250)
            } else {
                mutatePositionState(PositionMapper(player.currentPosition))
                playerView.postDelayed(this, 250)
            }
        }
    }

    /**
     * Without force, each option is applied only when it differs from what playerState already
     * holds.
     */
    private fun applyOptions(options: VideoRendererOptions, force: Boolean) {
        if (force || playerState.playbackRate != options.playbackRate) {
            Timber.d("applyOptions(playbackRate): ${options.playbackRate}")
            // The second argument keeps the pitch at 1.0 while the speed changes.
            player.playbackParameters =
                PlaybackParameters(options.playbackRate, 1.0f)
            mutatePlayerState { it.copy(playbackRate = options.playbackRate) }
        }
        if (force || playerState.subtitle != options.subtitle) {
            Timber.d("applyOptions(subtitle): ${options.subtitle}")
            // Disabling the text renderer hides subtitles; enabling it lets the track selector
            // pick a text track again.
            trackSelector.setParameters(trackSelector.parameters.buildUpon()
                .setRendererDisabled(rendererIndex, !options.subtitle.enabled))
            mutatePlayerState { it.copy(subtitle = options.subtitle) }
        }
    }

    override fun pause() {
        player.pause()
    }

    override fun play() {
        player.play()
    }

    /**
     * Returns Unit when no local video is open.
     */
    override fun share() = currentVideo?.let { video ->
        context.shareVideo(video)
    } ?: Unit

    override fun seekTo(seconds: Float) {
        // 12.5f seeks to 12500 ms. The target and time are recorded first so that positionUpdater
        // can filter stale readings.
        val positionMs = (seconds * 1000).roundToLong()
        seekPositionMs = positionMs
        lastSeekRealtime = SystemClock.elapsedRealtime()
        player.seekTo(positionMs)
        // Publishes the target at once instead of waiting for the next updater run.
        mutatePositionState(PositionMapper(positionMs))
    }

    override suspend fun onDeactivate() {
        Timber.d("onDeactivate")
        // The player is stopped and emptied but not released, so a later open can reuse it.
        player.stop()
        player.clearMediaItems()
        playerView.player = null
        // With currentVideo cleared, share() does nothing until another local video is opened.
        currentVideo = null
    }

    override fun release() {
        // The listener and updater are removed before the player is released.
        player.removeListener(playerListener)
        playerView.removeCallbacks(positionUpdater)
        player.release()
        playerView.player = null
    }
}
