/*
 * Stands in for a VideoPlayer that lives behind a service connection, so callers can hold one
 * player object whether or not the service has bound one yet. Control calls go through
 * enqueueAction, which runs them on the bound player at once or stores them until
 * refreshBoundPlayer finds a player and replays them in call order. State flows the other way: the
 * internal listener copies each change from the bound player into local snapshots, and the update
 * methods pass only real changes on to registered observers. Connection events from serviceBridge
 * trigger a rebind, and destroy detaches both listeners.
 */
package player.viewmodel

import android.view.View
import app.player.state.Subtitle
import app.player.state.VideoPlayer
import app.player.state.VideoPlayerListener
import app.player.state.VideoPlayerMetadataState
import app.player.state.VideoPlayerOptions
import app.player.state.VideoPlayerPlaybackState
import app.player.state.VideoPlayerTimeState
import app.video.renderer.state.SidePanel
import app.video.renderer.state.VideoQuality
import timber.log.Timber
import kotlinx.coroutines.delay
import life.dobby.kimchi.domain.models.PlayableVideo

class VideoPlayerProxy(private val serviceBridge: VideoServiceConnector) : VideoPlayer {
    /**
     * Null until the service exposes a player; reassigned on every connect and disconnect.
     */
    private var player: VideoPlayer? = null
    /**
     * Local snapshots served by the getters even while no player is bound; each starts at its
     * default and is overwritten from the player when one is bound.
     */
    private var capabilities: Set<SidePanel> = setOf()
    private var state: VideoPlayerPlaybackState = VideoPlayerPlaybackState()
    private var progress: VideoPlayerTimeState = VideoPlayerTimeState()
    private var info: VideoPlayerMetadataState = VideoPlayerMetadataState()
    private var options: VideoPlayerOptions = VideoPlayerOptions()

    override fun getOptions(): VideoPlayerOptions = options

    // Actions issued while no player is bound; replayed once one is bound.
    private var pendingActions: List<(VideoPlayer) -> Unit> = listOf()

    private var observers: Set<VideoPlayerListener> = setOf()

    override fun getPlaybackState(): VideoPlayerPlaybackState = state

    override fun getMetadataState(): VideoPlayerMetadataState = info

    /**
     * The set is reassigned as a new set rather than changed in place, so a notification loop
     * already walking the old set is unaffected.
     */
    override fun addListener(observer: VideoPlayerListener) {
        synchronized(this) {
            observers += observer
        }
    }

    /**
     * Notifies only on a real change and passes both the new and the previous snapshot; a player
     * re-reporting an equal state produces no callback. Metadata, time and options follow the same
     * pattern.
     */
    private fun updateState(newState: VideoPlayerPlaybackState) {
        if (state == newState) {
            return
        }

        val oldState = state
        this.state = newState

        for (observer in observers) {
            observer.onPlaybackStateChanged(newState, oldState)
        }
    }

    private fun updateInfo(newState: VideoPlayerMetadataState) {
        if (info == newState) {
            return
        }

        val oldState = info
        this.info = newState

        for (observer in observers) {
            observer.onMetadataChanged(newState, oldState)
        }
    }

    override fun getTimeState(): VideoPlayerTimeState = progress

    private fun updateProgress(newState: VideoPlayerTimeState) {
        if (progress == newState) {
            return
        }

        val oldState = progress
        this.progress = newState

        for (observer in observers) {
            observer.onTimeChanged(newState, oldState)
        }
    }

    // Polls until the service has bound a player.
    private suspend fun waitForPlayer(): VideoPlayer {
        var current = player
        // Rechecks the field every 5 ms; if no player is ever bound, the caller stays suspended
        // until its coroutine is cancelled.
        while (current == null) {
            current = player
            delay(5)
        }

        return current
    }

    /**
     * Unsubscribes from connection events first, so no later rebind can re-attach the internal
     * listener, then detaches from the current player.
     */
    override fun destroy() {
        synchronized(serviceBridge) {
            serviceBridge.listeners -= bridgeObserver
        }
        player?.removeListener(observer)
    }

    /**
     * Like the other control methods, this goes through enqueueAction, so a call made before
     * binding is kept rather than dropped.
     */
    override fun pause() {
        enqueueAction { it.pause() }
    }

    override fun play() {
        enqueueAction { it.play() }
    }

    override fun reset() {
        enqueueAction { it.reset() }
    }

    override fun resume() {
        enqueueAction { it.resume() }
    }

    override fun stop() {
        enqueueAction { it.stop() }
    }

    override fun prepare() {
        enqueueAction { it.prepare() }
    }

    override fun removeListener(observer: VideoPlayerListener) {
        synchronized(this) {
            observers -= observer
        }
    }

    override fun setPlaybackRate(playbackRate: Float) {
        enqueueAction { it.setPlaybackRate(playbackRate) }
    }

    override fun setPlayingIndex(playingIndex: Int) {
        enqueueAction { it.setPlayingIndex(playingIndex) }
    }

