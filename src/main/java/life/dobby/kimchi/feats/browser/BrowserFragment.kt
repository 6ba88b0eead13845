/*
 * Runs an in-app browser screen: onCreate reads the start URL from the fragment arguments, and
 * onViewCreated builds a YouTubeWebView by hand inside the pull-to-refresh layout. It then wires
 * the address bar, buttons and popup menu to listener objects that take this fragment, and loads
 * that URL last. Page events flow from the web view into BrowserViewModel through webListener, and
 * view-scoped selectSubscribe calls push the resulting state slices back out to the UI. The
 * webView field is shared by the lifecycle methods, so onViewCreated must set it before they use
 * it. Each new view gets a new web view that starts again at the start URL.
 */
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
import app.browser.actions.BannerAdTracker
import app.browser.actions.BrowserMenuClickListener
import app.browser.actions.BrowserViewModel
import app.browser.actions.MenuDismissListener
import app.browser.actions.MenuOpenClickListener
import app.menu.DismissClickListener
import app.browser.actions.ProgressBarUpdater
import app.browser.actions.RefreshVisibilityAction
import app.browser.actions.SharedPrefDismissListener
import app.browser.actions.SuggestionsBuilder
import app.browser.actions.UrlDisplayUpdater
import app.browser.actions.UrlEditorActionListener
import app.browser.actions.UrlFocusChangeListener
import app.browser.actions.UrlTextWatcher
import app.browser.actions.loadBannerAd
import app.ui.binding.SearchScreenBinding
import callbacks.BrowserClickListener
import unnamed.BrowserSecurityLambda
import com.airbnb.mvrx.MvRx
import com.airbnb.mvrx.fragmentViewModel
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import kotlinx.android.parcel.Parcelize
import kotlinx.coroutines.launch
import life.dobby.kimchi.R
import app.remoteconfig.BackPressListener
import app.remoteconfig.RemoteConfig
import app.usage.BannerEligibility
import life.dobby.kimchi.services.pref.SharedPref
import app.ads.AdBanner
import life.dobby.kimchi.shared.core.KimchiMvRxFragment
import life.dobby.kimchi.shared.core.MvRxEpoxyController
import life.dobby.kimchi.shared.core.simpleController
import app.share.YouTubeWebView
import org.koin.android.ext.android.inject
import timber.log.Timber

/**
 * Screen hosting an in-app web view with an address bar, a popup menu and an optional banner ad.
 */
class BrowserFragment : KimchiMvRxFragment<SearchScreenBinding>(), BackPressListener {
  val viewModel: BrowserViewModel by fragmentViewModel(BrowserViewModel::class)

  val adBanner by inject<AdBanner>()
  val prefs by inject<SharedPref>()
  private val adConfig by inject<BannerEligibility>()

  /**
   * Built on first use and kept on the fragment, so the same controller is reattached to each new
   * results list; invalidate asks it to rebuild its models from view model state.
   */
  val controller: MvRxEpoxyController by lazy {
    simpleController(viewModel, SuggestionsBuilder(this))
  }

  /**
   * Forwards web view callbacks into the view model. Only the finish and top-of-page callbacks
   * touch views, and they go through _binding with safe calls, so they do nothing while no binding
   * is present.
   */
  private val webListener = object : YouTubeWebView.WebViewListener {

    override fun onProgressChanged(progress: Int) {
      viewModel.setProgress(progress)
    }

    override fun onPageStarted() {
      viewModel.setLoading(true)
    }

    // A finished load clears both loading and refreshing and stops the refresh spinner. It updates
    // back/forward without forcing, so the menu changes only once menuReady is true.
    override fun onPageFinished() {
      viewModel.setLoading(false)
      viewModel.setRefreshing(false)
      _binding?.refreshLayout?.isRefreshing = false
      updateNavigationItems(false)
    }

    override fun shouldOverrideUrl(url: String) =
      false

    override fun onUrlChanged(url: String) {
      Timber.d("onUrlChanged: $url")
      viewModel.setUrl(url)
    }

    override fun onReachedTopChanged(canRefresh: Boolean) {
      _binding?.refreshLayout?.isEnabled = canRefresh
    }

    override fun onPlaylistRequested(listId: String, videoId: String, index: Int) {
      viewModel.videoPlayerRequestManager.openYouTubePlaylist(listId, videoId, index)
    }

    override fun onVideoRequested(videoId: String, seconds: Int?) {
      viewModel.videoPlayerRequestManager.openYouTubeVideo(videoId)
    }
  }

