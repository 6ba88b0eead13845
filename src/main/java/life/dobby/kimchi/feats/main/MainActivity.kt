/*
 * Hosts the main screen: a bottom navigation bar over four tab fragments driven by a TabNavigator,
 * plus pushed screens, dialogs, snackbars and incoming video links. onCreate wires things in
 * order: view binding, dark-mode state, the navigator with its listener and tab list, back-stack
 * and bottom-nav listeners, player and scanning hooks, the exit dialog, then first-launch
 * permission and intent handling. Navigator callbacks (onTabSelected, onFragmentChanged,
 * onFragmentSwitched, onDialogShown) keep the bottom bar, snackbar and screen tracking in step.
 * Back presses go to the current fragment first, then pop the stack, and only at a tab root show
 * the exit dialog.
 */
package life.dobby.kimchi.feats.main

import android.content.Intent
import android.content.res.Configuration
import android.media.AudioManager
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import app.remoteconfig.BackPressListener
import app.remoteconfig.RemoteConfig
import app.domain.localvideo.LocalVideoScanner
import app.common.core.features.exitdialog.ExitDialogFeature
import app.navigation.NavItemReselectedListener
import app.navigation.NavItemSelectedListener
import app.menu.ToastPresenter
import d.a.a.nav.BackStackListener
import d.a.a.nav.NavListener
import d.a.a.nav.TabNavigator
import app.ads.AdBanner
import app.usage.BannerEligibility
import app.storage.StoragePermissionChecker
import app.player.launch.PlayerLauncher
import app.screen.tracking.ScreenTracker
import app.share.PrefCookieStore as DarkModeState
import app.core.common.ui.applyInsets
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.transition.MaterialSharedAxis
import io.reactivex.disposables.CompositeDisposable
import java.lang.ref.WeakReference
import kotlinx.coroutines.launch
import life.dobby.kimchi.R
import app.ui.binding.MainNavBinding as ActivityMainBinding
import life.dobby.kimchi.feats.browser.BrowserFragment
import life.dobby.kimchi.feats.exitdialog.ExitMrecDialogFeature
import life.dobby.kimchi.feats.exitdialog.ExitNativeDialogFeature
import life.dobby.kimchi.feats.files.FilesFragment
import life.dobby.kimchi.feats.home.HomeFragment
import life.dobby.kimchi.feats.settings.SettingsWrapperFragment
import life.dobby.kimchi.services.pref.SharedPref
import life.dobby.kimchi.services.pref.UsageDataPref
import life.dobby.kimchi.navigation.openFragment
import org.koin.core.component.inject
import org.koin.core.scope.KoinScopeComponent
import org.koin.core.scope.newScope
import org.koin.core.scope.Scope
import timber.log.Timber

/**
 * MainActivity
 * - 아래 기능들을 관리함.
 *   - 하단 네비게이션바     : 클릭 상태, 표시 여부, 탭 전환
 *   - 화면 전환             : Fragment 전환, BackStack 처리
 */
