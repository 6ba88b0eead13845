/*
 * Hosts a video player's rendered view inside a floating window and layers playback controls, a
 * loading bar, an end menu and short messages over it. A VideoPlayer is attached through
 * setPlayerInstance. Its listener copies time, playback, metadata and option snapshots into this
 * view. Each change either posts a frame-aligned LayoutRunnable or refreshes the open settings
 * menu. Control visibility lives in a FloatingPlayerViewState that is replaced only through
 * setViewState mutations, and a single pending HideControlsRunnable on mainHandler hides the
 * controls later if playback is still running.
 */
package app.floating.view

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Point
import android.os.Handler
import android.os.Looper
import android.util.TypedValue
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ProgressBar
import app.player.overlay.MessageView
import app.player.overlay.PlayerSettingsListener
import app.player.overlay.PlayerSettingsMenu
import app.player.state.Subtitle
import app.player.state.VideoPlayer
import app.player.state.VideoPlayerListener
import app.player.state.VideoPlayerMetadataState
import app.player.state.VideoPlayerOptions
import app.player.state.VideoPlayerPlaybackState
import app.player.state.VideoPlayerTimeState
import app.prefs.PrefsStore
import app.remoteconfig.AnalyticsConfig
import app.url.YoutubeLauncher
import app.video.renderer.state.PlayerSize
import app.video.renderer.state.PlayingState
import app.video.renderer.state.SidePanel
import app.video.renderer.state.VideoQuality
import app.video.renderer.state.WindowMode
import java.util.Objects
import kotlin.math.min
import kotlinx.coroutines.runBlocking
import life.dobby.kimchi.R
import life.dobby.kimchi.domain.models.PlayableVideo
import life.dobby.kimchi.playerprocess.ui.widgets.GestureHookLayout

@SuppressLint("ClickableViewAccessibility")
class FloatingPlayerView(context: Context) : FrameLayout(context), PlaybackControls {
    /**
     * Invoked on the release of a back press; see dispatchKeyEvent.
     */
    var onBackPressedCallback: (() -> Unit)? = null

    /**
     * Hide timers are posted here rather than through the view's own post methods, so
     * cancelHideCallback removes them with mainHandler.removeCallbacks.
     */
    val mainHandler = Handler(Looper.getMainLooper())

    var globalPrefs: PrefsStore? = null
    /**
     * Seconds moved per double tap. It falls back to 10 when globalPrefs is null, so with no prefs
     * set a rewind seeks back 10 and the message shows 10.
     */
    private val seekTimeFromPrefs: Int get() = this.globalPrefs?.getDoubleTapSeekTime() ?: 10

    /**
     * Null until setPlayerInstance runs. Every call through it uses ?., so actions taken before a
     * player is attached do nothing.
     */
    private var playerController: VideoPlayer? = null
    private var playerView: View? = null

    public lateinit var viewState: FloatingPlayerViewState
        private set
    /**
     * Panels the player reports. They are handed to the settings menu when it is shown or
     * refreshed.
     */
    public var activeCapabilities: Set<SidePanel> = setOf()
        private set

    /**
     * Snapshots copied from the player. Each is replaced as a whole and compared with == so that
     * unchanged values trigger no update.
     */
    public var playbackState = VideoPlayerPlaybackState()
        private set
    public var timeState = VideoPlayerTimeState()
        private set
    public var metadataState = VideoPlayerMetadataState()
        private set
    public var options = VideoPlayerOptions()
        private set

    /**
     * Every callback walks this list in order.
     */
    var listeners: List<FloatingPlayerListener> = listOf()

    private lateinit var playerContainer: GestureHookLayout
    private lateinit var controlViewContainer: ViewGroup
    private lateinit var loadingBar: ProgressBar
    private lateinit var endMenu: ViewGroup
    private lateinit var replayButton: View
    lateinit var controlsView: FloatingPlayerControls
    private lateinit var settingsMenu: PlayerSettingsMenu
    private lateinit var messageController: MessageView

