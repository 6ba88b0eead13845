/*
 * Presents the playback queue as a full-screen bottom sheet. The view model is created on first
 * access and subscribed to PlaylistStateObserver at that point. The list controller builds rows
 * from the view model's state through PlaylistItemsBuilder, and invalidate asks it to rebuild.
 * onCreateView must run before onViewCreated, because it creates the binding that onViewCreated
 * dereferences. The first time the queue and playing index are both valid, the list scrolls once
 * to the playing item.
 */
package life.dobby.kimchi.playerprocess.ui.playlistdialog

import android.graphics.Point
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.content.res.Resources
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.airbnb.mvrx.FragmentViewModelContext
import com.airbnb.mvrx.MvRx
import com.airbnb.mvrx.MvRxViewModelProvider
import com.airbnb.mvrx.lifecycleAwareLazy
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.playlist.dialog.PlaylistItemsBuilder
import app.playlist.dialog.PlaylistStateObserver
import app.playlist.dialog.SeekToNextAction
import app.ui.binding.ListBinding
import d.a.a.a.layout.ModelBuildOnceListener
import kotlin.math.min
import life.dobby.kimchi.R
import life.dobby.kimchi.playerprocess.ui.player.PlaylistDialogState
import life.dobby.kimchi.shared.core.MvRxBottomSheetDialogFragment
import life.dobby.kimchi.shared.core.MvRxEpoxyController
import life.dobby.kimchi.shared.core.simpleController
import life.dobby.kimchi.widgets.ExtendedEpoxyRecyclerView
import player.viewmodel.PlaylistDialogViewModel

class PlaylistDialogFragment : MvRxBottomSheetDialogFragment() {

  /**
   * The subscribe call inside apply runs only when the view model is first created, so exactly one
   * observer is registered for the fragment's lifecycle.
   */
  val viewModel: PlaylistDialogViewModel by lifecycleAwareLazy(this) {
    val viewModelClass = PlaylistDialogViewModel::class
    MvRxViewModelProvider.get(
      viewModelClass.java,
      PlaylistDialogState::class.java,
      FragmentViewModelContext(requireActivity(), arguments?.get(MvRx.KEY_ARG), this),
      viewModelClass.java.name
    ).apply {
      val observer = PlaylistStateObserver(this@PlaylistDialogFragment)
      subscribe(this@PlaylistDialogFragment, subscriber = { state -> observer.invoke(state) })
    }
  }
  /**
   * Built lazily, so the first access here also creates the view model.
   */
  private val epoxyController: MvRxEpoxyController by lazy {
    val builder = PlaylistItemsBuilder(this)
    simpleController(viewModel) { state -> builder.buildModels(this, state) }
  }

  var binding: ListBinding? = null
    private set

  override val isFullscreenSheet: Boolean = true

  override fun invalidate() {
    epoxyController.requestModelBuild()
  }

  override fun onCreateView(
    inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
  ): View? {
    val rootView = inflater.inflate(R.layout.fragment_playlist_dialog, container, false)
    // Id of the first required child view that is missing from the layout
    var missingId = R.id.recycler_view
    val recyclerView = rootView.findViewById<ExtendedEpoxyRecyclerView>(R.id.recycler_view)
    // Each view that is found moves missingId on to the next required view, so the exception names
    // the first view that is absent.
    if (recyclerView != null) {
      missingId = R.id.title_view
      val titleView = rootView.findViewById<TextView>(R.id.title_view)
      if (titleView != null) {
        val viewBinding = ListBinding(rootView as LinearLayout, recyclerView, titleView)

        val activity = requireActivity()
        // Uses the decor view's measured height, falling back to the display height while the
        // decor view is still unmeasured (0), then takes 70%: a 2000 px display gives 1400 px.
        val height = with(activity) {
          with(window.decorView) {
            measuredHeight.takeIf { it > 0 } ?: run {
              val size = Point()
              windowManager.defaultDisplay.getSize(size)
              size.y
            }
          }
        } * 0.7f
        viewBinding.recyclerView.run {
          layoutParams = layoutParams.apply {
            // The list is capped at 450 dp: at density 3 that is 1350 px, which is below 1400, so
            // 1350 is used.
            this.height = min(TypedValue.applyDimension(
              TypedValue.COMPLEX_UNIT_DIP, 450f, Resources.getSystem().displayMetrics
            ).toInt(), height.toInt())
          }
        }

        binding = viewBinding
        return viewBinding.root
      }
    }
    // Reached only when one of the required views is missing from the inflated layout.
    val resourceName = rootView.resources.getResourceName(missingId)
    throw NullPointerException("Missing required view with ID: " + resourceName)
  }

  /**
   * halfExpandedRatio must lie strictly between 0 and 1, so a tiny positive value puts the
   * half-expanded height close to zero.
   */
  override fun onStart() {
    super.onStart()
    (dialog as? BottomSheetDialog)?.behavior?.halfExpandedRatio = 1e-05f
  }

  /**
   * Makes the scroll to the playing item happen only once per view.
   */
  private var hasScrolled: Boolean = false

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

    // The binding is non-null here only if onCreateView returned normally.
    binding!!.recyclerView.run {
      layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
      setControllerAndBuildModels(epoxyController)
    }
    // Cleared on each view creation, so a recreated view scrolls to the playing item again.
    hasScrolled = false
    viewModel.selectSubscribe(
      viewLifecycleOwner,
      PlaylistDialogState::queue,
      PlaylistDialogState::playingIndex
    ) { queue, playingIndex ->
      if (!hasScrolled && queue.isNotEmpty() && playingIndex >= 0) {
        // Only the first emission with a non-empty queue and a non-negative index triggers a
        // scroll; later changes to the playing index do not.
        hasScrolled = true
        val scroll = SeekToNextAction(this@PlaylistDialogFragment, playingIndex)
        // The scroll waits for the controller's next model build, so the target row is already in
        // the adapter when it runs.
        epoxyController.addModelBuildListener(ModelBuildOnceListener(epoxyController) { scroll.invoke() })
      }
    }
  }

  companion object {
    const val DEFAULT_INDEX = 0
  }
}