class MainActivity : AppCompatActivity(), NavListener, TabNavigator.TabListener, ToastPresenter,
    KoinScopeComponent {
    /**
     * Activity-owned Koin scope, created on first use; permissionManager is resolved from it, and
     * closeScope in onDestroy ends it along with the activity.
     */
    override val scope: Scope by lazy { newScope(this) }

    companion object {

        const val initialTab = 0

        /**
         * Bundle key for the selected tab index; it is written only when the index is non-negative
         * and read back with -1 as the default.
         */
        private const val KEY_NAV_TAB_INDEX = "_nav#tab_index"

        @JvmStatic
        fun selectTab(activity: MainActivity, position: Int) {
            // Keeps the position inside the tab list, e.g. with four tabs 9 becomes 3 and -2
            // becomes 0; the list must be non-empty, since coerceIn rejects the range 0..-1.
            val clamped =
                position.coerceIn(0, activity.navigationController.fragments.size - 1)
            activity.navigationController.switchTab(clamped)
            activity.dismissSnackbar()
        }
    }

    private val sharedPref: SharedPref by inject()
    private val usageDataPref: UsageDataPref by inject()

    private val videoLoader: PlayerLauncher by inject()
    private val permissionManager: StoragePermissionChecker by scope.inject()
    private val consentManager: LocalVideoScanner by inject()
    private val exitDialogConfig: AdBanner by inject()
    private val adsManager: ScreenTracker by inject()
    private val analyticsInitializer: BannerEligibility by inject()
    /**
     * Built lazily from the two preferences, so it is only created when onCreate reaches the
     * review check.
     */
    private val launchPolicy: UserReviewFeature by lazy { UserReviewFeature(sharedPref, usageDataPref) }

    private val compositeDisposable = CompositeDisposable()
    /**
     * Held weakly so that remembering the last snackbar does not keep it alive after it is gone;
     * dismissSnackbar clears it.
     */
    private var snackbarRef: WeakReference<Snackbar>? = null

    // 뷰 바인딩
    private lateinit var binding: ActivityMainBinding

    // TabNavigator 인스턴스
    lateinit var navigationController: TabNavigator

    private lateinit var exitDialogFeature: ExitDialogFeature

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    fun dismissSnackbar() {
        snackbarRef?.get()?.dismiss()
        snackbarRef = null
    }

    private fun handleIntent(intent: Intent) {
        // An explicit videoId extra wins and skips URL parsing entirely.
        intent.getStringExtra("videoId")?.let { videoId ->
            videoLoader.openYouTubeVideo(videoId)
            return
        }

        // Shared text is tried first, then the intent data URI; an empty string parses to a URI
        // with no host, so no branch below matches and nothing opens.
        val url = intent.getStringExtra(Intent.EXTRA_TEXT)
            ?: intent.data?.toString()
            ?: ""

        val parsedVideoId = try {
            val uri = Uri.parse(url)
            val causeUri = uri.host
            val path = uri.path

            // Each branch needs an exact host and path; for example a short link with path
            // "/abc123" yields "abc123", an embed path "/embed/xyz" drops its seven-character
            // prefix to give "xyz", and "/v/xyz" drops three characters. Any other host or path
            // falls through to null.
            when {
                // standard
                causeUri == "www.youtube.com" && path == "/watch" -> uri.getQueryParameter("v")
                causeUri == "youtube.com" && path == "/watch" -> uri.getQueryParameter("v")
                // shortened url
                causeUri == "youtu.be" && path?.startsWith("/") == true -> path.substring(1)
                // embed
                causeUri == "www.youtube.com" && path?.startsWith("/embed/") == true -> path.substring(7)
                // old style
                causeUri == "www.youtube.com" && path?.startsWith("/v/") == true -> path.substring(3)

                else -> null
            }
        } catch (e: Exception) {
            // Any parse failure is logged and treated as no video.
            e.printStackTrace()
            null
        }

        // videoLoader로 실제 로딩/재생 위임
        if (parsedVideoId != null) {
            videoLoader.openYouTubeVideo(parsedVideoId)
        }

    }

    override fun show(message: String) {
        // Shown on the root view and anchored above the bottom bar; only the latest snackbar is
        // remembered, so dismissSnackbar reaches just that one.
        val snackbar = Snackbar.make(binding.activityRoot, message, Snackbar.LENGTH_SHORT)
        // BottomNav 위로 보이게 설정
        snackbar.anchorView = binding.bottomNav
        snackbar.show()
        snackbarRef = WeakReference(snackbar)
    }

    fun updateBottomNavVisibility() =
        binding.activityRoot.postOnAnimation {
            val bBar = binding.bottomNav
            val isRoot = navigationController.isRoot()
            bBar.visibility = if (isRoot) View.VISIBLE else View.GONE
            if (isRoot) {
                // Requests layout again 100 ms after the bar becomes visible.
                bBar.postOnAnimationDelayed({
                    bBar.requestLayout()
                }, 100L)
            }
        }

    @JvmField
    var suppressTabSync: Boolean = false

    fun openBrowser(customUrl: String? = null) {
        // Falls back to the mobile site when no address is given; the URL reaches BrowserFragment
        // in its argument bundle under the "mvrx:arg" key.
        val url = customUrl ?: "https://m.youtube.com/"

        // 새로운 BrowserFragment 생성하여 이동
        openFragment(BrowserFragment().apply {
            arguments = bundleOf("mvrx:arg" to BrowserFragment.Arguments(url))
        })
    }

    // 탭 전환 시 호출되는 함수 (바닥 네비 바 선택 상태 동기화)
    override fun onTabSelected(index: Int) {
        val bottomNav = binding.bottomNav
        val requiredItemId = bottomNav.menu.getItem(index).itemId
        // Writes selectedItemId only when it differs, since setting it on a BottomNavigationView
        // fires the item-selected listener again; menu item order must match the fragment list
        // order.
        if (!suppressTabSync && bottomNav.selectedItemId != requiredItemId) {
            bottomNav.selectedItemId = requiredItemId
        }
        // Reports the newly shown fragment to adsManager with false, as onFragmentChanged does;
        // onResume passes true.
        navigationController.currentFragment?.let { adsManager.trackFragment(it, false) }
    }

    // 프래그먼트 트랜잭션 후 호출되는 함수
    override fun onFragmentChanged() {
        // Runs after every fragment transaction: clears a snackbar tied to the old screen,
        // re-evaluates bar visibility and reports the current fragment.
        dismissSnackbar()
        updateBottomNavVisibility()
        navigationController.currentFragment?.let { adsManager.trackFragment(it, false) }
    }

    override fun onNavigationReset() {
        if (!navigationController.isRoot()) {
            if (!navigationController.isRoot()) {
                // Pops one back-stack entry, reached only when the navigator is not at a root.
                navigationController.fragmentManager.popBackStack()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the request code is forwarded; resultCode and data are not used here.
        videoLoader.overlayPermissionManager.onActivityResult(requestCode)
    }

    override fun onBackPressed() {
        val current = navigationController.currentFragment

        // The current fragment gets first chance; returning true from its onBackPressed consumes
        // the press.
        if (current is BackPressListener && current.onBackPressed()) {
            return
        }

        if (!navigationController.isRoot()) {
            onNavigationReset()
        } else {
            // At a tab root the press does not finish the activity directly; the exit dialog takes
            // over.
            exitDialogFeature.show()
        }
    }

    @Suppress("DEPRECATION")
    override fun onCreate(
        savedInstanceState: Bundle?,
    ) {
        super.onCreate(savedInstanceState)
        this.binding = ActivityMainBinding.inflate(layoutInflater)

        setContentView(binding.root)

        analyticsInitializer.refreshEligibility()

        // 모드 설정
        val isDarkMode = resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
        DarkModeState.darkModeEnabled = isDarkMode
        DarkModeState.applyDarkModePref()

        // insets 설정
        applyInsets(binding.activityRoot)

        // fragments에 각 nav에 해당하는 프래그먼트들 할당
        // TabNavigator 초기화에 필요한 fragments를 액티비티가 소유함.
        navigationController = TabNavigator(supportFragmentManager, R.id.fragment_host)
        val fragments = listOf<Fragment>(
            HomeFragment(), // 홈 화면
            FilesFragment(), // 파일
            Fragment(),
            SettingsWrapperFragment(),
        )
        // Listener and fragments are assigned before any switchTab call so the first switch can
        // notify this activity and find its tab.
        navigationController.listener = this@MainActivity
        navigationController.fragments = fragments

        // After recreation the fragment manager restores its primary navigation fragment, which is
        // adopted as current instead of switching tabs again; the tab index comes from the saved
        // bundle or -1.
        val savedCurrentFragment = navigationController.fragmentManager.primaryNavigationFragment
        navigationController.currentFragmentRef = savedCurrentFragment?.let { WeakReference(it) }
        navigationController.selectedIndex = savedInstanceState?.getInt(KEY_NAV_TAB_INDEX, -1) ?: -1

        Timber.d("savedCurrentFragment: $savedCurrentFragment")
        // Only a fresh start, with nothing restored, opens the initial tab.
        if (savedCurrentFragment == null) {
            navigationController.switchTab(initialTab)
        }
        navigationController
            .fragmentManager
            .addOnBackStackChangedListener(BackStackListener(navigationController))

        binding.bottomNav.setOnNavigationItemSelectedListener(NavItemSelectedListener(this))
        binding.bottomNav.setOnNavigationItemReselectedListener(NavItemReselectedListener(this))
        updateBottomNavVisibility()

        setVolumeControlStream(AudioManager.STREAM_MUSIC)
        videoLoader.setActivity(this)
        // Scanning starts off and turns on only when the permission subject emits true; false
        // emissions are filtered out, and the subscription lives in compositeDisposable until
        // onDestroy.
        consentManager.setScanning(false)

        permissionManager.resultSubject
            .filter { it }
            .subscribe {
                consentManager.setScanning(true)
            }
            .let(compositeDisposable::add)

        // Remote config picks the exit dialog variant once per creation; both variants get the
        // same AdBanner.
        exitDialogFeature = if (RemoteConfig.mrecOnExit) {
            ExitMrecDialogFeature(this, exitDialogConfig)
        } else {
            ExitNativeDialogFeature(this, exitDialogConfig)
        }

        // Permission prompts and launch-intent handling run only on a first creation, not after a
        // configuration change or restore from saved state.
        if (savedInstanceState == null) {
            // Storage Permission 요청
            if (RemoteConfig.askStoragePermission) {
                permissionManager.requestPermission(false)
            }

            // IntentHandler
            with(intent) {
                // An intent relaunched from the recents list carries its old extras, so it is
                // ignored rather than opening the same video again.
                val launchedFromHistory = (flags and Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) != 0
                Timber.d("launchedFromHistory: $launchedFromHistory")
                if (!launchedFromHistory) {
                    handleIntent(this)
                }
            }
        }

        // Check review request
        if (!sharedPref.userLeftReview &&
            usageDataPref.videoPlayCount >= launchPolicy.cooldown
        ) {
            lifecycleScope.launch {
                launchPolicy.askReview(this@MainActivity)
            }
        }
    }

    override fun onDestroy() {
        // Clears the activity reference held by videoLoader, stops the permission subscription and
        // closes the Koin scope.
        super.onDestroy()
        videoLoader.setActivity(null)
        compositeDisposable.dispose()
        closeScope()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // A null intent is ignored; unlike onCreate, new intents are handled without the recents
        // check.
        intent ?: return
        Timber.d("newIntent: $intent")
        // IntentHandler
        handleIntent(intent)
    }

    override fun onPause() {
        super.onPause()
        // videoLoader is told the app is hidden on pause and visible again on resume.
        videoLoader.setAppVisible(false)
    }

    override fun onResume() {
        super.onResume()
        videoLoader.setAppVisible(true)
        // Grant state is re-read on every resume, so a permission change made while the activity
        // was paused is picked up.
        permissionManager.updateGrantState()
        navigationController.currentFragment?.let {
            adsManager.trackFragment(
                it,
                true,
            )
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // ✅ 현재 선택된 탭 인덱스를 저장
        val selectedIndex = navigationController.selectedIndex
        // -1 means no tab was selected yet, so nothing is stored and restoration falls back to -1.
        if (selectedIndex >= 0) {
            outState.putInt(KEY_NAV_TAB_INDEX, selectedIndex)
        }
    }

    // 다이얼로그 표시
    override fun onDialogShown(fragment: DialogFragment, fragmentManager: FragmentManager?) {
        // Without a given manager the activity's own support manager is used.
        val fm = fragmentManager ?: supportFragmentManager

        // 우선 기존에 다이얼로그 있다면 지우고 변경 (중복 사용중일수 있으니)
        try {
            // Every DialogFragment in that manager is dismissed first, so only the new one stays
            // open; errors in either step are logged, not thrown.
            fm.fragments
                .filterIsInstance<DialogFragment>()
                .forEach { it.dismiss() }
        } catch (t: Throwable) {
            Timber.e(t, "Failed to dismiss previous dialog fragments")
        }

        // 실제 다이얼로그 보여주기
        try {
            // The class name doubles as the fragment tag.
            fragment.show(fm, fragment::class.java.name)
        } catch (t: Throwable) {
            Timber.e(t, "Failed to open dialog fragment: $fragment")
        }
    }

    /**
     * TabNavigator로 프래그먼트 전환
     */
    override fun onFragmentSwitched(
        fragment: Fragment,
        transitionOptions: NavListener.TransitionSpec?,
    ) {
        // Caller-provided transitions are passed through unchanged; otherwise both the fragment
        // and a new TransitionSpec get a vertical shared-axis enter and exit pair.
        transitionOptions?.let {
            navigationController.pushFragment(fragment, it)
        } ?: run {
            // transitionOptions가 null이면 기본 전환 사용
            fragment.enterTransition = MaterialSharedAxis(MaterialSharedAxis.Y, true)
            fragment.exitTransition = MaterialSharedAxis(MaterialSharedAxis.Y, false)
            val options = NavListener.TransitionSpec().apply {
                enterTransition = MaterialSharedAxis(MaterialSharedAxis.Y, true)
                exitTransition = MaterialSharedAxis(MaterialSharedAxis.Y, false)
            }
            navigationController.pushFragment(fragment, options)
        }
    }
}