    /**
     * Starts at 250dp, but updateWindowSize in init overwrites it with a screen-based value before
     * the first layout.
     */
    private var smallWidthThreshold: Float = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, 250f, Resources.getSystem().displayMetrics
    )
    /**
     * Fixed at 190dp; widths at or below it give PlayerSize.Tiny. At a density of 2.0 this is
     * 380px.
     */
    private var tinyWidthThreshold: Float = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, 190f, Resources.getSystem().displayMetrics
    )

    /**
     * Null means never set, so the first setControlViewVisible or setEndMenuVisible call always
     * runs a fade, whatever value it asks for.
     */
    private var controlViewVisible: Boolean? = null
    private var endMenuVisible: Boolean? = null
    /**
     * Only one hide is tracked. Scheduling a new one must cancel this one first, or the old
     * runnable would still fire.
     */
    private var pendingHideCallback: Runnable? = null
    /**
     * Id 0 re-runs updateControls and id 1 re-runs updateSubViews. Because each is a single
     * instance, removeCallbacks can drop a queued run before reposting, so a burst of changes
     * collapses into one run per frame.
     */
    private val layoutRunnable = LayoutRunnable(DEFAULT_INDEX, this)
    private val timeRunnable = LayoutRunnable(1, this)
    /**
     * Read only by onSizeChanged.
     */
    private var suspended = false

    /**
     * Each callback feeds the same apply/set methods that setPlayerInstance uses, so a state
     * arriving here and one pulled on attach take identical paths.
     */
    private val playerListener = object : VideoPlayerListener {
        override fun onTimeChanged(
            nextValue: VideoPlayerTimeState,
            prevValue: VideoPlayerTimeState
        ) = applyTimeState(nextValue)

        override fun onPlaybackStateChanged(
            nextValue: VideoPlayerPlaybackState,
            prevValue: VideoPlayerPlaybackState
        ) = applyPlaybackState(nextValue)

        override fun onOptionsChanged(
            nextValue: VideoPlayerOptions,
            prevValue: VideoPlayerOptions
        ) {
            if (options != nextValue) {
                options = nextValue
                pushStateToViews()
            }
        }

        // There is no equality check here, so every feature report refreshes the settings menu.
        override fun onFeaturesChanged(features: Set<SidePanel>) {
            activeCapabilities = features
            pushStateToViews()
        }

        override fun onMetadataChanged(
            nextValue: VideoPlayerMetadataState,
            prevValue: VideoPlayerMetadataState
        ) = setMetadataStateValue(nextValue)
    }

    /**
     * Handlers for FloatingPlayerControls. Most log an event and then call the player or notify
     * the listeners, and several restart the hide timer.
     */
    private val controlsListener = object : FloatingViewListener {
        override fun onOpenAppClick(view: View) {
            logAnalyticsEvent("player_open_app_click")
            // Counts as not ended when no player is attached.
            val isEnded = playerController?.playbackState?.isEnded ?: false
            // After the end, this branch schedules no hide, so the controls are left as they are.
            if (isEnded) {
                for (listener in listeners) {
                    listener.onOpenAppAfterEnd()
                }
            } else {
                for (listener in listeners) {
                    listener.onOpenApp()
                }
                scheduleHide()
            }
        }

        override fun onExpandClick(view: View) {
            logAnalyticsEvent("player_expand_click")
            for (listener in listeners) {
                listener.onExpand()
            }
        }

        override fun onPauseClick(view: View) {
            // Pausing keeps the controls up: the hide timer is cancelled and nothing new is
            // scheduled until another path schedules a hide.
            cancelHideCallback()
            playerController?.pause()
        }

        override fun onCollapseClick(view: View) {
            logAnalyticsEvent("player_collapse_click")
            for (listener in listeners) {
                listener.onCollapse()
            }
        }

        override fun onPreviousClick(view: View) {
            logAnalyticsEvent("player_skip_prev_click")
            playerController?.prepare()
        }

        // Listeners learn of the exit first, then playback pauses, then the external launch runs.
        // With instead set to true, the floating player is also closed afterwards.
        override fun onOpenYoutubeClick(view: View, instead: Boolean) {
            if (instead) {
                logAnalyticsEvent("player_open_youtube_instead_click")
            } else {
                logAnalyticsEvent("player_open_youtube_click")
            }
            for (listener in listeners) {
                listener.onLeaveToExternalApp()
            }
            playerController?.pause()
            val video: PlayableVideo? = metadataState.currentVideo
            if (null != video && video.isYouTube) {
                val timePosition: Float = timeState.timePosition
                // A position of 0 or less yields null, so the launch carries no start time: 0f
                // gives null, while 37.5f gives 37.5.
                val startSeconds: Float? = if (timePosition > 0f) timePosition else null
                YoutubeLauncher.INSTANCE.openInYoutube(context, video.contentUri, startSeconds)
            }
            if (instead) {
                for (listener in listeners) {
                    listener.onClose()
                }
            }
        }

        override fun onTouchControlsClick(view: View) {
            // Touch controls stay until ResetViewStateMutation clears them, for example on a seek
            // or when the playing state changes to Ended, Preparing, Error or Unavailable.
            setViewState(ShowTouchControlsMutation)
        }

        override fun onSeekTo(view: View, position: Float) {
            logAnalyticsEvent("player_seek_to")
            // Touch controls are cleared before the position goes to the player. Plain controls
            // hide 500ms later, and the runnable is stored so that a later cancelHideCallback can
            // remove it.
            setViewState(ResetViewStateMutation)
            playerController?.setAspectRatio(position)
            cancelHideCallback()
            val runnable = HideControlsRunnable()
            mainHandler.postDelayed(runnable, 500)
            pendingHideCallback = runnable
        }

        override fun onNextClick(view: View) {
            logAnalyticsEvent("player_skip_next_click")
            playerController?.reset()
        }

        override fun onPlayClick(view: View) {
            // The hide scheduled next takes effect only if isPlaying is true when it fires.
            playerController?.play()
            scheduleHide()
        }

        override fun onSettingsClick(view: View) {
            logAnalyticsEvent("player_settings_click")
            // The menu receives the current snapshots; later changes reach it through
            // pushStateToViews.
            settingsMenu.show(activeCapabilities, playbackState, metadataState, options)
            scheduleHide()
        }

        override fun onFullscreenClick(view: View) {
            logAnalyticsEvent("player_toggle_fullscreen_click")
            for (listener in listeners) {
                listener.onToggleFullscreen()
            }
            scheduleHide()
        }

        override fun onCloseClick(view: View) {
            logAnalyticsEvent("player_close_click")
            for (listener in listeners) {
                listener.onClose()
            }
        }

        override fun onUnfoldClick(view: View) {
            logAnalyticsEvent("player_unfold_click")
            for (listener in listeners) {
                listener.onUnfold()
            }
            scheduleHide()
        }
    }

    /**
     * Each settings action logs a generic click event plus one with the chosen value appended. For
     * example, speed 1.5f logs "player_settings_speed_click" and then "player_settings_speed_1.5".
     */
    private val settingsListener = object : PlayerSettingsListener {
        override fun setPlaybackRate(speed: Float) {
            val value = speed.toString()
            AnalyticsConfig.logEvent("player_settings_speed_click", null)
            AnalyticsConfig.logEvent("player_settings_speed_$value", null)
            playerController?.setPlaybackRate(speed)
        }

        override fun openChannel() {
            logAnalyticsEvent("player_settings_open_channel")
            for (listener in listeners) {
                listener.onLeaveToExternalApp()
            }
            // VideoPlayer.stop() opens the channel (its action logs "doOpenChannel").
            playerController?.stop()
        }

        override fun selectQuality(quality: VideoQuality) {
            val value = quality.key
            AnalyticsConfig.logEvent("player_settings_quality_click", null)
            AnalyticsConfig.logEvent("player_settings_quality_$value", null)
            playerController?.setQualityLevel(quality)
        }

        override fun setRepeatOne(repeat: Boolean) {
            AnalyticsConfig.logEvent("player_settings_repeat_click", null)
            AnalyticsConfig.logEvent("player_settings_repeat_$repeat", null)
            // false maps to RepeatMode.None; no other mode is ever chosen here.
            val repeatMode =
                if (repeat) VideoPlayer.RepeatMode.RepeatOne else VideoPlayer.RepeatMode.None
            playerController?.setPlaybackState(repeatMode)
        }

        override fun selectSubtitle(subtitle: Subtitle) {
            // Only the enabled flag is logged; the subtitle itself is passed on unchanged.
            val visible = subtitle.enabled
            AnalyticsConfig.logEvent("player_settings_subt_visible_click", null)
            AnalyticsConfig.logEvent("player_settings_subt_visible_$visible", null)
            playerController?.setSubtitle(subtitle)
        }

        override fun share() {
            logAnalyticsEvent("player_settings_share")
            for (listener in listeners) {
                listener.onLeaveToExternalApp()
            }
            // VideoPlayer.resume() shares the video (its action logs "doShare").
            playerController?.resume()
        }
    }

    init {
        // Inflation must come first, because every findViewById below reads from the inflated
        // layout.
        View.inflate(context, R.layout.floating_player, this)
        viewState = FloatingPlayerViewState()

        playerContainer = findViewById(R.id.player_container)
        controlViewContainer = findViewById(R.id.control_view_container)
        loadingBar = findViewById(R.id.loading_bar)
        endMenu = findViewById(R.id.end_menu)
        replayButton = findViewById(R.id.replay_button)

        // The controls are built before the settings menu because the menu is anchored to a view
        // they provide.
        controlsView = FloatingPlayerControls(context)
        controlsView.observer = controlsListener
        settingsMenu = PlayerSettingsMenu(
            context,
            controlsView.getMenuAnchor(),
            settingsListener
        )

        messageController = MessageView(
            findViewById(R.id.message_view)
        )

        // The controls fill the container, so fading the container shows or hides all of them
        // together.
        controlViewContainer.addView(
            controlsView,
            LayoutParams.MATCH_PARENT,
            LayoutParams.MATCH_PARENT
        )
        playerContainer.delegate = (object : GestureHookLayout.GestureHookListener {
            override fun onDoubleTap(event: MotionEvent) {
                // Double taps are ignored entirely unless the playback state allows seeking.
                val canSeek = playbackState.`canSeek$delegate`.value as Boolean
                if (canSeek) {
                    // Right half seeks forward, left half seeks back
                    if (width / 2 <= event.x) {
                        logAnalyticsEvent("player_fast_forward_touch")
                        fastForward(this@FloatingPlayerView)
                    } else {
                        logAnalyticsEvent("player_rewind_touch")
                        rewind(this@FloatingPlayerView)
                    }
                }
            }

            override fun onDown(event: MotionEvent) {}

            // A tap on hidden controls shows them for 2s. A tap while they are visible shortens
            // the wait to 300ms.
            override fun onSingleTapConfirmed(event: MotionEvent) {
                if (!viewState.controlsVisible) {
                    showControls()
                } else {
                    scheduleHide(300)
                }
            }

            override fun onFling(e1: MotionEvent, e2: MotionEvent) {}
        })
        // Replay passes 0f to the player's setAspectRatio, then plays, then hides the controls
        // 500ms later.
        replayButton.setOnClickListener {
            logAnalyticsEvent("player_replay_click")
            playerController?.let {
                it.setAspectRatio(0f)
                it.play()
            }
            cancelHideCallback()
            val runnable = HideControlsRunnable()
            mainHandler.postDelayed(runnable, 500)
            this.pendingHideCallback = runnable
        }

        // Focus lets this view receive the key events handled in dispatchKeyEvent.
        isFocusable = true
        isFocusableInTouchMode = true

        // Order matters: the width thresholds must be set before updateControls picks a
        // PlayerSize.
        updateWindowSize()
        updateControls()
        updateSubViews()
    }

    /**
     * Requires both AnalyticsConfig.enabled and a non-null firebaseAnalytics. The settings
     * listener calls AnalyticsConfig.logEvent directly instead.
     */
    private fun logAnalyticsEvent(name: String) {
        if (AnalyticsConfig.enabled) {
            AnalyticsConfig.firebaseAnalytics?.logEvent(name, null)
        }
    }

    /**
     * Only stops onSizeChanged from scheduling layout; other updates still run.
     */
    override fun suspend() {
        this.suspended = true
    }

    /**
     * Recomputes the thresholds and schedules a layout pass without touching the suspended flag.
     */
    override fun resume() {
        this.updateWindowSize()
        this.scheduleUpdate()
    }

    override fun unsuspend() {
        this.suspended = false
        this.scheduleUpdate()
    }

    /**
     * Fires only on the release of a non-repeated back press, so holding the key calls the
     * callback once. The event is passed to super either way.
     */
    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        if (event?.action == KeyEvent.ACTION_UP
            && event.keyCode == KeyEvent.KEYCODE_BACK
            && event.repeatCount == 0
        ) {
            this.onBackPressedCallback?.invoke()
        }
        return super.dispatchKeyEvent(event)
    }

    /**
     * With nothing pending, this only resets the field to null.
     */
    fun cancelHideCallback() {
        pendingHideCallback?.let { mainHandler.removeCallbacks(it) }
        pendingHideCallback = null
    }

    /**
     * Replaces any pending hide. Callers pass shorter delays for quicker hides: 300 after a tap
     * and 1000 when playback starts.
     */
    fun scheduleHide(delay: Long = 2000) {
        cancelHideCallback()
        val runnable = HideControlsRunnable()
        mainHandler.postDelayed(runnable, delay)
        pendingHideCallback = runnable
    }

    /**
     * Removing before posting means at most one updateControls runs on the next animation frame,
     * however many times this is called.
     */
    fun scheduleUpdate() {
        removeCallbacks(layoutRunnable)
        postOnAnimation(layoutRunnable)
    }

    fun updateWindowSize() {
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as? WindowManager
        // Widths up to 80% of the screen's shorter side count as small
        smallWidthThreshold = if (windowManager != null) {
            val display = windowManager.defaultDisplay
            val point = Point()
            display.getSize(point)
            // A 1080x1920 display gives min(1080, 1920) × 0.8 = 864px.
            min(point.x, point.y) * 0.8f
        } else {
            // Without a WindowManager the threshold falls back to 300dp.
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 300f, Resources.getSystem().displayMetrics
            )
        }
    }

    private fun setControlViewVisible(visible: Boolean) {
        // A same-value call returns early, so a running fade is not restarted on every layout
        // pass.
        if (controlViewVisible == visible) return
        controlViewVisible = visible
        ViewFades.fadeVisible(controlViewContainer, visible, 250L)
    }

    private fun setEndMenuVisible(visible: Boolean) {
        if (endMenuVisible == visible) return
        endMenuVisible = visible
        if (visible) {
            ViewFades.fadeVisible(endMenu, true, 250L, 100L)
        } else {
            ViewFades.fadeVisible(endMenu, false, 10L)
        }
    }

    /**
     * Metadata feeds both updateControls and updateSubViews, so both runnables are posted along
     * with the settings menu refresh.
     */
    public fun setMetadataStateValue(nextMetadataState: VideoPlayerMetadataState) {
        if (metadataState == nextMetadataState) return
        this.metadataState = nextMetadataState
        scheduleUpdate()
        removeCallbacks(timeRunnable)
        postOnAnimation(timeRunnable)
        pushStateToViews()
    }

    /**
     * Any change replaces the whole snapshot, but the show/hide reactions below run only when
     * playingState itself differs from the previous one.
     */
    fun applyPlaybackState(nextState: VideoPlayerPlaybackState) {
        if (nextState == playbackState) return
        val prevState = this.playbackState
        this.playbackState = nextState
        scheduleUpdate()
        pushStateToViews()
        if (prevState.playingState != nextState.playingState) {
            when (nextState.playingState) {
                // Paused shows the controls with no hide timer, so they stay until something
                // schedules one.
                PlayingState.Paused -> {
                    cancelHideCallback()
                    setViewState(ShowControlsMutation)
                }
                // Playing hides the controls after 1s, provided playback is still running then.
                PlayingState.Playing -> {
                    cancelHideCallback()
                    scheduleHide(1000)
                }
                PlayingState.Ended,
                PlayingState.Preparing,
                PlayingState.Error,
                PlayingState.Unavailable -> {
                    // These states clear touch controls only; controlsVisible is left as it is.
                    cancelHideCallback()
                    setViewState(ResetViewStateMutation)
                }
            }
        }
    }

    private fun updateControls() {
        // requireNonNull throws if windowMode is null. In SystemPIP the end menu stays hidden even
        // after the end.
        val systemPIP = Objects.requireNonNull<WindowMode>(viewState.windowMode) == WindowMode.SystemPIP
        loadingBar.visibility =
            if (playbackState.isPreparing) View.VISIBLE else View.GONE
        setEndMenuVisible(playbackState.isEnded && !systemPIP)
        // Either flag keeps the container shown, so HideControlsMutation alone leaves it visible
        // while touch controls are on.
        val controlsViewVisible = viewState.controlsVisible || viewState.touchControlsVisible
        setControlViewVisible(controlsViewVisible)
        // State reaches controlsView only while it is visible. Showing the controls goes through
        // setViewState, which schedules another pass, so they catch up then.
        if (controlsViewVisible) {
            // Boundaries are inclusive. With thresholds of 380px and 864px, a width of 300 gives
            // Tiny, 600 gives Small and 900 gives Normal.
            controlsView.windowSize =
                when {
                    width <= tinyWidthThreshold -> PlayerSize.Tiny
                    width <= smallWidthThreshold -> PlayerSize.Small
                    else -> PlayerSize.Normal
                }
            controlsView.playbackState = playbackState
            controlsView.viewState = viewState
            controlsView.metadataState = metadataState
        }
    }

    private fun updateSubViews() {
        // Runs from timeRunnable. Time updates are skipped while controlsView is not VISIBLE.
        if (controlsView.visibility == View.VISIBLE) {
            controlsView.timeState = timeState
            controlsView.metadataState = metadataState
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        scheduleUpdate()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Size changes are ignored while suspended; unsuspend schedules the missed pass.
        if (!this.suspended) {
            scheduleUpdate()
        }
    }

    /**
     * Only the sub-view runnable is posted, so a time tick does not re-run updateControls.
     */
    public fun applyTimeState(nextState: VideoPlayerTimeState) {
        if (nextState == timeState) return
        this.timeState = nextState
        removeCallbacks(timeRunnable)
        postOnAnimation(timeRunnable)
    }

    /**
     * Only has an effect when the settings menu is open.
     */
    public fun pushStateToViews() {
        settingsMenu.refreshIfShowing(activeCapabilities, playbackState, metadataState, options)
    }

    /**
     * A negative position aborts. Otherwise the target is not clamped: at position 42, a delta of
     * -10 gives 32, while position 5 gives -5. The result goes to setAspectRatio.
     */
    fun seekBy(delta: Float) {
        val offset = timeState.timePosition
        if (offset < 0) return
        playerController?.setAspectRatio(offset + delta)
    }

    fun showControls() {
        setViewState(ShowControlsMutation)
        scheduleHide(2000)
    }

    fun setAppVisible(appVisible: Boolean) {
        setViewState(SetAppVisibleMutation(appVisible))
    }

    /**
     * Mutations are functions from the old state to a new one. A result equal to the current state
     * is dropped, so no layout is scheduled.
     */
    private fun setViewState(provider: (FloatingPlayerViewState) -> FloatingPlayerViewState) {
        val nextViewState = provider(viewState)
        if (nextViewState == viewState) return
        viewState = nextViewState
        scheduleUpdate()
    }

    /**
     * Passing the same instance again does nothing. The outgoing player gets the current view back
     * through attachView and loses the listener before the container is cleared. Both view calls
     * use runBlocking, which blocks the calling thread until they finish.
     */
    fun setPlayerInstance(player: VideoPlayer?) {
        if (playerController == player) return
        playerView?.let { view -> runBlocking { playerController?.attachView(view) } }
        playerController?.removeListener(playerListener)

        // Remove last playerView from view
        playerContainer.removeAllViews()

        playerController = player
        // Null when player is null, which leaves the container empty and the old snapshots in
        // place.
        playerView = runBlocking { player?.awaitAttachedView() }

        if (player != null) {
            playerView?.run {
                (parent as? ViewGroup)?.removeView(this)
                playerContainer.addView(this, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
            }

            // The listener reports only later changes, so the current snapshots are pulled
            // explicitly right after.
            player.addListener(playerListener)

            activeCapabilities = player.availableFeatures
            pushStateToViews()

            applyPlaybackState(player.playbackState)
            applyTimeState(player.timeState)
            setMetadataStateValue(player.metadataState)
            val nextOptions = player.options
            if (options != nextOptions) {
                options = nextOptions
                pushStateToViews()
            }

            updateWindowSize()
            scheduleUpdate()
        }
    }

    fun setScreenMode(screenMode: WindowMode) {
        setViewState(SetScreenModeMutation(screenMode))
        // Any visible message is hidden when the window mode changes.
        messageController.hide()
        this.postInvalidate()
    }

    /**
     * Each mutation below copies the state with exactly one field changed.
     */
    private class SetAppVisibleMutation(private val appVisible: Boolean) :
        (FloatingPlayerViewState) -> FloatingPlayerViewState {
        override fun invoke(viewState: FloatingPlayerViewState): FloatingPlayerViewState =
            viewState.copy(appVisible = appVisible)
    }

    /**
     * Clears only controlsVisible; touchControlsVisible remains.
     */
    private object HideControlsMutation : (FloatingPlayerViewState) -> FloatingPlayerViewState {
        override fun invoke(viewState: FloatingPlayerViewState): FloatingPlayerViewState =
            viewState.copy(controlsVisible = false)
    }

    private object ShowControlsMutation : (FloatingPlayerViewState) -> FloatingPlayerViewState {
        override fun invoke(viewState: FloatingPlayerViewState): FloatingPlayerViewState =
            viewState.copy(controlsVisible = true)
    }

    private object ShowTouchControlsMutation :
        (FloatingPlayerViewState) -> FloatingPlayerViewState {
        override fun invoke(viewState: FloatingPlayerViewState): FloatingPlayerViewState =
            viewState.copy(touchControlsVisible = true)
    }

    /**
     * Clears only touchControlsVisible; controlsVisible is kept.
     */
    private object ResetViewStateMutation :
        (FloatingPlayerViewState) -> FloatingPlayerViewState {
        override fun invoke(viewState: FloatingPlayerViewState): FloatingPlayerViewState =
            viewState.copy(touchControlsVisible = false)
    }

    private class SetScreenModeMutation(private val screenMode: WindowMode) :
        (FloatingPlayerViewState) -> FloatingPlayerViewState {
        override fun invoke(viewState: FloatingPlayerViewState): FloatingPlayerViewState =
            viewState.copy(windowMode = screenMode)
    }

    /**
     * An inner class, so it reads playbackState when it fires rather than when it is scheduled. If
     * playback has paused or ended by then, the controls stay.
     */
    private inner class HideControlsRunnable : Runnable {
        override fun run() {
            if (playbackState.isPlaying) {
                setViewState(HideControlsMutation)
            }
        }
    }

    /**
     * The id chooses which update method runs on target.
     */
    private class LayoutRunnable(
        private val id: Int,
        private val target: FloatingPlayerView
    ) :
        Runnable {
        override fun run() {
            when (id) {
                DEFAULT_INDEX -> target.updateControls()
                1 -> target.updateSubViews()
                else -> throw NullPointerException()
            }
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0

        /**
         * Seeks back by the prefs seconds and shows a message with that count. The message appears
         * even when seekBy returned early or no player is attached.
         */
        fun rewind(target: FloatingPlayerView) {
            val seekTimeFromPrefs: Int = target.seekTimeFromPrefs
            target.seekBy(-seekTimeFromPrefs.toFloat())
            val view: MessageView = target.messageController
            val context: Context = target.context as Context
            view.show(context.getString(R.string.player_go_backward, seekTimeFromPrefs))
        }

        /**
         * Same as rewind, but with a positive delta and the forward message.
         */
        fun fastForward(target: FloatingPlayerView) {
            val seekTimeFromPrefs: Int = target.seekTimeFromPrefs
            target.seekBy(seekTimeFromPrefs.toFloat())
            val view: MessageView = target.messageController
            val context: Context = target.context as Context
            view.show(context.getString(R.string.player_go_forward, seekTimeFromPrefs))
        }
    }
}
