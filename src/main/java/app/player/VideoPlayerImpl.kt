package app.player

import android.content.Context
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.player.renderer.localvideo.LocalVideoRenderer
import app.player.renderer.state.RendererHolder
import app.player.state.Subtitle
import app.player.state.VideoPlayer
import app.player.state.VideoPlayerListener
import app.player.state.VideoPlayerMetadataState
import app.player.state.VideoPlayerOptions
import app.player.state.VideoPlayerPlaybackState
import app.player.state.VideoPlayerTimeState
import app.player.youtube.YouTubeRenderer
import app.video.renderer.state.PlayingState
import app.video.renderer.state.SidePanel
import app.video.renderer.state.VideoQuality
import timber.log.Timber
import java.util.Collections
import kotlin.math.min
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.channels.actor
import life.dobby.kimchi.domain.models.PlayableVideo
import s.g.a.b.i2.f0_2
import s.g.a.b.r0

/**
 * All player commands go through one actor coroutine, so their handlers run one at a time in the
 * order they were offered, on the dispatcher of scope (the main thread for the default MainScope).
 */
class VideoPlayerImpl(
    private val context: Context,
    private val scope: CoroutineScope = MainScope()
) : VideoPlayer {
    private val rendererHolder = lazy { RendererHolder() }
    private val playerStore = PlayerStateStore()
    /**
     * This holds the renderer surface. It starts inside activityContainer and can be handed to
     * another parent through awaitAttachedView.
     */
    private val floatingContainer = FrameLayout(context)
    private val activityContainer = FrameLayout(context)
    private val eventChannel: SendChannel<PlayerAction>
    private var renderer: PlayerController? = null
    private val rendererListener: PlayerStateListener
    /**
     * Set only by destroy(). After that, public commands return without sending anything.
     */
    private var destroyed: Boolean = false

    /**
     * Playback state and per-video metadata are reset before the renderer opens, so the title,
     * subtitles and aspect ratio of the previous item are not shown for the new one.
     */
    suspend fun doOpen(index: Int) {
        playerStore.mutatePlaybackState {
            copy(playing = PlayingState.Preparing, ended = false)
        }
        playerStore.mutateMetadataState {
            copy(
                playingIndex = index,
                aspectRatio = -1f,
                title = null,
                subtitles = emptyList()
            )
        }
        // When there is no current video, activateRenderer(null) deactivates any active renderer
        // and nothing is opened.
        val video = playerStore.getVideoOrDefault().currentVideo
        val options = playerStore.getOptionsOrDefault()
        val rendererOptions = VideoRendererOptions(
            options.qualityLevel,
            options.playbackRate,
            options.subtitle
        )
        activateRenderer(video)
        video?.let { renderer?.open(it, rendererOptions) }
        Timber.d("doOpen: index: $index, video: $video")
    }

    /**
     * Each source keeps a single renderer in the holder, and it is reused across videos of that
     * source. Switching source only deactivates the old renderer; doDestroy is what releases both.
     */
    suspend fun activateRenderer(video: PlayableVideo?) {
        val nextRenderer = if (video == null) {
            null
        } else {
            val rendererHolder = rendererHolder.value
            when (video.source) {
                VideoSource.Youtube ->
                    rendererHolder.renderer ?: YouTubeRenderer(context).also {
                        rendererHolder.renderer = it
                    }

                VideoSource.Local ->
                    rendererHolder.status ?: LocalVideoRenderer(context).also {
                        rendererHolder.status = it
                    }
            }
        }
        // Returning here when the same renderer is already active avoids adding the listener and
        // the surface view twice. It also leaves the capabilities untouched.
        if (nextRenderer == renderer) return
        // This detaches the previous renderer and empties floatingContainer before the new surface
        // is added.
        deactivateRenderer()
        renderer = nextRenderer
        if (nextRenderer != null) {
            nextRenderer.addListener(rendererListener)
            nextRenderer.onActivate()
            floatingContainer.addView(
                nextRenderer.surfaceView,
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
            )
            // The store is seeded from the renderer's current state so it is correct before the
            // listener sends its first change.
            playerStore.mutatePlaybackState(PlaybackStateMutation(nextRenderer.videoState))
            playerStore.mutateTimeState(ProgressMutation(nextRenderer.progressState))
            playerStore.mutateMetadataState(ServiceStateMutation(nextRenderer.metadataState))
        }
        // With no video there is no renderer, so the capabilities become empty.
        playerStore.updateCapabilities(nextRenderer?.capabilities ?: emptySet())
    }

    init {
        // The buffer holds 256 actions. offer returns false and the action is lost when the buffer
        // is full.
        eventChannel = scope.actor(capacity = 256) {
            for (event in channel) {
                if (BuildConfig.DEBUG) Timber.d("Handle event -> $event")
                // Failures are caught per action so that one failing action does not end the loop
                // for the actions after it.
                try {
                    when (event) {
                        is PlayerAction.CaptionLevelAction -> {
                            playerStore.mutateOptions {
                                copy(qualityLevel = event.level)
                            }
                            updateRendererOptions()
                        }

                        is PlayerAction.SeekAction -> {
                            playerStore.mutateMetadataState {
                                copy(playingIndex = event.index)
                            }
                            doOpen(event.index)
                        }

                        PlayerAction.PauseAction -> renderer?.startOrPause(true)
                        PlayerAction.PlayAction -> renderer?.startOrPause(false)
                        PlayerAction.StopAction -> renderer?.stop()
                        is PlayerAction.VolumeAction -> renderer?.setVolume(event.volume)
                        is PlayerAction.SubtitleAction -> {
                            playerStore.mutateOptions {
                                copy(subtitle = event.subtitle)
                            }
                            updateRendererOptions()
                        }

                        is PlayerAction.SpeedAction -> {
                            playerStore.mutateOptions {
                                copy(playbackRate = event.speed)
                            }
                            updateRendererOptions()
                        }

                        is PlayerAction.RepeatAction -> playerStore.mutatePlaybackState {
                            copy(
                                actualPlayMode = event.mode,
                                shuffled = event.mode == VideoPlayer.RepeatMode.Shuffle
                            )
                        }

                        PlayerAction.DestroyAction -> doDestroy()
                        PlayerAction.NextAction -> {
                            // A null index means there is nothing to move to. Nothing is opened
                            // and only the log line runs.
                            val metadata = playerStore.getMetadataOrDefault()
                            val nextIndex = metadata.getNextPlayIndex()
                            if (nextIndex != null) {
                                playerStore.mutateMetadataState {
                                    copy(playingIndex = nextIndex)
                                }
                                doOpen(nextIndex)
                            }
                            Timber.d("DoNext: $nextIndex")
                        }

                        PlayerAction.PreviousAction -> {
                            val metadata = playerStore.getMetadataOrDefault()
                            val previousIndex = metadata.getNextPlayIndex()
                            if (previousIndex != null) {
                                playerStore.mutateMetadataState {
                                    copy(playingIndex = previousIndex)
                                }
                                doOpen(previousIndex)
                            }
                            Timber.d("DoPrevious: $previousIndex")
                        }

                        is PlayerAction.QueueAction -> {
                            val videos = event.videos
                            val index = event.index
                            playerStore.mutateMetadataState {
                                // The block runs on the old state, so playingIndex here is the
                                // index before this queue replaces it. The upper bound is capped
                                // at videos.lastIndex, so with 5 videos and playingIndex 3 the
                                // range ends at 4 at most. An empty queue or an old index past the
                                // end gives an empty range. Videos without a subtitle are dropped.
                                val extraSubtitles = (playingIndex..min(
                                    playingIndex + ExtraSubtitleCount,
                                    videos.lastIndex
                                )).toList().mapNotNull { videos.getOrNull(it)?.subtitle }
                                copy(
                                    queue = videos,
                                    playingIndex = index,
                                    extraSubtitles = extraSubtitles
                                )
                            }
                            doOpen(index)
                        }

                        is PlayerAction.ToggleAction -> {
                            if (BuildConfig.DEBUG) Timber.d("Skip because not supported")
                        }
                    }
                } catch (cause: Exception) {
                    d.h("Error while executing action: $cause")
                    cause.printStackTrace()
                }
                if (BuildConfig.DEBUG) Timber.d("Events handled")
            }
        }
        activityContainer.addView(
            floatingContainer,
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        rendererListener = PlayerStateListener(this)
    }

    /**
     * Only floatingContainer is accepted. It is removed from its current parent first, because
     * addView throws if the child already has a parent.
     */
    override suspend fun attachView(view: View) {
        if (view == floatingContainer) {
            Timber.d("releaseVideoViewForFloating")
            (floatingContainer.parent as? ViewGroup)?.removeView(floatingContainer)
            activityContainer.addView(
                floatingContainer,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        } else {
            d.h("Invalid view to release")
        }
    }

    /**
     * The same instance is returned every time. attachView puts it back into activityContainer.
     */
    override suspend fun awaitAttachedView(): View {
        Timber.d("acquireVideoViewForFloating")
        return floatingContainer
    }

    override suspend fun awaitView(): View {
        Timber.d("acquireVideoViewForActivity")
        return activityContainer
    }

    /**
     * floatingContainer is emptied even when no renderer is active.
     */
    suspend fun deactivateRenderer() {
        renderer?.apply {
            onDeactivate()
            removeListener(rendererListener)
        }
        renderer = null
        floatingContainer.removeAllViews()
    }

    /**
     * Only the active renderer is updated. A renderer activated later gets the same options
     * through doOpen.
     */
    fun updateRendererOptions() {
        val options = playerStore.getOptionsOrDefault()
        val rendererOptions = VideoRendererOptions(
            options.qualityLevel,
            options.playbackRate,
            options.subtitle
        )
        renderer?.queue = rendererOptions
    }

    override fun play() {
        if (destroyed) return
        eventChannel.offer(PlayerAction.PauseAction)
    }

    override fun pause() {
        if (destroyed) return
        eventChannel.offer(PlayerAction.PlayAction)
    }

    override fun stop() {
        if (destroyed) return
        eventChannel.offer(PlayerAction.ToggleAction)
    }

    override fun resume() {
        if (destroyed) return
        eventChannel.offer(PlayerAction.StopAction)
    }

    override fun setAspectRatio(ratio: Float) {
        if (destroyed) return
        eventChannel.offer(PlayerAction.VolumeAction(ratio))
    }

    override fun setSubtitle(subtitle: Subtitle) {
        if (destroyed) return
        eventChannel.offer(PlayerAction.SubtitleAction(subtitle))
    }

    override fun setPlaybackRate(rate: Float) {
        if (destroyed) return
        eventChannel.offer(PlayerAction.SpeedAction(rate))
    }

    override fun setQualityLevel(level: VideoQuality) {
        if (destroyed) return
        eventChannel.offer(PlayerAction.CaptionLevelAction(level))
    }

    override fun setPlayingIndex(index: Int) {
        if (destroyed) return
        eventChannel.offer(PlayerAction.SeekAction(index))
    }

    /**
     * Getters read the store directly and do not wait for queued actions.
     */
    override fun getOptions(): VideoPlayerOptions {
        return playerStore.options
    }

    /**
     * The store is marked released and its listeners are cleared first, so nothing is notified
     * while the renderers are torn down. removeListener checks the same flag.
     */
    suspend fun doDestroy() {
        Timber.d("doDestroy")
        if (!playerStore.released) {
            playerStore.listeners = emptySet()
            playerStore.released = true
        }
        deactivateRenderer()
        val rendererHolder = rendererHolder.value
        rendererHolder.renderer?.apply {
            val youTubeView = youTubeView
            youTubeView.removeView(youTubeView.h_3)
            youTubeView.h_3.removeAllViews()
            youTubeView.h_3.destroy()
            // unregisterReceiver throws if the receiver is not registered, so that failure is
            // ignored here.
            try {
                youTubeView.context.unregisterReceiver(youTubeView.i)
            } catch (e: Exception) {
            }
        }
        rendererHolder.renderer = null
        rendererHolder.status?.apply {
            val exoPlayer = player
            exoPlayer.d.s(playerListener)
            exoPlayer.a0()
            if (f0_2.a_4 < 21) {
                val audioTrack = exoPlayer.s_3
                if (audioTrack != null) {
                    audioTrack.release()
                    exoPlayer.s_3 = null
                }
            }
            exoPlayer.l.a(false)
            val volumeManager = exoPlayer.n_2
            val volumeReceiver = volumeManager.e
            if (volumeReceiver != null) {
                try {
                    volumeManager.a.unregisterReceiver(volumeReceiver)
                } catch (e: RuntimeException) {
                    s.g.a.b.i2.p.c("StreamVolumeManager", "Error unregistering stream volume receiver", e)
                }
                volumeManager.e = null
            }
            exoPlayer.o.d = false
            exoPlayer.o.a()
            exoPlayer.p_2.d = false
            exoPlayer.p_2.a()
            exoPlayer.m_2.c = null
            exoPlayer.m_2.a()
            val playerImpl = exoPlayer.d
            val hash = Integer.toHexString(System.identityHashCode(playerImpl))
            val deviceInfo = f0_2.e
            val modules = synchronized(r0::class.java) { r0.b }
            Log.i("ExoPlayerImpl", "Release $hash [ExoPlayerLib/2.13.2] [$deviceInfo] [$modules]")
            val internalPlayer = playerImpl.g
            // This waits at most internalPlayer.B ms for the playback thread to set F. The
            // remaining time is recomputed from the deadline after every wake-up, so repeated
            // wake-ups never stretch the total. For example, with B = 500 and a wake-up after 200
            // ms, the next wait is 300 ms.
            val releasedInTime = synchronized(internalPlayer) {
                if (!internalPlayer.F && internalPlayer.o_2.isAlive) {
                    internalPlayer.n.d(7)
                    var remainingMs = internalPlayer.B
                    // Wait for the playback thread to finish releasing, bounded by the timeout
                    synchronized(internalPlayer) {
                        val deadlineMs = internalPlayer.w.c() + remainingMs
                        var interrupted = false
                        while (!internalPlayer.F && remainingMs > 0L) {
                            try {
                                (internalPlayer as java.lang.Object).wait(remainingMs)
                            } catch (e: InterruptedException) {
                                interrupted = true
                            }
                            remainingMs = deadlineMs - internalPlayer.w.c()
                        }
                        // An interrupt does not cut the wait short. The flag is restored once the
                        // loop ends so the caller still sees it.
                        if (interrupted) {
                            Thread.currentThread().interrupt()
                        }
                    }
                    internalPlayer.F
                } else {
                    true
                }
            }
            // Listeners are notified only when the playback thread did not finish releasing within
            // the timeout.
            if (!releasedInTime) {
                val listenerSet = playerImpl.h
                listenerSet.b(11, s.g.a.b.q.a)
                listenerSet.a()
            }
            playerImpl.h.c()
            playerImpl.e.a.removeCallbacksAndMessages(null)
            val collector = playerImpl.m
            if (collector != null) {
                playerImpl.o.e(collector)
            }
            val idleInfo = playerImpl.x.g(1)
            playerImpl.x = idleInfo
            val resetInfo = idleInfo.a(idleInfo.b)
            playerImpl.x = resetInfo
            resetInfo.p = resetInfo.r
            playerImpl.x.q_2 = 0L
            val eventCollector = exoPlayer.k_2
            val event = eventCollector.Z()
            eventCollector.l.put(1036, event)
            eventCollector.m.b.a.obtainMessage(1, 1036, 0, s.g.a.b.t1.y(event)).sendToTarget()
            exoPlayer.Q()
            val surface = exoPlayer.t
            // The surface is released only when exoPlayer.u is set, but the reference is cleared
            // either way.
            if (surface != null) {
                if (exoPlayer.u) {
                    surface.release()
                }
                exoPlayer.t = null
            }
            if (exoPlayer.J) {
                throw NullPointerException()
            }
            exoPlayer.E = Collections.emptyList()
            exoPlayer.K = true
            playerView.player = null
        }
        rendererHolder.status = null
        Timber.d("everything is cleared")
        // This must stay last: cancelling the scope also cancels the actor coroutine that is
        // running this method.
        scope.cancel()
    }

    override fun getMetadataState(): VideoPlayerMetadataState {
        return playerStore.video
    }

    override fun getPlaybackState(): VideoPlayerPlaybackState {
        return playerStore.captions
    }

    override fun getTimeState(): VideoPlayerTimeState {
        return playerStore.timeState
    }

    override fun getAvailableFeatures(): Set<SidePanel> {
        return playerStore.capabilities
    }

    override fun prepare() {
        if (destroyed) return
        eventChannel.offer(PlayerAction.PreviousAction)
    }

    override fun reset() {
        if (destroyed) return
        eventChannel.offer(PlayerAction.NextAction)
    }

    /**
     * Closing the channel lets the actor finish the actions already buffered and then end its
     * loop.
     */
    override fun destroy() {
        if (destroyed) return
        Timber.d("destroy")
        eventChannel.close()
        destroyed = true
    }

    override fun loadQueue(videos: List<PlayableVideo>, index: Int) {
        if (destroyed) return
        eventChannel.offer(PlayerAction.QueueAction(videos, index))
    }

    override fun setPlaybackState(actualPlayMode: VideoPlayer.RepeatMode) {
        if (destroyed) return
        eventChannel.offer(PlayerAction.RepeatAction(actualPlayMode))
    }

    override fun addListener(listener: VideoPlayerListener) {
        playerStore.listeners += listener
    }

    override fun removeListener(listener: VideoPlayerListener) {
        // Once released, the listener set stays empty.
        if (!playerStore.released) {
            playerStore.listeners -= listener
        }
    }
}