  override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?) =
      SearchScreenBinding.inflate(inflater, parent, false)

  /**
   * Exists only while a view exists: onViewCreated creates it, and onDestroyView dismisses and
   * clears it. menuReady starts false for each new view.
   */
  var menu: PopupMenu? = null
  var menuReady = false

  fun loadUrl(url: String) {
    // Stores the URL in state before loading, so the view model holds the target even before the
    // web view reports onUrlChanged.
    viewModel.setUrl(url)

    webView.loadUrl(url)
    webView.requestFocus()
  }

  /**
   * Update back/forward button enabled states in the popup menu.
   */
  fun updateNavigationItems(force: Boolean) {
    // When force is false and menuReady is false, nothing changes; a null menu is also skipped by
    // the safe calls.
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
    // The arguments must carry an Arguments parcel under MvRx.KEY_ARG; if it is absent, the !!
    // throws and onCreate fails.
    baseUrl = requireArguments().getParcelable<Arguments>(MvRx.KEY_ARG)!!.url
  }

  lateinit var webView: YouTubeWebView

  override fun onDestroyView() {
    // The ad view is destroyed even when no banner was loaded. Then the web view is paused,
    // destroyed and hidden, and the menu is dismissed so no popup outlives the view.
    binding.adView.destroy()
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
    // Keeps the web view's pause and resume in step with the fragment.
    webView.onPause()
  }

  /**
   * Returns true when the press was consumed. It first moves focus from the address bar back to
   * the page, and otherwise steps back in page history. It returns false when neither applies,
   * leaving the press to the caller.
   */
  override fun onBackPressed(): Boolean {
    if (_binding?.queryInput?.hasFocus() == true) {
      webView.requestFocus()
      return true
    }
    if (isAdded) {
      if (webView.canGoBack()) {
        webView.goBack()
        return true
      }
    }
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
      it.listener = webListener
      it.isFocusable = true
      it.isFocusableInTouchMode = true
      // On each touch-down the page takes focus if it lacks it, which pulls focus off the address
      // bar. The event then goes to the web view's own onTouchEvent, and that result is returned
      // from the listener.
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
      // Pull-to-refresh reloads the page and marks the state as refreshing; onPageFinished clears
      // the flag and the spinner.
      setOnRefreshListener {
        webView.reload()
        viewModel.setRefreshing(true)
      }
      // Pull-to-refresh starts enabled only at the top of the page. Later changes come through
      // onReachedTopChanged.
      isEnabled = webView.scrollY == 0
    }

    binding.backButton.setOnClickListener {
      findNavController()?.onNavigationReset()
    }

    binding.resultsList.run {
      itemAnimator = null
      setControllerAndBuildModels(controller)
    }

    // These subscriptions are bound to viewLifecycleOwner, so they stop with the view and are
    // added again for each new view. editingUrl drives three of them.
    viewModel.selectSubscribe(
        viewLifecycleOwner, BrowserState::editingUrl,
        subscriber = RefreshVisibilityAction(this)
    )

    binding.queryInput.run {
      addTextChangedListener(UrlTextWatcher(this@BrowserFragment))
      onFocusChangeListener = UrlFocusChangeListener(this@BrowserFragment)
      setOnEditorActionListener(UrlEditorActionListener(this@BrowserFragment))
    }

    binding.searchBar.setOnClickListener(BrowserClickListener(0, this@BrowserFragment))

    binding.clearButton.setOnClickListener(BrowserClickListener(1, this@BrowserFragment))

    viewModel.selectSubscribe(
        viewLifecycleOwner, BrowserState::isHttps,
        subscriber = BrowserSecurityLambda(1, this@BrowserFragment)
    )

    viewModel.selectSubscribe(
        viewLifecycleOwner, BrowserState::editingUrl, BrowserState::currentUrl,
        subscriber = UrlDisplayUpdater(this@BrowserFragment)
    )

    viewModel.selectSubscribe(
        viewLifecycleOwner, BrowserState::editingUrl,
        subscriber = BrowserSecurityLambda(0, this@BrowserFragment)
    )

    // Reset for each new view, so unforced back/forward updates skip the new menu until menuReady
    // is set again.
    menuReady = false

    menu = PopupMenu(requireContext(), binding.filterButton).apply {
      inflate(R.menu.menu_browser_menu)
      MenuCompat.setGroupDividerEnabled(menu, true)
      // Force the popup to show item icons through its hidden helper.
      try {
        // If the lookup or access throws, the exception is rethrown unchecked and view setup ends
        // there.
        val field = PopupMenu::class.java.getDeclaredField("mPopup").apply {
          isAccessible = true
        }
        (field[this] as? MenuPopupHelper)?.setForceShowIcon(true)
      } catch (e: Exception) {
        throw RuntimeException(e)
      }
      setOnMenuItemClickListener(BrowserMenuClickListener(this@BrowserFragment))
      setOnDismissListener(MenuDismissListener(this@BrowserFragment))
    }

    binding.filterButton.setOnClickListener(MenuOpenClickListener(this@BrowserFragment))

    viewModel.selectSubscribe(
        viewLifecycleOwner, BrowserState::isLoading, BrowserState::progress,
        subscriber = ProgressBarUpdater(this@BrowserFragment)
    )

    // The banner frame is shown, and the ad set up and loaded, only when eligible; otherwise the
    // frame stays hidden and no ad unit is set.
    binding.resultsFrame.isVisible = adConfig.isBrowserBannerEligible

    if (adConfig.isBrowserBannerEligible) {
      binding.adView.run {
        bannerAdListener = BannerAdTracker(this@BrowserFragment)
        setAdUnitId(RemoteConfig.browserBannerAdUnitId)
        // Loading runs in the view's lifecycle scope and is cancelled when the view is destroyed;
        // it waits for the ad SDK first.
        viewLifecycleOwner.lifecycleScope.launch {
          loadBannerAd(this@BrowserFragment)
        }
      }
    }

    // The welcome dialog appears on every view creation until the pref reports it dismissed;
    // SharedPrefDismissListener receives the dismissal.
    if (!prefs.browserWelcomeDialogDismissed) {
      MaterialAlertDialogBuilder(requireContext())
        .setTitle(R.string.browser_welcome_dialog_title)
        .setMessage(R.string.browser_welcome_dialog_message)
        .setPositiveButton(R.string.general_okay_btn, DismissClickListener.INSTANCE)
        .setOnDismissListener(SharedPrefDismissListener(this))
        .create()
        .show()
    }

    // Loads the start URL last, after every listener and subscription is in place, so the first
    // page events reach them.
    webView.loadUrl(baseUrl)
  }

  /**
   * Parcelled under MvRx.KEY_ARG and read once in onCreate as baseUrl.
   */
  @Parcelize
  data class Arguments(val url: String) : Parcelable

  /** The static forms the Java listeners call. */
  companion object {
    /**
     * Each accessor reads the fragment's current field when called; getWebView needs onViewCreated
     * to have run first.
     */
    @JvmStatic
    fun getBinding(fragment: BrowserFragment): SearchScreenBinding = fragment.binding

    @JvmStatic
    fun getWebView(fragment: BrowserFragment): YouTubeWebView = fragment.webView
  }
}
