/*
 * Hosts the full-screen video player. On a first launch with the action "open" it passes a
 * PlayerRequestObject to the player service through the view model; otherwise it returns to
 * MainActivity when VideoPlayerService is not running. onCreate ties the layout to PlayerViewModel
 * with selectSubscribe: each chosen set of PlayerState properties drives one subscriber object
 * built with this activity, and click, seek and gesture listeners are built the same way. onResume
 * asks the view model to install the player view when none is attached. onPause then either kills
 * the service, switches to the floating overlay player when overlay permission is granted, or
 * pauses.
 */
package life.dobby.kimchi.playerprocess.ui.player

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.media.AudioManager
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.main.core.databinding.ActivityPlayerBinding
import app.player.overlay.MessageView
import app.player.overlay.PlayerSettingsMenu
import player.viewmodel.ControlsTouchListener
import player.viewmodel.ControlsVisibilityListener
import player.viewmodel.InsetsListener
import player.viewmodel.InstallViewCoroutine
import player.viewmodel.LoadingBarVisibility
import player.viewmodel.LockButtonListener
import player.viewmodel.PlayPauseButtonUpdater
import player.viewmodel.PlayRequestAction
import player.viewmodel.PlayerControlListener
import player.viewmodel.PlayerFocusToggle
import player.viewmodel.PlayerSeekFeedbackCollector
import player.viewmodel.PlayerSeekListener
import player.viewmodel.PlayerSystemControlListener
import player.viewmodel.PlayerViewModel
import player.viewmodel.SeekBarUpdater
import player.viewmodel.ServiceStopAction
import player.viewmodel.SetBooleanStateReducer
import player.viewmodel.SettingsClickListener
import player.viewmodel.SettingsMenuUpdater
import player.viewmodel.SystemUiVisibility
import player.viewmodel.TitleBinder
import player.viewmodel.YouTubeButtonVisibility
import app.screen.tracking.ScreenTracker
import app.overlay.OverlayPermissionRequester
import com.airbnb.mvrx.viewModel
import com.skydoves.balloon.ArrowConstraints
import com.skydoves.balloon.BalloonAnimation
import com.skydoves.balloon.createBalloon
import kotlinx.coroutines.launch
import life.dobby.kimchi.R
import life.dobby.kimchi.feats.main.MainActivity
import life.dobby.kimchi.playerprocess.android.VideoPlayerService
import life.dobby.kimchi.playerprocess.domain.player.PlayerRequestObject
import life.dobby.kimchi.playerprocess.services.pref.PlayerActivityPrefs
import org.koin.android.ext.android.inject
import timber.log.Timber
import unnamed.PlayerButtonClickListener
import unnamed.PlayerControlLambda
import unnamed.PlayerLockLambda
import unnamed.PlayerSkipVisibilityLambda

// 플레이어 화면
class PlayerActivity : AppCompatActivity() {

  /**
   * The internal property gets a mangled JVM getter name, so the JvmName keeps a plain
   * getViewModel for the Java listener and subscriber classes that receive this activity.
   */
  @get:JvmName("getViewModel")
  internal val viewModel: PlayerViewModel by viewModel()
  /**
   * Only read and written for the one-time PiP tooltip in onCreate.
   */
  private val prefs: PlayerActivityPrefs by inject()
  /**
   * Holds this activity from onCreate until onDestroy, and receives the request code of every
   * activity result.
   */
  internal val overlayHelper: OverlayPermissionRequester by inject()
  private val analyticsLogger: ScreenTracker by inject()

  lateinit var settingsMenu: PlayerSettingsMenu

  /**
   * Created in onCreate over the video container; the setter stays private so only this class
   * replaces it.
   */
  lateinit var systemControl: PlayerSystemControlFeature
    private set

  /**
   * onPause reads this with isFinishing: when both are true, the service is killed before the
   * floating-player check runs.
   */
  internal var closeRequested = false

  internal var isFullscreen = false
  internal var hasStartedPlayback = false

  lateinit var binding: ActivityPlayerBinding

