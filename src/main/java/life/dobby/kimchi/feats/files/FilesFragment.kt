package life.dobby.kimchi.feats.files

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import app.epoxy.models.LocalVideoFolderListItemModel_
import app.files.FilesViewModel
import app.files.FolderClickCallback
import app.navigation.FilesListener
import app.remoteconfig.AnalyticsConfig
import app.sleeptimer.SleepTimerController
import app.storage.StoragePermissionChecker
import app.ui.binding.MainScreenBinding
import com.airbnb.epoxy.EpoxyController
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.google.android.material.appbar.AppBarLayout
import life.dobby.kimchi.feats.shared.MainMenuFeature
import life.dobby.kimchi.shared.core.KimchiEpoxyMvRxFragment
import life.dobby.kimchi.shared.core.simpleController
import org.koin.android.ext.android.inject
import org.koin.core.scope.KoinScopeComponent

/**
 * This screen shows a list of folders with videos in it and
 * handles the behavior of the loading indicator, the toolbar scrolling, etc.
 */
class FilesFragment : KimchiEpoxyMvRxFragment<MainScreenBinding>(), FilesListener {

  // Resolved from the hosting activity's Koin scope.
  private val permissionRequester: StoragePermissionChecker by lazy {
    (activity as KoinScopeComponent).scope.get<StoragePermissionChecker>()
  }
  private val mainMenuStore: SleepTimerController by inject()
  private val viewModel: FilesViewModel by fragmentViewModel()

  /**
   * Null until the first emission, so the first isScrollable value, true or false, always gets
   * applied.
   */
  private var scrollEnabled: Boolean? = null

  companion object {
    const val DEFAULT_INDEX = 0
  }

  override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): MainScreenBinding {
    return MainScreenBinding.inflate(inflater, container, false)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // Initialize the main menu.
    MainMenuFeature(
        lifecycleOwner = viewLifecycleOwner,
        toolbar = binding.toolbar,
        navController = requireNavController(),
        sleepTimerManager = mainMenuStore,
    )

    // Give user ability to reload folders from scratch.
    binding.refreshLayout.setOnRefreshListener {
      viewModel.refresh()
    }

    binding.emptyState.allowButton.setOnClickListener {
      if (AnalyticsConfig.enabled) {
        AnalyticsConfig.firebaseAnalytics?.logEvent("folders_permission_allow_click", null)
      }
      permissionRequester.requestPermission(true)
    }

    viewModel.selectSubscribe(viewLifecycleOwner, FilesState::isScrollable) {
      // Toolbar flags and the app bar only change when the value actually flips.
      if (scrollEnabled != it) {
        scrollEnabled = it
        if (!it) {
          // Expand the hidden AppBar
          binding.appBar.setExpanded(true, false)
        }

        // Disable scrolling in the Toolbar (no-video stub view case)
        (binding.toolbar.layoutParams as AppBarLayout.LayoutParams).run {
          // 0 pins the toolbar; otherwise it scrolls away, reappears on any upward scroll and
          // snaps fully open or closed.
          scrollFlags =
              if (it) AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or
                  AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS or
                  AppBarLayout.LayoutParams.SCROLL_FLAG_SNAP
              else 0
          // Reassigning the params requests a new layout so the changed flags take effect.
          binding.toolbar.layoutParams = this
        }
      }
    }

    viewModel.selectSubscribe(viewLifecycleOwner, FilesState::isLoading) {
      val refreshLayout = binding.refreshLayout
      // End the loading animation of the refresh layout once loading is done.
      if (!it && refreshLayout.isRefreshing) {
        refreshLayout.isRefreshing = false
      }

      // Show the loading indicator unless the refresh layout already shows its own.
      binding.listView.isVisible = !it
      // A pull-to-refresh sets isRefreshing, so the loader stays hidden even while isLoading is
      // true.
      binding.progressBar.visibility =
          if (!it || refreshLayout.isRefreshing) View.GONE else View.VISIBLE
    }
  }

  override fun invalidate() = withState(viewModel) {
    super.invalidate()

    // Hidden while loading too, as the isLoading subscriber sets it; otherwise this write, which runs
    // after it, would show the list again under the loader.
    binding.listView.isVisible = !it.permissionError && !it.isLoading
    // The empty notice needs loading done, no permission error and no folders, so it never shows
    // during loading.
    binding.permissionPrompt.root.visibility =
        if (it.isLoading || it.permissionError || it.folders.isNotEmpty()) View.GONE
        else View.VISIBLE
    binding.emptyState.root.visibility =
        if (it.permissionError) View.VISIBLE else View.GONE
  }

  /**
   * May run after the view is gone, which is why the binding and recycler are accessed nullably.
   */
  override fun run() {
    _binding?.listView?.smoothScrollToPosition(DEFAULT_INDEX)
    _binding?.appBar?.let { appBar ->
      appBar.setExpanded(true, false)
      // Runs 100 ms after the instant expand.
      appBar.postDelayed({ appBar.setLifted(false) }, 100L)
    }
  }

  override fun createController(): EpoxyController {
    return simpleController(viewModel) { state ->
      state.sortedFolders.forEach { folder ->
        add(
            LocalVideoFolderListItemModel_()
                .id(folder.folderId)
                .localVideoFolder(folder)
                .onClick(FolderClickCallback(folder, this@FilesFragment))
        )
      }
    }
  }
}
