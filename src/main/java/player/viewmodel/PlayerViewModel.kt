/*
 * Builds the player screen's state and keeps it in step with the video player. The factory
 * resolves the player, service connector and preferences from Koin. It also records the current
 * orientation before constructing the view model. Once built, a listener copies each player change
 * into state. Seeks, system-control changes and blur timeouts update state or emit events.
 * onCleared unregisters the listener and drops the service connection.
 */
package player.viewmodel

import android.content.res.Configuration
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import app.player.state.VideoPlayer
import app.player.state.VideoPlayerListener
import app.player.state.VideoPlayerMetadataState
import app.player.state.VideoPlayerOptions
import app.player.state.VideoPlayerPlaybackState
import app.player.state.VideoPlayerTimeState
import app.video.renderer.state.SidePanel
import app.prefs.PrefsStore
import com.airbnb.mvrx.MvRxViewModelFactory
import com.airbnb.mvrx.ViewModelContext
import timber.log.Timber
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import life.dobby.kimchi.playerprocess.ui.player.PlayerState
import java.lang.ref.WeakReference

/**
 * Holds the player screen state and mirrors the video player's events into it.
 */
class PlayerViewModel(
    initialState: PlayerState,
    @JvmField val player: VideoPlayer,
    @JvmField val serviceBridge: VideoServiceConnector,
    @JvmField val globalPrefs: PrefsStore,
) : BaseViewModel<PlayerState>(initialState) {
    /**
     * There is no replay and there is one buffer slot that drops the oldest value, so tryEmit
     * never fails. A collector that subscribes late misses earlier seeks, and a slow one sees only
     * the newest pending delta.
     */
    val seekEvents = MutableSharedFlow<Int>(
        replay = 0,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )

    /**
     * Init blocks and property initializers run in declaration order, so the service connection is
     * requested before the listener and jobs exist.
     */
    init {
        Timber.d("connect")
        serviceBridge.ensureConnected()
    }

    /**
     * Each callback copies only the new value into state and ignores the old one. It is registered
     * in the second init block and removed in onCleared.
     */
    private val playerListener = object : VideoPlayerListener {
        override fun onOptionsChanged(
            newOptions: VideoPlayerOptions,
            oldOptions: VideoPlayerOptions
        ) {
            setState {
                copy(playerOptions = newOptions)
            }
        }

        override fun onPlaybackStateChanged(
            newState: VideoPlayerPlaybackState,
            oldState: VideoPlayerPlaybackState
        ) {
            setState {
                copy(playerPlaybackState = newState)
            }
        }

        override fun onTimeChanged(
            newState: VideoPlayerTimeState,
            oldState: VideoPlayerTimeState
        ) {
            // Only the position is kept from the time state; nothing else in it reaches
            // PlayerState.
            setState {
                copy(playerTimePosition = newState.timePosition)
            }
        }

        override fun onMetadataChanged(
            newState: VideoPlayerMetadataState,
            oldState: VideoPlayerMetadataState
        ) {
            setState {
                copy(playerMetadataState = newState)
            }
        }

        override fun onFeaturesChanged(capabilities: Set<SidePanel>) {
            setState {
                copy(playerCapabilities = capabilities)
            }
        }
    }

    /**
     * Holds the pending reset of the system-control overlay, so a newer call can cancel it.
     */
    private var systemControlJob: Job? = null
    @JvmField var blurJob: Job? = null
    var playerViewJob: Job? = null

    /**
     * Starts from the initial state's isPlaying; the screen reads and writes it directly as a
     * field.
     */
    @JvmField var wasPlaying: Boolean = initialState.isPlaying

    init {
        // Whenever focused or isPlaying changes, BlurEnqueueHandler is called with this view
        // model.
        selectSubscribe(PlayerState::focused, PlayerState::isPlaying, BlurEnqueueHandler(this))
        player.addListener(playerListener)
        // Seeds the state from the player's current values, so the screen does not wait for the
        // first callback.
        setState {
            copy(
                playerCapabilities = player.availableFeatures,
                playerPlaybackState = player.playbackState,
                playerMetadataState = player.metadataState,
                playerOptions = player.options,
                playerTimePosition = player.timeState.timePosition,
            )
        }
    }

    override fun onCleared() {
        super.onCleared()
        Timber.d("onCleared")
        // Without this, the player would keep invoking a listener that belongs to a cleared view
        // model.
        player.removeListener(playerListener)
        serviceBridge.disconnect()
    }

    /**
     * Clears the blur state 2.5 seconds after the last call; every call restarts the countdown.
     */
    fun enqueueBlur() {
        // Only one timer is ever live. For example, calls at 0 s and 1 s clear focus at 3.5 s, not
        // at 2.5 s.
        blurJob?.cancel()
        blurJob = viewModelScope.launch {
            delay(2500)
            setState(ClearBlurState)
        }
    }

    /**
     * Public form of setState for the screen's Java listeners.
     */
    fun updateState(reducer: (PlayerState) -> PlayerState) = setState(reducer)

    /**
     * Locking hides the lock button again 2.5 seconds later, as after any other touch.
     */
    fun onLocked() = enqueueBlur()

    fun killService() {
        Timber.d("killService")
        // If no service is bound, the kill is skipped, but the disconnect still runs.
        serviceBridge.service?.killSelf()
        serviceBridge.disconnect()
    }

    fun seek(deltaSec: Int) {
        // Seeking only happens while the playback state reports canSeek; otherwise nothing changes
        // and no event is emitted.
        if (player.playbackState.`canSeek$delegate`.value as Boolean) {
            // For example, position 100 with deltaSec -10 gives 90, and -10 is emitted, which the
            // collector shows as a backward step of 10.
            val futurePosition = player.timeState.timePosition + deltaSec
            player.setAspectRatio(futurePosition)
            seekEvents.tryEmit(deltaSec)
        }
    }

    fun setSystemControlState(mode: SystemControlMode, value: Float) {
        systemControlJob?.cancel()
        setState {
            copy(systemControlMode = mode, systemControlValue = value)
        }
        // Resets only the mode after 500 ms and leaves the value as it was. Repeated calls, for
        // example during a drag, keep the overlay showing.
        systemControlJob = viewModelScope.launch {
            delay(500)
            setState {
                copy(systemControlMode = SystemControlMode.None)
            }
        }
    }

    /**
     * Held weakly so that the view model does not keep the player view alive past its activity.
     */
    var playerViewRef: WeakReference<View>? = null

    fun setFloating(makeFloating: Boolean) {
        // If the reference is unset or the view was collected, the removal is skipped, but the
        // reference is still cleared below.
        val view = playerViewRef?.get()
        (view?.parent as? ViewGroup)?.removeView(view)
        if (makeFloating) {
            serviceBridge.runWhenConnected(ServiceLockAction(true))
        }
        playerViewRef = null
    }

    companion object : MvRxViewModelFactory<PlayerViewModel, PlayerState> {
        @JvmStatic
        override fun create(
            viewModelContext: ViewModelContext,
            state: PlayerState
        ): PlayerViewModel {
            val activity = viewModelContext.activity
            // These delegates are first read when passed to the constructor, so the Koin lookups
            // happen there, on the calling thread.
            val player by lazy(LazyThreadSafetyMode.SYNCHRONIZED, PlayerControllerResolver(activity))
            val serviceBridge by lazy(LazyThreadSafetyMode.SYNCHRONIZED, ServiceBridgeResolver(activity))
            val globalPrefs by lazy(LazyThreadSafetyMode.SYNCHRONIZED, GlobalPreferencesResolver(activity))
            val appCtx = activity.resources
            // isLandscape reflects the orientation at creation time only.
            val orientation = appCtx.configuration.orientation
            val updatedState = state.copy(
                isLandscape = orientation == Configuration.ORIENTATION_LANDSCAPE,
            )
            return PlayerViewModel(
                updatedState,
                player,
                serviceBridge,
                globalPrefs,
            )
        }

        /**
         * Returning null leaves the initial state to MvRx's default construction.
         */
        override fun initialState(viewModelContext: ViewModelContext): PlayerState? = null
    }
}