  /** Whether the volume / brightness overlay is shown (PlayerControlLambda). */
  @JvmField
  var volumeControlVisible = false

  @JvmField
  var brightnessControlVisible = false

  /**
   * Wraps binding.messageView; assigned in onCreate, so it must not be read before then.
   */
  lateinit var messageToastController: MessageView
    private set

  /**
   * Runs after the back press may already have finished the activity. If this is the only activity
   * in its task, MainActivity opens, so leaving the player lands on the main screen instead of
   * leaving the app. Enter animation 0 means MainActivity appears with no entry animation while
   * this screen fades out.
   */
  private fun returnToMainIfRoot() {
    if (isTaskRoot) {
      startActivity(Intent(applicationContext, MainActivity::class.java))
      overridePendingTransition(0, R.anim.fade_out)
    }
  }

  override fun onActivityResult(
    requestCode: Int,
    resultCode: Int,
    data: Intent?
  ) {
    super.onActivityResult(requestCode, resultCode, data)
    Timber.d("onActivityResult")
    // Only the request code is forwarded; resultCode and data are not used here.
    overlayHelper.onActivityResult(requestCode)
  }

  override fun onBackPressed() {
    super.onBackPressed()
    Timber.d("onBackPressed")
    returnToMainIfRoot()
  }

  override fun onConfigurationChanged(newConfig: Configuration) {
    super.onConfigurationChanged(newConfig)
    // 인셋을 다시 적용한다
    binding.root.requestApplyInsets()
    // Orientation is stored in state, which drives system UI visibility through PlayerState::isLandscape.
    viewModel.updateState(SetBooleanStateReducer(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE))
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    binding = ActivityPlayerBinding.inflate(layoutInflater)
    setContentView(binding.root)
    // Hardware volume keys adjust media volume, not ringer volume, while this screen is in front.
    volumeControlStream = AudioManager.STREAM_MUSIC
    // Paired with setActivity(null) in onDestroy.
    overlayHelper.setActivity(this)

    // 저장된 상태가 없다면 재생을 시작한다
    if (savedInstanceState == null && intent.action == "open") {
      // Defaults to false when the extra is absent, so nothing is stopped unless the caller asks.
      val clearSavedQuality = intent.getBooleanExtra("clearSavedQuality", false)
      // Expects a PlayerRequestObject under "requestObject" whenever the action is "open".
      val request = intent.getParcelableExtra<PlayerRequestObject>("requestObject")!!

      // The stop action is queued before the play request, so the service gets them in that order.
      if (clearSavedQuality) {
        viewModel.serviceBridge.runWhenConnected(ServiceStopAction.instance)
      }

      viewModel.serviceBridge.runWhenConnected(PlayRequestAction(request))
    } else {
      // 서비스가 죽어있으면 메인으로 넘긴다
      Timber.d("isServiceRunning: ${VideoPlayerService.isRunning}")
      // finish() only marks the activity; the rest of onCreate still runs and sets up views and
      // subscriptions before it closes.
      if (VideoPlayerService.isRunning.not()) {
        startActivity(Intent(applicationContext, MainActivity::class.java))
        overridePendingTransition(0, R.anim.fade_out)
        finish()
      }
    }

    // 시스템 바 아래까지 레이아웃을 확장한다
    window.decorView.systemUiVisibility =
      View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
        View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN

    // 시스템 바 배경을 직접 그린다
    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)

