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
    private val playerInstance: VideoPlayer,
    private val serviceBridgeInstance: ServiceBridge,
    private val globalPrefsInstance: PrefsStore,
) : BaseViewModel<PlayerState>(initialState) {
    /**
     * With no replay, a collector that subscribes late misses earlier seeks. One buffer slot with
     * DROP_OLDEST means tryEmit never fails and keeps only the newest unread step.
     */
    val seekEvents = MutableSharedFlow<Int>(
        replay = 0,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )

    /**
     * Init blocks and property initializers run in declaration order, so playerListener is still
     * unset here and must not be used.
     */
    init {
        Timber.d("connect")
        serviceBridgeInstance.connect()
    }

    private val playerListener = object : VideoPlayerListener {
        override fun onOptionsChanged(
            newOptions: VideoPlayerOptions,
            oldOptions: VideoPlayerOptions
        ) {
            setState {
                copy(options = newOptions)
            }
        }

        override fun onPlaybackStateChanged(
            newState: VideoPlayerPlaybackState,
            oldState: VideoPlayerPlaybackState
        ) {
            setState {
                copy(playbackState = newState)
            }
        }

        override fun onTimeChanged(
            newState: VideoPlayerTimeState,
            oldState: VideoPlayerTimeState
        ) {
            setState {
                copy(timePosition = newState.timePosition)
            }
        }

        override fun onMetadataChanged(
            newState: VideoPlayerMetadataState,
            oldState: VideoPlayerMetadataState
        ) {
            setState {
                copy(metadata = newState)
            }
        }

        override fun onFeaturesChanged(capabilities: Set<SidePanel>) {
            setState {
                copy(capabilities = capabilities)
            }
        }
    }

    private var systemControlJob: Job? = null
    private var enqueueBlurJob: Job? = null
    private var pendingJob: Job? = null

    var wasPlaying: Boolean = initialState.isPlaying

    /**
     * The listener is added before the current values are copied, so a change that lands in
     * between still reaches the state.
     */
    init {
        selectSubscribe(PlayerState::isPlaying, PlayerState::isBlurred, PlaybackSubscriber(this))
        playerInstance.addListener(playerListener)
        setState {
            copy(
                capabilities = playerInstance.availableFeatures,
                playbackState = playerInstance.playbackState,
                metadata = playerInstance.metadataState,
                options = playerInstance.options,
                timePosition = playerInstance.timeState.timePosition,
            )
        }
    }

    /**
     * Undoes the listener registration and connection made in init, so the player stops calling
     * into this cleared view model.
     */
    override fun onCleared() {
        super.onCleared()
        Timber.d("onCleared")
        playerInstance.removeListener(playerListener)
        serviceBridgeInstance.disconnect()
    }

    /**
     * Clears the blur state 2.5 seconds after the last call; every call restarts the countdown.
     */
    fun enqueueBlur() {
        enqueueBlurJob?.cancel()
        enqueueBlurJob = viewModelScope.launch {
            // Any later call cancels this job first, so blur clears 2500 ms after the last call
            // only.
            delay(2500)
            setState(ClearBlurState)
        }
    }

    fun killService() {
        Timber.d("killService")
        serviceBridgeInstance.service?.killSelf()
        serviceBridgeInstance.disconnect()
    }

    fun seek(deltaSec: Int) {
        // When seeking is not allowed, nothing moves and no feedback message is emitted.
        if (playerInstance.playbackState.canSeek.value) {
            // For example, position 100 with deltaSec -10 targets 90. The value is passed on as
            // is.
            val futurePosition = playerInstance.timeState.timePosition + deltaSec
            playerInstance.setPlayingIndex(futurePosition)
            seekEvents.tryEmit(deltaSec)
        }
    }

    fun setSystemControlState(mode: SystemControlMode, value: Float) {
        // Each call restarts the 500 ms timer. The mode returns to None half a second after the
        // last change, while the value stays.
        systemControlJob?.cancel()
        setState {
            copy(systemControlMode = mode, systemControlValue = value)
        }
        systemControlJob = viewModelScope.launch {
            delay(500)
            setState {
                copy(systemControlMode = SystemControlMode.None)
            }
        }
    }

    private var floatingView: WeakReference<View>? = null

    fun setFloating(makeFloating: Boolean) {
        // Any remembered view is detached whether or not floating is requested, and the reference
        // is dropped in both cases.
        val view = floatingView?.get()
        (view?.parent as? ViewGroup)?.removeView(view)
        if (makeFloating) {
            serviceBridgeInstance.sendCommand(FloatingCommand(true))
        }
        floatingView = null
    }

    companion object : MvRxViewModelFactory<PlayerViewModel, PlayerState> {
        @JvmStatic
        override fun create(
            viewModelContext: ViewModelContext,
            state: PlayerState
        ): PlayerViewModel {
            val activity = viewModelContext.activity
            // Each dependency is resolved through Koin when it is passed to the constructor below.
            val player by lazy(LazyThreadSafetyMode.SYNCHRONIZED, PlayerControllerResolver(activity))
            val serviceBridge by lazy(LazyThreadSafetyMode.SYNCHRONIZED, ServiceBridgeResolver(activity))
            val globalPrefs by lazy(LazyThreadSafetyMode.SYNCHRONIZED, GlobalPreferencesResolver(activity))
            val appCtx = activity.resources
            // The landscape flag is read once from the configuration current at creation time.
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

        override fun initialState(viewModelContext: ViewModelContext): PlayerState? = null
    }
}
