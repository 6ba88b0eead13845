/*
 * Wraps a video player whose public controls enqueue actions on a coroutine actor channel, while
 * suspend methods such as doOpen, activateRenderer and doDestroy do the renderer and view work. An
 * actor built in init hands the channel to a PlayerActorLoop created with this instance. Renderers
 * are created on first use for each video source and cached in a RendererHolder, so switching
 * sources reuses them. The active renderer's surface view sits in floatingContainer, which
 * normally lives inside activityContainer. Getters read a PlayerStateStore, which activateRenderer
 * seeds from each newly active renderer.
 */
package app.player

import android.content.Context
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
import app.player.state.copy
import app.domain.models.VideoSource
import app.player.youtube.YouTubeRenderer
import app.video.renderer.state.PlayingState
import app.video.renderer.state.SidePanel
import app.video.renderer.state.VideoQuality
import timber.log.Timber
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.channels.actor
import life.dobby.kimchi.domain.models.PlayableVideo

/**
 * The scope defaults to MainScope, so the actor and view changes run on the main thread unless the
 * caller passes another scope; doDestroy cancels whichever scope was given.
 */
class VideoPlayerImpl @JvmOverloads constructor(
    private val context: Context,
    private val scope: CoroutineScope = MainScope()
) : VideoPlayer {
    /**
     * Lazy, so the holder is built on the first non-null activation, or by doDestroy if no video
     * was ever activated.
     */
    private val rendererHolder = lazy { RendererHolder() }
    @JvmField
    internal val playerStore = PlayerStateStore()
    /**
     * Holds at most one renderer surface view at a time, because deactivateRenderer empties it
     * before a new one is added.
     */
    private val floatingContainer = FrameLayout(context)
    private val activityContainer = FrameLayout(context)
    /**
     * Assigned in init; trySend never suspends, and its failure result is ignored when the
     * 256-slot buffer is full or the channel is closed.
     */
    private val eventChannel: SendChannel<PlayerAction>
    /**
     * Null when no video is active or after deactivateRenderer.
     */
    internal var renderer: PlayerController? = null
    private val rendererListener: PlayerStateListener
    /**
     * Set only by destroy; every sending method returns early once it is true.
     */
    @JvmField
    var destroyed: Boolean = false

    /**
     * Marks playback as Preparing and clears per-video fields before choosing a renderer; duration
     * -1f stands until the renderer reports its own state.
     */
    suspend fun doOpen(index: Int) {
        playerStore.mutateCaptions {
            it.copy(playingState = PlayingState.Preparing)
        }
        playerStore.mutateVideo {
            it.copy(
                playingIndex = index,
                duration = -1f,
                aspectRatio = null,
                extraSubtitles = emptyList()
            )
        }
        // Read after the playingIndex update above, and may be null, in which case the renderer is
        // deactivated and nothing is opened.
        val video = playerStore.getVideoOrDefault().currentVideo
        val options = playerStore.getOptionsOrDefault()
        val rendererOptions = VideoRendererOptions(
            options.qualityLevel,
            options.playbackRate,
            options.subtitle
        )
        // Runs before open, so open is called on the renderer that matches the video's source.
        activateRenderer(video)
        video?.let { renderer?.open(it, rendererOptions) }
        Timber.d("doOpen: index: $index, video: $video")
    }

    suspend fun activateRenderer(video: PlayableVideo?) {
        val nextRenderer = if (video == null) {
            null
        } else {
            val rendererHolder = rendererHolder.value
            // Each source gets its own cached slot: YouTube in renderer, Local in status. Once
            // created, an instance is reused on every later switch and is released only in
            // doDestroy.
            when (video.source) {
                VideoSource.YouTube ->
                    rendererHolder.renderer ?: YouTubeRenderer(context).also {
                        rendererHolder.renderer = it
                    }

                VideoSource.Local ->
                    rendererHolder.status ?: LocalVideoRenderer(context).also {
                        rendererHolder.status = it
                    }
            }
        }
        // Re-activating the same renderer is a no-op, so the listener and surface view are not
        // attached twice and the store is not re-seeded.
        if (nextRenderer == renderer) return
        // The old renderer is detached and its view removed first; addView would throw if the
        // surface view still had a parent.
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
            // Seeds the store from the new renderer's current states, so getters stop returning
            // values left over from the previous renderer.
            playerStore.mutateCaptions(PlaybackStateMutation(nextRenderer.getVideoState()))
            playerStore.mutateProgress(ProgressMutation(nextRenderer.progressState))
            playerStore.mutateVideo(ServiceStateMutation(nextRenderer.metadataState))
        }
        // Runs even when nextRenderer is null, so the capabilities become an empty set when there
        // is no video.
        playerStore.updateCapabilities(nextRenderer?.capabilities ?: emptySet())
    }

    init {
        // The actor runs in the given scope until the channel is closed or the scope is cancelled.
        eventChannel = scope.actor(capacity = 256) {
            PlayerActorLoop(this@VideoPlayerImpl)(channel)
        }
        activityContainer.addView(
            floatingContainer,
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        rendererListener = PlayerStateListener(this)
    }

    /**
     * Only floatingContainer is accepted. It is detached from whatever parent it has, then put
     * back into activityContainer; any other view is just logged.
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
            Timber.w("Invalid view to release")
        }
    }

    /**
     * The container is returned still attached to its current parent. Android throws if a view
     * that already has a parent is added elsewhere, so the caller must detach it first.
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
     * Does not release the renderer; it stays cached in rendererHolder for reuse.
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
     * Applies the current options to the active renderer directly, not through the channel; it
     * does nothing when no renderer is active.
     */
    fun updateRendererOptions() {
        val options = playerStore.getOptionsOrDefault()
        val rendererOptions = VideoRendererOptions(
            options.qualityLevel,
            options.playbackRate,
            options.subtitle
        )
        renderer?.setOptions(rendererOptions)
    }

    override fun play() {
        if (destroyed) return
        eventChannel.trySend(PlayerAction.PlayAction.INSTANCE)
    }

    override fun pause() {
        if (destroyed) return
        eventChannel.trySend(PlayerAction.PauseAction.INSTANCE)
    }

    override fun stop() {
        if (destroyed) return
        eventChannel.trySend(PlayerAction.ToggleAction.INSTANCE)
    }

    override fun resume() {
        if (destroyed) return
        eventChannel.trySend(PlayerAction.StopAction.INSTANCE)
    }

    override fun setAspectRatio(ratio: Float) {
        if (destroyed) return
        eventChannel.trySend(PlayerAction.VolumeAction(ratio))
    }

    override fun setSubtitle(subtitle: Subtitle) {
        if (destroyed) return
        eventChannel.trySend(PlayerAction.SubtitleAction(subtitle))
    }

    override fun setPlaybackRate(rate: Float) {
        if (destroyed) return
        eventChannel.trySend(PlayerAction.SpeedAction(rate))
    }

    override fun setQualityLevel(level: VideoQuality) {
        if (destroyed) return
        eventChannel.trySend(PlayerAction.CaptionLevelAction(level))
    }

    override fun setPlayingIndex(index: Int) {
        if (destroyed) return
        eventChannel.trySend(PlayerAction.SeekAction(index))
    }

    /**
     * The getters read the store directly rather than queuing through the actor.
     */
    override fun getOptions(): VideoPlayerOptions {
        return playerStore.options
    }

    /**
     * The listeners are cleared only once; the released flag also makes removeListener a no-op
     * afterwards.
     */
    suspend fun doDestroy() {
        Timber.d("doDestroy")
        if (!playerStore.released) {
            playerStore.listeners = emptySet()
            playerStore.released = true
        }
        deactivateRenderer()
        // Both cached renderers are released and dropped, not just the active one.
        val rendererHolder = rendererHolder.value
        rendererHolder.renderer?.release()
        rendererHolder.renderer = null
        rendererHolder.status?.release()
        rendererHolder.status = null
        Timber.d("everything is cleared")
        // Cancelled last, so the releases above finish before the scope's coroutines, the actor
        // included, are stopped.
        scope.cancel()
    }

    override fun getMetadataState(): VideoPlayerMetadataState {
        return playerStore.video
    }

    override fun getPlaybackState(): VideoPlayerPlaybackState {
        return playerStore.captions
    }

    override fun getTimeState(): VideoPlayerTimeState {
        return playerStore.progress
    }

    override fun getAvailableFeatures(): Set<SidePanel> {
        return playerStore.capabilities
    }

    override fun prepare() {
        if (destroyed) return
        eventChannel.trySend(PlayerAction.PreviousAction.INSTANCE)
    }

    override fun reset() {
        if (destroyed) return
        eventChannel.trySend(PlayerAction.NextAction.INSTANCE)
    }

    /**
     * Only closes the channel; the actor can still receive actions buffered before the close.
     * Renderer teardown happens in doDestroy.
     */
    override fun destroy() {
        if (destroyed) return
        Timber.d("destroy")
        eventChannel.close()
        destroyed = true
    }

    override fun loadQueue(videos: List<PlayableVideo>, index: Int) {
        if (destroyed) return
        eventChannel.trySend(PlayerAction.QueueAction(videos, index))
    }

    override fun setPlaybackState(actualPlayMode: VideoPlayer.RepeatMode) {
        if (destroyed) return
        eventChannel.trySend(PlayerAction.RepeatAction(actualPlayMode))
    }

    /**
     * Sends an action from a renderer callback (repeat one, next at the end); nothing once destroyed.
     */
    fun dispatch(action: PlayerAction) {
        if (destroyed) return
        eventChannel.trySend(action)
    }

    override fun addListener(listener: VideoPlayerListener) {
        playerStore.listeners += listener
    }

    override fun removeListener(listener: VideoPlayerListener) {
        // Once released, the set is left as doDestroy emptied it.
        if (!playerStore.released) {
            playerStore.listeners -= listener
        }
    }
}
