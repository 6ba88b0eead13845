package life.dobby.kimchi.feats.browser

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import androidx.appcompat.view.menu.MenuPopupHelper
import androidx.appcompat.widget.PopupMenu
import androidx.core.view.MenuCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import callbacks.BrowserClickListener
import callbacks.BrowserStateObserver
import com.airbnb.mvrx.MvRx
import com.airbnb.mvrx.fragmentViewModel
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import kotlinx.android.parcel.Parcelize
import kotlinx.coroutines.launch
import life.dobby.kimchi.R
import app.remoteconfig.BackPressListener
import app.remoteconfig.RemoteConfig
import life.dobby.kimchi.databinding.FragmentBrowserBinding
import app.usage.BannerEligibility
import life.dobby.kimchi.services.pref.SharedPref
import app.ads.AdBanner
import life.dobby.kimchi.shared.core.KimchiMvRxFragment
import life.dobby.kimchi.shared.core.MvRxEpoxyController
import app.share.YouTubeWebView
import org.koin.android.ext.android.inject
import timber.log.Timber

/**
 * Screen hosting an in-app web view with an address bar, a popup menu and an optional banner ad.
 */
class BrowserFragment : KimchiMvRxFragment<FragmentBrowserBinding>(), BackPressListener {
  private val viewModel: BrowserViewModel by fragmentViewModel(BrowserViewModel::class)

  private val config by inject<AdBanner>()
  private val prefs by inject<SharedPref>()
  private val adConfig by inject<BannerEligibility>()

  private val controller: MvRxEpoxyController by lazy {
    controller(viewModel, SuggestionsBuilder(this))
  }

  private val webListener = object : YouTubeWebView.WebViewListener {

    override fun onProgressChanged(progress: Int) {
      viewModel.setState(SetBrowserCount(progress))
    }

    override fun onPageStarted() {
      viewModel.setState(SetBrowserThirdFlag(true))
    }

    override fun onPageFinished() {
      viewModel.setState(SetBrowserThirdFlag(false))
      viewModel.setState(SetBrowserFifthFlag(false))
      // The view binding may be gone when web callbacks arrive, so safe calls make those updates
      // no-ops.
      _binding?.refreshLayout?.isRefreshing = false
      updateNavigationItems(false)
    }

    // False leaves every URL to be loaded inside this web view.
    override fun shouldOverrideUrlLoading(url: String) =
      false

    override fun onUrlChanged(url: String) {
      Timber.d("onUrlChanged: $url")
      viewModel.setState(SetBrowserUrl(url))
    }

    override fun onRefreshEnabledChanged(canRefresh: Boolean) {
      _binding?.refreshLayout?.isEnabled = canRefresh
    }

    override fun onPlaylistVideoFound(listId: String, videoId: String, index: Int) {
      viewModel.videoPlayerRequestManager.requestPlaylistVideo(listId, videoId, index)
    }

    override fun onVideoFound(videoId: String, viewCount: Int?) {
      viewModel.videoPlayerRequestManager.requestVideo(videoId)
    }
  }

