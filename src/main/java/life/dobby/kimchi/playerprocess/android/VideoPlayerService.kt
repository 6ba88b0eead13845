/*
 * Runs a started and bound Android service that owns one VideoPlayer and a floating overlay
 * window, with every collaborator resolved lazily from a Koin scope tied to the service. onCreate
 * configures the player, registers listeners and receivers and wires the floating controller,
 * while onStartCommand and the binder route requests into openVideo, setFloatingEnabled and
 * setAppVisible. Player settings carry over between service instances through companion fields:
 * releasePlayer stores the player options, and the next instance's prepareVideoPlayer restores
 * them. onDestroy undoes the floating setup, then releases the player, closes the scope and
 * cancels the coroutine scope.
 */
package life.dobby.kimchi.playerprocess.android

import android.app.Service
import android.content.ComponentCallbacks
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.IBinder
import android.provider.Settings
import android.view.View
import androidx.core.view.doOnLayout
import app.domain.models.VideoSource
import app.player.state.VideoPlayer
import app.player.state.VideoPlayerOptions
import app.player.usecase.OpenYouTubePlaylistUseCase
import app.player.usecase.OpenYouTubeVideoUseCase
import app.player.usecase.PlayerHistoryBundle
import app.floating.service.FloatingServiceCallbacks
import app.floating.service.ServiceBinder
import app.player.logging.PlayerStateBroadcaster
import app.floating.state.FloatingWindowController
import app.floating.view.FloatingPlayerView
import app.player.notification.ForegroundController
import app.player.screen.ScreenOffPauser
import app.player.screen.ScreenStateMonitor
import app.player.youtube.YouTubeRenderer
import app.video.renderer.state.VideoQuality
import app.prefs.PrefsStore
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import life.dobby.kimchi.domain.models.PlayableVideo
import life.dobby.kimchi.playerprocess.domain.player.PlayerRequestObject
import org.koin.android.ext.android.getKoin
import org.koin.core.scope.KoinScopeComponent
import org.koin.core.scope.Scope
import org.koin.core.scope.newScope
import timber.log.Timber

class VideoPlayerService : Service(), KoinScopeComponent {

    /**
     * Created on first access, and each lazy field below resolves from it, so those fields must be
     * touched before closeScope() in onDestroy ends it.
     */
    override val scope: Scope by lazy { newScope(this) }

