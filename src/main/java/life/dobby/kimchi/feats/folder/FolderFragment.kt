package life.dobby.kimchi.feats.folder

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.core.main.databinding.FragmentFolderBinding
import app.epoxy.models.LoaderModel
import app.epoxy.models.LocalVideoListItemModel
import app.epoxy.models.NoVideosNoticeModel
import app.folder.FolderViewModel
import app.folder.SortDialogHandler
import app.folder.VideoOpenHandler
import app.player.launch.PlayerLauncher
import app.core.main.util.Analytics
import d.a.a.a.layout.ModelBuildOnceListener
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import kotlinx.android.parcel.Parcelize
import l.a.a.a.y0.m.o1.c
import life.dobby.kimchi.R
import life.dobby.kimchi.feats.sortoptionsdialog.SortOptionsDialogFragment
import life.dobby.kimchi.shared.VideoSortFactor
import life.dobby.kimchi.shared.VideoSortOrder
import life.dobby.kimchi.shared.core.KimchiEpoxyMvRxFragment
import org.koin.android.ext.android.inject

class FolderFragment : KimchiEpoxyMvRxFragment<FragmentFolderBinding>(), SortOptionsDialogFragment.SortListener {

  private val dependency by inject<PlayerLauncher>()

  private val viewModel: FolderViewModel by fragmentViewModel()

  @Parcelize
  data class Arguments(
    val folderId: Long,
    val folderName: String
  ) : Parcelable

  override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentFolderBinding {
    return FragmentFolderBinding.inflate(inflater, container, false)
  }

  override fun createController() = c.f1(this, viewModel) { controller, state ->

    if (state.isLoading) {
      controller.add(
        LoaderModel()
          .title("loading")
      )
    } else {

      // Each item is keyed by its video id.
      state.sortedVideos.forEach { video ->
        controller.add(
          LocalVideoListItemModel()
            .videoId(video.id)
            .localVideo(video)
            .displayDate(true)
            .onClick(VideoOpenHandler(video, this@FolderFragment, controller))
        )
      }

      // Reached only after loading has finished, so the loader and the empty notice never show
      // together.
      if (state.sortedVideos.isEmpty()) {
        controller.add(
          NoVideosNoticeModel()
            .message("noVideos")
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
            // Logging is skipped when analytics is disabled or firebaseAnalytics is null.
            if (Analytics.enabled) Analytics.firebaseAnalytics?.logEvent("folder_sort_options_click", null)
            withState(viewModel, SortDialogHandler(this@FolderFragment))
            true
          }
          else -> true
        }
      }

      // Arguments are read under the "mvrx:arg" key, and the !! throws if the fragment was created
      // without them.
      val args: Arguments = requireArguments().getParcelable("mvrx:arg")!!
      title = args.folderName
    }
  }

  override fun onSortChanged(sortFactor: VideoSortFactor, sortOrder: VideoSortOrder) {
    if (Analytics.enabled) Analytics.firebaseAnalytics?.logEvent("folder_sort_${sortFactor.shortName}_${sortOrder.shortName}", null)
    // The copy changes sortFactor and sortOrder, so the new state recomputes sortedVideos; the
    // prefs writes store the same choice outside this state.
    viewModel.setState { copy(sortFactor = sortFactor, sortOrder = sortOrder) }
    viewModel.sharedPref.sortFactor = sortFactor
    viewModel.sharedPref.sortOrder = sortOrder

    // Runs only once, after the next model build with the new sort applied.
    val controller = controller
    controller.addModelBuildListener(ModelBuildOnceListener(controller) {
      recyclerView?.m0(0)
      binding.appBarLayout.c(false)
    })
  }
}
