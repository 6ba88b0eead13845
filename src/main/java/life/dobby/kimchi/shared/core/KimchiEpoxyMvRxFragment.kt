package life.dobby.kimchi.shared.core

import android.os.Bundle
import android.view.View
import androidx.viewbinding.ViewBinding
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyRecyclerView
import java.lang.ref.WeakReference
import life.dobby.kimchi.R
import life.dobby.kimchi.widgets.SpeedyLinearLayoutManager

abstract class KimchiEpoxyMvRxFragment<TBinding : ViewBinding> : KimchiMvRxFragment<TBinding>() {

    // The current RecyclerView, and a weak reference to the last one so it
    // can be cleaned up before a new view is built.
    protected var recyclerView: EpoxyRecyclerView? = null
    private var recyclerViewRef: WeakReference<EpoxyRecyclerView>? = null

    // Created once per fragment, so the same controller outlives view recreation.
    private val controllerLazy: Lazy<EpoxyController> = lazy { createController() }

    /**
     * Override this (or [buildEpoxyController]) to create your controller instance. This will only
     * be called once.
     */
    open fun createController(): EpoxyController = buildEpoxyController()

    /** The other name of [createController]; override either. */
    open fun buildEpoxyController(): EpoxyController =
        throw IllegalStateException("${javaClass.simpleName} must override createController or buildEpoxyController")

    /** The controller instance, created on first access. */
    val epoxyController: EpoxyController get() = controllerLazy.value

    /** The controller instance, created on first access. */
    fun getController(): EpoxyController {
        return controllerLazy.value
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Keep only a weak handle, so the old view can be collected while the fragment has no
        // view.
        recyclerViewRef = WeakReference(recyclerView)
        recyclerView = null
    }

    /** By default this only requests a model build on the last RecyclerView that was set up.
     *  This is a safe default that prevents models from being built by ViewModel callbacks
     *  while the Fragment is not on screen.
     *  Overriding and calling super is an option, but you should take care to prevent your
     *  callbacks from holding references to dead views.
     *  */
    override fun invalidate() {
        recyclerView?.requestModelBuild()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Errors from the controller's save are swallowed, so the fragment's own state is still
        // saved.
        try {
            getController().onSaveInstanceState(outState)
        } catch (error: Throwable) {
            // Can't do anything about it
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Free up the previous view before we build a new one.
        recyclerViewRef?.get()?.clear()
        // Dropped once handled, so the old view is cleaned up at most once.
        recyclerViewRef = null

        // Null when the layout has no R.id.recycler_view. In that case invalidate builds nothing.
        recyclerView = view.findViewById<EpoxyRecyclerView?>(R.id.recycler_view)?.also {
                rv ->
            val context = requireContext()
            rv.setLayoutManager(SpeedyLinearLayoutManager(context))

            try {
                // Restore before setController, so restored state is in place before the first
                // model build. savedInstanceState is null on first creation.
                getController().onRestoreInstanceState(savedInstanceState)
            } catch (error: Throwable) {
                // Can't do anything about it
            }

            rv.setController(getController())
        }
    }
}
