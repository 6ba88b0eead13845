/*
 * Shows the videos of one folder as an Epoxy list built from FolderViewModel state and lets the
 * user re-sort them. Each state emission rebuilds the list through the controller from
 * createController. The toolbar takes its title from the fragment arguments and routes the sort
 * menu item to SortDialogHandler with the current state. Because the fragment is a SortListener,
 * the chosen sort comes back through onSortChanged, which updates the view model and then scrolls
 * to the top once the re-sorted list has been built.
 */
package life.dobby.kimchi.feats.folder

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.epoxy.models.LoaderViewModel_
import app.epoxy.models.LocalVideoListItemViewModel_
import app.epoxy.models.NoVideosNoticeViewModel_
import app.folder.FolderViewModel
import app.folder.SortDialogHandler
import app.folder.VideoOpenHandler
import app.player.launch.PlayerLauncher
import app.remoteconfig.AnalyticsConfig
import app.ui.binding.ToolbarScreenBinding
import d.a.a.a.layout.ModelBuildOnceListener
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import kotlinx.android.parcel.Parcelize
import life.dobby.kimchi.R
import life.dobby.kimchi.feats.sortoptionsdialog.SortOptionsDialogFragment
import life.dobby.kimchi.shared.VideoSortFactor
import life.dobby.kimchi.shared.VideoSortOrder
import life.dobby.kimchi.shared.core.KimchiEpoxyMvRxFragment
import life.dobby.kimchi.shared.core.simpleController
import org.koin.android.ext.android.inject

class FolderFragment : KimchiEpoxyMvRxFragment<ToolbarScreenBinding>(), SortOptionsDialogFragment.SortListener {

  companion object {
    /** Read by the Java helpers of this screen (app.folder) before they reach the fragment. */
    const val FOLDER_INDEX = 0
  }

  /** The player launcher, read by app.folder.VideoOpenHandler. */
  @JvmField
  val dependency: Lazy<PlayerLauncher> = inject()

  /**
   * Scoped to this fragment, so it lives as long as the fragment, not the activity.
   */
  private val viewModel: FolderViewModel by fragmentViewModel()

  @Parcelize
  data class Arguments(
    val folderId: Long,
    val folderName: String
  ) : Parcelable

  override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ToolbarScreenBinding {
    return ToolbarScreenBinding.inflate(inflater, container, false)
  }

  /**
   * Runs on every state change: while loading, only the loader model is added; otherwise there is
   * one row per sorted video, plus the notice when there are none. With zero videos, for example,
   * the list holds only the "noVideos" model.
   */
  override fun createController() = simpleController(viewModel) { state ->
    val controller = this

    if (state.isLoading) {
      controller.add(
        LoaderViewModel_()
          .id("loading")
      )
    } else {

      state.sortedVideos.forEach { video ->
        controller.add(
          LocalVideoListItemViewModel_()
            .id(video.id)
            .video(video)
            .displayDate(true)
            .onClick(VideoOpenHandler(video, this@FolderFragment, controller))
        )
      }

      if (state.sortedVideos.isEmpty()) {
        controller.add(
          NoVideosNoticeViewModel_()
            .id("noVideos")
        )
      }
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    binding.toolbar.apply {

      setNavigationOnClickListener {
        findNavController()?.onNavigationReset()
      }

      setOnMenuItemClickListener { menuItem ->
        when (menuItem.itemId) {
          R.id.action_sort_options -> {
            if (AnalyticsConfig.enabled) AnalyticsConfig.firebaseAnalytics?.logEvent("folder_sort_options_click", null)
            // withState hands the current state, including the current sort choice, to
            // SortDialogHandler.
            withState(viewModel, SortDialogHandler(this@FolderFragment))
            true
          }
          else -> true
        }
      }

      // The arguments are stored under the MvRx argument key, and the !! makes the screen fail at
      // once if they are absent.
      val args: Arguments = requireArguments().getParcelable("mvrx:arg")!!
      title = args.folderName
    }
  }

  override fun onSortChanged(sortFactor: VideoSortFactor, sortOrder: VideoSortOrder) {
    if (AnalyticsConfig.enabled) AnalyticsConfig.firebaseAnalytics?.logEvent("folder_sort_${sortFactor.shortName}_${sortOrder.shortName}", null)
    viewModel.setSortOptions(sortFactor, sortOrder)

    // Runs only once, after the next model build with the new sort applied.
    val controller = epoxyController
    // The listener is registered after setSortOptions, so it fires on the rebuild that carries the
    // new order. The null-safe _binding accesses avoid touching a destroyed view.
    controller.addModelBuildListener(ModelBuildOnceListener(controller) {
      _binding?.list?.scrollToPosition(0)
      _binding?.appBar?.setLifted(false)
    })
  }
}