    // 디스플레이 컷아웃 영역까지 그린다
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
      // SHORT_EDGES exists only from API 28, hence the version check.
      window.attributes.layoutInDisplayCutoutMode =
        WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
    }

    // 컨트롤이 보이지 않는 영역에서 감추거나 표시되는 처리
    binding.root.setOnTouchListener(ControlsTouchListener(this))
    // Paired with the requestApplyInsets on the next line, which triggers the first pass through
    // this listener.
    binding.root.setOnApplyWindowInsetsListener(InsetsListener(this))
    binding.root.requestApplyInsets()

    with(binding) {
      // 가로 모드 / 컨트롤 표시 상태 옵저버
      with(viewModel) {
        // MvRx calls the subscriber with the selected properties whenever any of them changes. The
        // activity is the lifecycle owner, so delivery stops when it is destroyed.
        selectSubscribe(
          this@PlayerActivity,
          PlayerState::isLandscape,
          PlayerState::showControls,
          subscriber = SystemUiVisibility(this@PlayerActivity).asSubscriber()
        )
      }
      // 로딩 상태에서 로딩바를 표시한다
      with(viewModel) {
        selectSubscribe(this@PlayerActivity, PlayerState::isLoading, subscriber = LoadingBarVisibility(this@PlayerActivity).asSubscriber())
      }
      // 시청 컨트롤이 표시되는지 보여주는 옵저버를 단다
      with(viewModel) {
        selectSubscribe(this@PlayerActivity, PlayerState::showControls, subscriber = ControlsVisibilityListener(this@PlayerActivity).asSubscriber())
      }
      // 시청 중인 영상의 제목을 바인딩한다
      with(viewModel) {
        selectSubscribe(this@PlayerActivity, PlayerState::playingVideo, subscriber = TitleBinder(this@PlayerActivity).asSubscriber())
      }
      // 메시지 토스트 바인딩
      messageToastController = MessageView(binding.messageView)

      // 컨트롤 - 플레이 / 스톱
      with(viewModel) {
        selectSubscribe(
          this@PlayerActivity,
          PlayerState::showPlayButton,
          PlayerState::isPlaying,
          subscriber = PlayPauseButtonUpdater(this@PlayerActivity).asSubscriber()
        )
      }

      // 컨트롤 - 스킵 버튼
      with(viewModel) {
        // The same subscriber class serves both the skip buttons and the ended state; the first
        // argument differs (0 here, 1 below).
        selectSubscribe(this@PlayerActivity, PlayerState::showSkipButtons, subscriber = PlayerSkipVisibilityLambda(0, this@PlayerActivity).asSubscriber())
      }

      // 컨트롤 - 재생 종료 상태 옵저버
      with(viewModel) {
        selectSubscribe(this@PlayerActivity, PlayerState::isEnded, subscriber = PlayerSkipVisibilityLambda(1, this@PlayerActivity).asSubscriber())
      }

      // 컨트롤 - 재생 / 일시정지 버튼
      binding.playPauseButton.setOnClickListener(PlayerButtonClickListener(2, this@PlayerActivity))

      // 컨트롤 - 다음 버튼
      binding.skipNextButton.setOnClickListener(PlayerButtonClickListener(3, this@PlayerActivity))

      // 컨트롤 - 이전 버튼
      binding.skipPrevButton.setOnClickListener(PlayerButtonClickListener(0, this@PlayerActivity))

      // 컨트롤 - 다시 재생 버튼
      binding.replayButton.setOnClickListener(PlayerButtonClickListener(1, this@PlayerActivity))

      // 컨트롤 - 유튜브 버튼 활성/비활성
      with(viewModel) {
        selectSubscribe(this@PlayerActivity, PlayerState::isPlayingYouTubeVideo, subscriber = YouTubeButtonVisibility(this@PlayerActivity).asSubscriber())
      }

      // 컨트롤 - 유튜브 버튼
      binding.youtubeButton.setOnClickListener(PlayerControlClickListener(0, this@PlayerActivity))

      // 컨트롤 - 재생목록 버튼
      binding.playlistButton.setOnClickListener(PlayerControlClickListener(1, this@PlayerActivity))

      // 컨트롤 - 화면 방향 버튼
      binding.orientationButton.setOnClickListener(PlayerControlClickListener(2, this@PlayerActivity))

      // 컨트롤 - PIP 버튼
      binding.pipButton.setOnClickListener(PlayerControlClickListener(3, this@PlayerActivity))

      // 컨트롤 - 닫기 버튼
      binding.closeButton.setOnClickListener(PlayerControlClickListener(4, this@PlayerActivity))

      // 설정 메뉴를 만든다
      settingsMenu = PlayerSettingsMenu(this@PlayerActivity, binding.settingsButton, PlayerControlListener(this@PlayerActivity))
      // settingsMenu is already assigned at this point, so the lateinit is initialized before the
      // first update is delivered.
      with(viewModel) {
        selectSubscribe(
          this@PlayerActivity,
          PlayerState::playerCapabilities,
          PlayerState::playerPlaybackState,
          PlayerState::playerMetadataState,
          PlayerState::playerOptions,
          subscriber = SettingsMenuUpdater(this@PlayerActivity).asSubscriber()
        )
      }

      // 설정 버튼
      binding.settingsButton.setOnClickListener(SettingsClickListener(this@PlayerActivity))

      // 영상 재생과 시크바를 연동한다
      with(viewModel) {
        // Position and duration arrive together, so the updater always gets both values from the
        // same state.
        selectSubscribe(
          this@PlayerActivity,
          PlayerState::playerTimePosition,
          PlayerState::playerDuration,
          subscriber = SeekBarUpdater(this@PlayerActivity).asSubscriber()
        )
      }

      // 컨트롤 - 유튜브 seekBar
      binding.seekBar.youtubePlayerSeekBarListener = PlayerSeekListener(this@PlayerActivity)

      // 영상 영역을 제스처 받는 영역으로 잡는다
      systemControl = PlayerSystemControlFeature(this@PlayerActivity, binding.videoViewContainer)

      // 볼륨/밝기 변경 이벤트를 받는다
      with(systemControl) {
        listener = PlayerSystemControlListener(this@PlayerActivity)
      }
      with(viewModel) {
        // Two subscribers (arguments 0 and 1) watch the same mode and value pair, one per concern.
        selectSubscribe(
          this@PlayerActivity,
          PlayerState::systemControlMode,
          PlayerState::systemControlValue,
          subscriber = PlayerControlLambda(0, this@PlayerActivity).asSubscriber()
        )
      }

      // 볼륨 / 화면 밝기를 컨트롤하는 위젯 바인딩
      with(viewModel) {
        selectSubscribe(
          this@PlayerActivity,
          PlayerState::systemControlMode,
          PlayerState::systemControlValue,
          subscriber = PlayerControlLambda(1, this@PlayerActivity).asSubscriber()
        )
      }

      // 시크 피드백을 표시한다
      lifecycleScope.launch(
        block = PlayerSeekFeedbackCollector(this@PlayerActivity)
      )

      // 컨트롤을 잠글 것인지 결정한다
      with(viewModel) {
        selectSubscribe(this@PlayerActivity, PlayerState::showLockControl, subscriber = PlayerLockLambda(0, this@PlayerActivity).asSubscriber())
      }

      // 컨트롤 잠금 옵저버 붙임
      with(viewModel) {
        selectSubscribe(this@PlayerActivity, PlayerState::locked, subscriber = PlayerLockLambda(1, this@PlayerActivity).asSubscriber())
      }

      // 컨트롤 잠금 버튼
      binding.lockButton.setOnClickListener(LockButtonListener(this@PlayerActivity))

      // Runs only after every subscription above is registered.
      viewModel.updateState(PlayerFocusToggle)

      // 툴팁을 한번만 노출되게한다
      if (prefs.isPipButtonTooltipConsumed.not()) {
        prefs.isPipButtonTooltipConsumed = true

        try {
          createBalloon(this@PlayerActivity) {
            setArrowSize(10)
            setArrowConstraints(ArrowConstraints.ALIGN_ANCHOR)
            setPadding(10)
            // Wraps its text: Balloon 1.2.7 does that by default and refuses a size that isn't positive.
            setCornerRadius(5f)
            setTextResource(R.string.player_activity_pip_button_tooltip)
            setTextSize(14f)
            setTextColorResource(R.color.white)
            setBackgroundColorResource(R.color.tint_tooltip)
            setBalloonAnimation(BalloonAnimation.FADE)
            setLifecycleOwner(this@PlayerActivity)
            // 4000 ms dismisses the tooltip after four seconds; setLifecycleOwner also removes it
            // with the activity.
            setAutoDismissDuration(4000L)
          }
            .also {
              // Balloon shows only on an attached anchor, so it waits for the button to be attached.
              binding.pipButton.post { it.showAlignTop(binding.pipButton) }
            }
        } catch (t: Throwable) {
          // Any failure building or showing the tooltip is logged, and onCreate carries on.
          Timber.e(t, "Failed to open pip tooltip")
        }
      }

      // On recreation savedInstanceState is non-null, so the orientation is requested only on the
      // first creation.
      if (savedInstanceState == null && intent != null) {
        // 가로 모드 여부를 확인한다
        val portrait = intent.getBooleanExtra("landscape", false)

        // True only when the "landscape" extra is true (default false). SENSOR_LANDSCAPE lets the
        // sensor choose either landscape side.
        if (portrait) {
          requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        }
      }
    }
  }

  override fun onDestroy() {
    super.onDestroy()
    Timber.d("onDestroy")
    // Drops the reference so the helper does not keep a destroyed activity.
    overlayHelper.setActivity(null)
  }

  override fun onPause() {
    super.onPause()
    // Read once, then used by both the log and the branch below.
    val permissionGranted = overlayHelper.hasPermission()

    Timber.d("onPause: isFinishing: $isFinishing, hasPermission: $permissionGranted")
    Timber.d("onPause: isFinishingToClose: $closeRequested")

    // 닫기 요청으로 액티비티가 종료될 때 -> 서비스 죽임
    if (isFinishing && closeRequested) {
      Timber.d("onPause: killing the service to close")

      // Checked first, so a close request kills the service even when overlay permission would
      // otherwise make the player float.
      return viewModel.killService()
    }

    // 오버레이 권한이 허용된 상태면 오버레이 플레이어로 바꾼다
    if (permissionGranted) {
      Timber.d("onPause: switching to floating player")

      // Example: the user presses home with permission granted. isFinishing is false and
      // permissionGranted is true, so the player is marked floating and the activity finishes
      // itself.
      viewModel.setFloating(true)
      return finish()
    }

    // 액티비티가 없어질 때 -> 서비스 죽임
    if (isFinishing) {
      Timber.d("onPause: killing the service")

      // Without overlay permission, a back press ends here: isFinishing is true, so the service is
      // killed.
      return viewModel.killService()
    }

    Timber.d("onPause: pausing the video")
    // Reached only when the activity is not finishing and has no overlay permission, such as home
    // pressed without the permission; the video pauses and floating stays off.
    viewModel.player.pause()

    // 오버레이 플레이어 전환을 막는다
    viewModel.setFloating(false)
  }

  override fun onResume() {
    super.onResume()
    Timber.d("onResume")

    // 붙어 있는 플레이어 뷰가 없을 때만 컨테이너에 새로 붙인다
    val containerView = binding.videoViewContainer
    val layoutParams = ViewGroup.LayoutParams(
      ViewGroup.LayoutParams.MATCH_PARENT,
      ViewGroup.LayoutParams.MATCH_PARENT
    )
    with(viewModel) {
      // Installs a view only when the reference is null or already cleared. The earlier job is
      // cancelled first so a pending install does not run alongside the new one. The job lives in
      // viewModelScope, so it outlives a recreated activity.
      if (playerViewRef?.get() == null) {
        playerViewJob?.cancel()
        playerViewJob = viewModelScope.launch(
          block = InstallViewCoroutine(this, containerView, layoutParams)
        )
      }
    }

    // 화면진입 로깅
    try {
      // A tracking failure is logged and swallowed, so onResume still completes.
      analyticsLogger.trackScreen("PlayerActivity", true)
    } catch (t: Throwable) {
      Timber.e(t, "Failed to log current screen")
    }
  }

  /**
   * Empty; declares no members.
   */
  companion object
}

/**
 * The screen's subscribers are Java Function classes without type arguments; this hands one to
 * selectSubscribe under the function type it is called with.
 */
@Suppress("UNCHECKED_CAST")
private fun <T> Any.asSubscriber(): T = this as T