  override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?) =
      FragmentBrowserBinding.inflate(inflater, parent, false)

  var menu: PopupMenu? = null
  var menuReady = false

  fun loadUrl(url: String) {
    viewModel.setState(SetBrowserUrl(url))

    webView.loadUrl(url)
    webView.requestFocus()
  }

  /**
   * Update back/forward button enabled states in the popup menu.
   */
  fun updateNavigationItems(force: Boolean) {
    // Back/forward states are only touched once the menu is ready, unless force bypasses that
    // check.
    if (menuReady || force) {
      menu?.menu?.let { menu ->
        menu.findItem(R.id.action_go_back).isEnabled = webView.canGoBack()
        menu.findItem(R.id.action_go_forward).isEnabled = webView.canGoForward()
      }
    }
  }

  private lateinit var baseUrl: String

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Arguments must be stored under MvRx.KEY_ARG. If they are absent, creation fails with a
    // NullPointerException.
    baseUrl = requireArguments().getParcelable<Arguments>(MvRx.KEY_ARG)!!.url
  }

  private lateinit var webView: YouTubeWebView

  override fun onDestroyView() {
    // The banner is torn down through binding before the superclass call. webView is held in its
    // own field and is destroyed afterwards.
    binding.bannerView.destroy()
    super.onDestroyView()

    webView.run {
      onPause()
      destroy()
      isVisible = false
    }

    menu?.dismiss()
    menu = null
  }

  override fun onPause() {
    super.onPause()
    webView.onPause()
  }

  override fun onBackPressed(): Boolean {
    // Back first leaves URL editing by moving focus to the page, and only then walks web history.
    if (_binding?.urlInputView?.hasFocus() == true) {
      webView.requestFocus()
      return true
    }
    if (S()) {
      if (webView.canGoBack()) {
        webView.goBack()
        return true
      }
    }
    // False lets the host handle the back press.
    return false
  }

  override fun invalidate() {
    controller.requestModelBuild()
  }

  override fun onResume() {
    super.onResume()
    webView.onResume()
  }

  @SuppressLint("ClickableViewAccessibility")
  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    webView = YouTubeWebView(requireContext()).also {
      it.setListener(webListener)
      it.isFocusable = true
      it.isFocusableInTouchMode = true
      // Focus moves to the page on the first touch so the URL field loses it. The listener returns
      // the web view's own touch result.
      it.setOnTouchListener { _, event ->
        if (event.actionMasked == MotionEvent.ACTION_DOWN) {
          if (!webView.hasFocus()) {
            webView.requestFocus()
          }
        }
        webView.onTouchEvent(event)
      }
      binding.refreshLayout.addView(it, MATCH_PARENT, MATCH_PARENT)
    }

    binding.refreshLayout.run {
      setOnRefreshListener {
        webView.reload()
        // This flag is cleared again in onPageFinished.
        viewModel.setState(SetBrowserFifthFlag(true))
      }
      // Pull-to-refresh starts enabled only at the top of the page. Later changes come through
      // onRefreshEnabledChanged.
      isEnabled = webView.scrollY == 0
    }

    binding.closeButton.setOnClickListener {
      findNavController()?.onNavigationReset()
    }

    binding.recyclerView.run {
      itemAnimator = null
      setControllerAndBuildModels(controller)
    }

    viewModel.selectSubscribe(
        viewLifecycleOwner, BrowserState::editingUrl,
        subscriber = RefreshVisibilityAction(this)
    )

    binding.urlInputView.run {
      addTextChangedListener(UrlTextWatcher(this@BrowserFragment))
      onFocusChangeListener = UrlFocusChangeListener(this@BrowserFragment)
      setOnEditorActionListener(UrlEditorActionListener(this@BrowserFragment))
    }

    binding.urlContainer.setOnClickListener(BrowserClickListener(0, this@BrowserFragment))

    binding.urlClearButton.setOnClickListener(BrowserClickListener(1, this@BrowserFragment))

    viewModel.selectSubscribe(
        viewLifecycleOwner, BrowserState::httpsState,
        subscriber = BrowserStateObserver(1, this@BrowserFragment)
    )

    viewModel.selectSubscribe(
        viewLifecycleOwner, BrowserState::editingUrlState, BrowserState::currentUrl,
        subscriber = UrlDisplayUpdater(this@BrowserFragment)
    )

    viewModel.selectSubscribe(
        viewLifecycleOwner, BrowserState::editingUrlCheck,
        subscriber = BrowserStateObserver(0, this@BrowserFragment)
    )

    // A new PopupMenu is built for each view, so readiness starts false again until set elsewhere.
    menuReady = false

    menu = PopupMenu(requireContext(), binding.moreButton).apply {
      inflate(R.menu.menu_browser_menu)
      MenuCompat.setGroupDividerEnabled(menu, true)
      // Force the popup to show item icons through its hidden helper.
      try {
        // The helper is read by field name through reflection. If the field is missing or
        // unreadable, the exception is rethrown, so view creation fails instead of showing a menu
        // without icons. A value that is not a MenuPopupHelper is skipped silently.
        val field = PopupMenu::class.java.getDeclaredField("c").apply {
          isAccessible = true
        }
        (field[this] as? MenuPopupHelper)?.setForceShowIcon(true)
      } catch (e: Exception) {
        throw RuntimeException(e)
      }
      setOnMenuItemClickListener(BrowserMenuClickListener(this@BrowserFragment))
      setOnDismissListener(MenuDismissListener(this@BrowserFragment))
    }

    binding.moreButton.setOnClickListener(MenuOpenClickListener(this@BrowserFragment))

    viewModel.selectSubscribe(
        viewLifecycleOwner, BrowserState::loadingState, BrowserState::progressState,
        subscriber = ProgressBarUpdater(this@BrowserFragment)
    )

    // The container is hidden when ineligible, so no empty banner space shows.
    binding.bannerContainer.isVisible = adConfig.isBrowserBannerEligible

    if (adConfig.isBrowserBannerEligible) {
      binding.bannerView.run {
        bannerAdListener = BannerAdTracker(this@BrowserFragment)
        adUnitId = RemoteConfig.browserBannerAdUnitId
        // Loading runs in the view's lifecycle scope and is cancelled when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
          loadAd()
        }
      }
    }

    // The dialog is shown on every view creation while this preference is unset.
    if (!prefs.browserWelcomeDialogDismissed) {
      MaterialAlertDialogBuilder(requireContext())
        .setTitle(R.string.browser_welcome_dialog_title)
        .setMessage(R.string.browser_welcome_dialog_message)
        .setPositiveButton(R.string.general_okay_btn, NoOpDialogClickListener)
        .setOnDismissListener(SharedPrefDismissListener(this))
        .create()
        .show()
    }

    // Each view gets a fresh web view, so the start URL is loaded again and earlier history is
    // lost.
    webView.loadUrl(baseUrl)
  }

  @Parcelize
  data class Arguments(val url: String) : Parcelable
}