    /**
     * First resolved inside prepareVideoPlayer during onCreate, so the player exists before any
     * command or bind reaches the service.
     */
    val player by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { scope.get<VideoPlayer>() }
    private val serviceScope = MainScope()
    private val localVideoController by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { scope.get<PlayerHistoryBundle>() }
    private val remoteVideoController by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { scope.get<OpenYouTubeVideoUseCase>() }
    private val playlistController by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { scope.get<OpenYouTubePlaylistUseCase>() }
    /**
     * PrefsStore comes from the global Koin container rather than the service scope; the cast
     * selects the ComponentCallbacks getKoin extension.
     */
    private val settings by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        (this as ComponentCallbacks).getKoin().get<PrefsStore>()
    }
    private val eventSubscriber by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { scope.get<PlayerStateBroadcaster>() }
    private val receiverManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { scope.get<ScreenStateMonitor>() }
    private val lifecycleObserver by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { scope.get<ScreenOffPauser>() }
    private val floatingController by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { scope.get<FloatingWindowController>() }
    private val foregroundController by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { scope.get<ForegroundController>() }
    /**
     * Guards releasePlayer, so the options are saved and destroy is called once per instance even
     * though both killSelf and onDestroy release.
     */
    private var playerActive = true

    override fun onCreate() {
        super.onCreate()
        Timber.d("onCreate")
        prepareVideoPlayer()
        // The broadcaster is added as a listener on its own videoPlayer and removed again in
        // onDestroy.
        eventSubscriber.videoPlayer.addListener(eventSubscriber)
        // Each registers at most once and never after destroy.
        receiverManager.initialize()
        lifecycleObserver.initialize()
        val controller = floatingController
        controller.delegate = FloatingServiceCallbacks(this)
        // A receiver is registered only when none is held, and onDestroy unregisters it and clears
        // the field, so registration and unregistration stay paired.
        if (controller.closeDialogsReceiver == null) {
            val filter = IntentFilter()
            filter.addAction("android.intent.action.CLOSE_SYSTEM_DIALOGS")
            val receiver = controller.CloseDialogsReceiver()
            controller.context.registerReceiver(receiver, filter)
            controller.closeDialogsReceiver = receiver
        }
        controller.update()
        // Companion flag that other code can read without binding; both killSelf and onDestroy
        // clear it.
        isRunning = true
        playerActive = true
    }

    override fun onDestroy() {
        super.onDestroy()
        Timber.d("onDestroy")
        isRunning = false
        eventSubscriber.videoPlayer.removeListener(eventSubscriber)
        receiverManager.destroy()
        lifecycleObserver.destroy()
        val controller = floatingController
        // The destroyed flag makes this floating teardown run once; the container is removed from
        // the window manager only while attached, since WindowManager rejects removing a view it
        // does not hold.
        if (!controller.destroyed) {
            if (controller.attached) {
                controller.windowManager.removeView(controller.bufferContainer)
            }
            controller.bufferContainer.removeAllViews()
            // A failure to disable the orientation listener is logged and teardown continues.
            try {
                controller.orientationListener.disable()
            } catch (e: Throwable) {
                Timber.e(e, "Failed to disable orientation listener")
            }
            controller.closeDialogsReceiver?.let {
                controller.context.unregisterReceiver(it)
                controller.closeDialogsReceiver = null
            }
            controller.playerView?.let {
                it.listeners = it.listeners - controller.playerViewListener
            }
            // Detaches the view from the player and drops queued handler messages so no callback
            // runs against a destroyed service.
            controller.playerView?.let {
                it.cancelHideCallback()
                it.setPlayerInstance(null)
                it.listeners = emptyList()
                it.mainHandler.removeCallbacksAndMessages(null)
                it.handler?.removeCallbacksAndMessages(null)
                it.controlsView.observer = null
            }
            controller.playerView = null
            val modeManager = controller.modeManager
            // Modes are detached only if setFloatingEnabled initialized the manager; switching to
            // null first leaves no active mode during detach.
            if (modeManager.initialized && !modeManager.destroyed) {
                modeManager.switchMode(null)
                modeManager.defaultMode.detach()
                modeManager.expandedMode.detach()
                modeManager.dismissMode.detach()
                modeManager.destroyed = true
            }
            controller.destroyed = true
        }
        // The foreground state and player are released before closeScope because both objects come
        // from that scope.
        foregroundController.destroy()
        releasePlayer()
        closeScope()
        serviceScope.cancel()
    }

    private fun prepareVideoPlayer() {
        Timber.d("prepareVideoPlayer")

        // Sets a static flag on YouTubeRenderer from a boolean preference whose key is the store's
        // value cast to String, defaulting to false.
        YouTubeRenderer.autoPlayFlag =
            settings.prefs.getBoolean(settings.disableMediaSourceKey.value as String, false)
        // A state saved from the previous player instance takes priority over the stored quality preference
        savedPlayerState?.let {
            player.setQualityLevel(it.qualityLevel)
            player.setPlaybackRate(it.playbackRate)
            player.setSubtitle(it.subtitle)
        } ?: kotlin.run {
            player.setQualityLevel(
                VideoQuality.values().find { quality -> quality.key.equals(settings.videoQuality, true) }
                    ?: VideoQuality.Auto)
        }
    }

    /**
     * Every bind returns a new ServiceBinder wrapping this service.
     */
    override fun onBind(intent: Intent): IBinder = ServiceBinder(this)

    override fun onUnbind(intent: Intent?): Boolean {
        Timber.d("onUnbind: floating: ${floatingController.enabled}")

        // After the last client unbinds, the service keeps running only when a video is loaded and
        // the overlay is enabled; returning false means onRebind is never called.
        when {
            player.metadataState.currentVideo != null && floatingController.enabled -> {
                // Don't do anything
            }
            else -> {
                Timber.d("this service is doing nothing")
                killSelf()
            }
        }

        return false
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val action = intent?.action
        Timber.d("onStartCommand: ${intent?.action}")
        // Actions "open_video" and "set_app_visible" need a Parcelable "arg" extra, which the !!
        // turns into a precondition; a null or unknown action does nothing.
        when (action) {
            "open_video" -> {
                val arg = intent!!.getParcelableExtra<VideoPlayerServiceIntents.OpenVideo>("arg")!!
                // The saved quality is cleared first, so the reset applies to this open.
                if (arg.clearSavedQuality) {
                    tryClearSavedQuality()
                }
                openVideo(arg.requestObject)
                // openVideo has only launched a coroutine at this point, so the overlay may open
                // while the video is still loading.
                if (arg.autoShowOverlay) {
                    setFloatingEnabled(true)
                }
            }
            "clear_saved_quality" -> tryClearSavedQuality()
            "set_app_visible" -> {
                val appVisible = intent!!.getParcelableExtra<VideoPlayerServiceIntents.SetAppVisible>("arg")!!.appVisible
                setAppVisible(appVisible)
            }
            "stop" -> killSelf()
            "pause_video" -> player.pause()
        }
        // START_NOT_STICKY means the system does not recreate the service after killing it.
        return START_NOT_STICKY
    }

    /**
     * Drops the foreground state and releases the player before stopSelf; the releasePlayer call
     * that onDestroy makes later becomes a no-op through playerActive.
     */
    fun killSelf() {
        Timber.d("killSelf")
        isRunning = false
        foregroundController.setForegroundActive(false)
        releasePlayer()
        stopSelf()
    }

    fun openVideo(requestObject: PlayerRequestObject) {
        Timber.d("openVideo")
        // A pending reset, set by tryClearSavedQuality, replaces any quality restored from
        // savedPlayerState with the stored preference once, synchronously before loading starts.
        if (savedQualityPending) {
            player.setQualityLevel(
                VideoQuality.values().find { it.key.equals(settings.videoQuality, true) }
                    ?: VideoQuality.Auto)
            savedQualityPending = false
        }
        // Loading runs on the main-thread serviceScope, cancelled in onDestroy; only the first
        // non-null request field is used, and an all-null request loads nothing.
        serviceScope.launch {
            when {
                requestObject.localVideo != null -> {
                    val localVideo = requestObject.localVideo.video
                    // A local file becomes a single-item queue; its id gets a "local:" prefix, so
                    // id 42 becomes "local:42", and the content URI string fills two fields.
                    val video = PlayableVideo(
                        VideoSource.Local,
                        "local:${localVideo.id}",
                        localVideo.contentUri.toString(),
                        localVideo.title,
                        null,
                        localVideo.filePath,
                        localVideo.contentUri.toString(),
                        localVideo.durationMillis,
                        localVideo.width,
                        localVideo.height
                    )
                    localVideoController.player.loadQueue(listOf(video), 0)
                    localVideoController.playbackHistoryLogger.logVideo(video)
                }
                // The use cases are invoked as functions.
                requestObject.ytVideo != null -> remoteVideoController(requestObject.ytVideo.videoId)
                requestObject.ytPlaylist != null -> with(requestObject.ytPlaylist) {
                    playlistController(listId, videoId, index, cookie)
                }
            }
        }
    }

    private fun setAppVisible(value: Boolean) {
        Timber.d("setAppVisible: $value")
        // The screen state is refreshed only while the monitor is not destroyed.
        if (!receiverManager.destroyed) {
            receiverManager.refreshScreenState("requestForceUpdate")
        }
        // The view is told only on an actual change.
        if (floatingController.appVisible != value) {
            floatingController.appVisible = value
            floatingController.playerView?.setAppVisible(value)
        }
    }

    fun setFloatingEnabled(enabled: Boolean) {
        // From API 23, the overlay is enabled only with draw-overlay permission; enabled=true
        // without it yields state=false, which turns the overlay off and the foreground state off.
        val state = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Settings.canDrawOverlays(this@VideoPlayerService) && enabled
        } else {
            enabled
        }
        Timber.d("setFloatingEnabled: $enabled, final: $state")
        val controller = floatingController
        if (controller.enabled != state) {
            controller.enabled = state
            controller.update()
            // The floating view and mode manager are built on the first state change, and the
            // manager starts in defaultMode and is initialized once.
            if (controller.playerView == null) {
                val playerView = FloatingPlayerView(controller.context)
                playerView.listeners = playerView.listeners + controller.playerViewListener
                playerView.setAppVisible(controller.appVisible)
                playerView.globalPrefs = controller.globalPrefs
                controller.playerView = playerView
                val modeManager = controller.modeManager
                if (!modeManager.initialized && !modeManager.destroyed) {
                    modeManager.playerView = playerView
                    modeManager.bufferView = controller.bufferContainer
                    modeManager.defaultMode.attach(modeManager)
                    modeManager.expandedMode.attach(modeManager)
                    modeManager.dismissMode.attach(modeManager)
                    modeManager.switchMode(modeManager.defaultMode)
                    modeManager.initialized = true
                }
            }
            if (state) {
                // Blocks the main thread until the placeholder view is created.
                val placeholder: View = runBlocking { controller.createPlaceholderView() }
                controller.bufferContainer.attachView(placeholder)
                controller.modeManager.activeMode?.onActivated()
                // The player is attached only once the floating view has been laid out
                controller.playerView?.doOnLayout {
                    runBlocking { controller.replacePlaceholder(placeholder) }
                    controller.playerView?.setPlayerInstance(controller.player)
                    controller.playerView?.showControls()
                }
                try {
                    controller.orientationListener.enable()
                } catch (e: Throwable) {
                    Timber.e(e, "Failed to enable orientation listener")
                }
            } else {
                // Disabling deactivates the mode and unhooks the player, but keeps the view for
                // reuse.
                controller.modeManager.activeMode?.onDeactivated()
                controller.playerView?.setPlayerInstance(null)
                try {
                    controller.orientationListener.disable()
                } catch (e: Throwable) {
                    Timber.e(e, "Failed to disable orientation listener")
                }
            }
        }
        // Runs on every call, even when the state did not change.
        foregroundController.setForegroundActive(state)
    }

    fun tryClearSavedQuality() {
        Timber.d("tryClearSavedQuality")
        // Only marks the reset; it takes effect at the next openVideo.
        savedQualityPending = true
    }

    fun releasePlayer() {
        if (playerActive.not()) {
            return
        }
        // The options are saved before destroy so the next instance's prepareVideoPlayer can
        // restore them.
        savedPlayerState = player.options
        player.destroy()
        playerActive = false
    }

    /**
     * These fields belong to the class, not the instance, so they outlive one service and carry
     * state to the next within the process.
     */
    companion object {
        @JvmStatic
        var isRunning: Boolean = false
        @JvmStatic
        private var savedPlayerState: VideoPlayerOptions? = null
        @JvmStatic
        private var savedQualityPending = false
    }
}