    override fun setQualityLevel(level: VideoQuality) {
        enqueueAction { it.setQualityLevel(level) }
    }

    override fun setSubtitle(subtitle: Subtitle) {
        enqueueAction { it.setSubtitle(subtitle) }
    }

    override fun loadQueue(queue:List<PlayableVideo>, index: Int)  {
        enqueueAction { it.loadQueue(queue, index) }
    }

    override fun setPlaybackState(mode: VideoPlayer.RepeatMode){
        enqueueAction { it.setPlaybackState(mode) }
    }

    /**
     * View access returns a value and cannot be queued like the actions, so these suspend until a
     * player exists and then delegate to it.
     */
    override suspend fun awaitView(): View = waitForPlayer().awaitView()
    override suspend fun attachView(view: View) = waitForPlayer().attachView(view)
    override suspend fun awaitAttachedView(): View = waitForPlayer().awaitAttachedView()
    override fun setAspectRatio(aspectRatio: Float) {
        enqueueAction { it.setAspectRatio(aspectRatio) }
    }

    /**
     * Unlike the other update methods, observers receive only the new set, so the previous value
     * is not passed along.
     */
    private fun updateCapabilities(newCapabilities: Set<SidePanel>) {
        if(capabilities == newCapabilities) {
            return
        }

        this.capabilities = newCapabilities

        for(observer in observers) {
            observer.onFeaturesChanged(newCapabilities)
        }
    }

    /**
     * The listener is removed from the old player before the swap, so a replaced player no longer
     * feeds this proxy.
     */
    private fun refreshBoundPlayer() {
        if (player != null) {
            player!!.removeListener(observer)
        }

        val newPlayer = serviceBridge.service?.player
        this.player = newPlayer

        Timber.d("refreshBoundPlayer: $newPlayer")

        // All five snapshots are pulled before subscribing, so observers see current values even
        // if the new player emits nothing; on disconnect the old snapshots are kept.
        if (newPlayer != null) {
            updateCapabilities(newPlayer.availableFeatures)
            updateState(newPlayer.playbackState)
            updateProgress(newPlayer.timeState)
            updateInfo(newPlayer.metadataState)
            updateOptions(newPlayer.options)

            newPlayer.addListener(observer)

            // The queue is cleared before replaying, so each action runs once and in order; pause
            // then setPlaybackRate(1.5f), issued while unbound, run in that order on the new
            // player.
            val actions = pendingActions
            pendingActions = listOf()

            for (action in actions) {
                action(newPlayer)
            }
        }
    }

    override fun getAvailableFeatures(): Set<SidePanel> = capabilities

    /**
     * Runs the action immediately when a player is bound; otherwise appends it for the next
     * refreshBoundPlayer to drain.
     */
    private fun enqueueAction(action: (player: VideoPlayer) -> Unit) {
        if (player != null) {
            action(player!!)
            return
        }

        pendingActions += action
    }

    /**
     * Each callback ignores the old value the player supplies; the update methods compare against
     * the proxy's own snapshot instead.
     */
    private val observer: VideoPlayerListener = object : VideoPlayerListener {
        override fun onPlaybackStateChanged(newState: VideoPlayerPlaybackState, oldState: VideoPlayerPlaybackState) {
            updateState(newState)
        }

        override fun onFeaturesChanged(capabilities: Set<SidePanel>) {
            updateCapabilities(capabilities)
        }

        override fun onMetadataChanged(newState: VideoPlayerMetadataState, oldState: VideoPlayerMetadataState) {
            updateInfo(newState)
        }

        override fun onTimeChanged(newState: VideoPlayerTimeState, oldState: VideoPlayerTimeState) {
            updateProgress(newState)
        }

        override fun onOptionsChanged(newOptions: VideoPlayerOptions, oldOptions: VideoPlayerOptions) {
            updateOptions(newOptions)
        }
    }

    private fun updateOptions(newOptions: VideoPlayerOptions) {
        if(options == newOptions) {
            return
        }

        val oldOptions = options
        options = newOptions

        for(observer in observers) {
            observer.onOptionsChanged(newOptions, oldOptions)
        }

    }

    /**
     * Connect and disconnect both rebind, because refreshBoundPlayer reads whatever player the
     * service currently holds, possibly null.
     */
    private val bridgeObserver = object : VideoServiceConnector.ConnectionListener {
        override fun onConnected() {
            refreshBoundPlayer()
        }

        override fun onDisconnected() {
            refreshBoundPlayer()
        }
    }

    /**
     * Placed after the observer and bridgeObserver initializers because Kotlin runs initializers
     * in declaration order; any earlier, refreshBoundPlayer would register a listener that is not
     * yet initialized. The first refresh covers a service that was already connected before this
     * proxy existed.
     */
    init {
        Timber.d("init")

        refreshBoundPlayer()
        // Locks on serviceBridge, as destroy does, while changing its listener collection.
        synchronized(serviceBridge) {
            serviceBridge.listeners += bridgeObserver
        }
    }
}
