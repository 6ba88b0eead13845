/*
 * Hosts a search screen with a two-page ViewPager2 and tabs (position 0 is the local tab, any
 * other is the web tab), a search field and a banner ad. onCreate clears the shared query, sets
 * loading and raises shouldFocusSearch. The next onViewCreated reads that flag once to wire the
 * field's listeners and request focus, then lowers it. Back presses go first to the child fragment
 * on the current page, then close suggestions by moving focus to the pager. Queries emitted by the
 * activity-scoped view model are pushed into the search field while the view lives.
 */
package life.dobby.kimchi.feats.search

import android.content.res.Resources
import android.os.Bundle
import android.os.Parcelable
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.ConstraintSet.BOTTOM
import androidx.constraintlayout.widget.ConstraintSet.END
import androidx.constraintlayout.widget.ConstraintSet.MATCH_CONSTRAINT
import androidx.constraintlayout.widget.ConstraintSet.PARENT_ID
import androidx.constraintlayout.widget.ConstraintSet.START
import androidx.constraintlayout.widget.ConstraintSet.TOP
import androidx.constraintlayout.widget.ConstraintSet.WRAP_CONTENT
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.airbnb.mvrx.activityViewModel
import com.airbnb.mvrx.withState
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.tabs.TabLayoutMediator
import app.ads.AdBanner
import app.menu.ToastPresenter
import app.search.SearchBannerLoader
import app.search.SearchFocusListener
import app.search.SearchFocusRequester
import app.search.SearchPagerAdapter
import app.search.SearchQueryListener
import app.search.SearchSharedViewModel
import app.ui.binding.HomeScreenBinding
import app.remoteconfig.BackPressListener
import app.remoteconfig.RemoteConfig
import java.lang.ref.WeakReference
import java.lang.reflect.Field
import kotlinx.android.parcel.Parcelize
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import life.dobby.kimchi.R
import life.dobby.kimchi.shared.core.KimchiMvRxFragment
import life.dobby.kimchi.shared.core.hideKeyboard
import org.koin.android.ext.android.inject
import timber.log.Timber

class SearchFragment : KimchiMvRxFragment<HomeScreenBinding>(), BackPressListener, ToastPresenter {
    /**
     * Held weakly so the fragment does not keep a finished snackbar alive; dismissSnackbar clears
     * it when the view is torn down.
     */
    private var snackbarRef: WeakReference<Snackbar>? = null

    val searchViewModel: SearchSharedViewModel by activityViewModel()

    private var pagerAdapter: SearchPagerAdapter? = null
    /**
     * True only from onCreate to the end of the next onViewCreated, so a view rebuilt without a
     * new onCreate does not grab focus again.
     */
    private var shouldFocusSearch = false

    val adBanner: AdBanner by inject()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): HomeScreenBinding {
        return HomeScreenBinding.inflate(inflater, container, false)
    }

    /**
     * Focus moves onto the pager and off the search field; onBackPressed uses this to close the
     * suggestions.
     */
    fun focusSearchView() {
        binding.pager.requestFocus()
        activity?.hideKeyboard()
    }

    /** After a submit the field gives up focus, which hides the keyboard and the suggestions. */
    fun onSearchSubmitted() = focusSearchView()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The view model is activity-scoped, so without this a query from an earlier visit would
        // stay in its state.
        searchViewModel.clearQuery()
        searchViewModel.setLoading(true)

        shouldFocusSearch = true
    }

    override fun onDestroyView() {
        binding.adView.destroy()

        super.onDestroyView()
        // Dropped here because onViewCreated builds a new adapter for each view.
        pagerAdapter = null
        activity?.hideKeyboard()
        dismissSnackbar()
    }

    override fun show(message: String) {
        // Returns early when detached, since requireActivity would throw.
        if (!isAdded) return

        try {
            // The bar is anchored on the activity's content root, not this fragment's view; any
            // failure is only logged.
            val view = requireActivity().window.findViewById<View>(android.R.id.content)
            val bar = Snackbar.make(view, message, Snackbar.LENGTH_SHORT)
            bar.show()
            snackbarRef = WeakReference(bar)
        } catch (e: Exception) {
            Timber.e(e, "Failed to show snackbar")
        }
    }

    private fun dismissSnackbar() {
        snackbarRef?.get()?.dismiss()
        snackbarRef = null
    }

    /**
     * Returns true when the press was consumed.
     */
    override fun onBackPressed(): Boolean {
        if (isAdded) {
            // pass to fragment on current page
            val fragment =
                _binding?.pager?.run { childFragmentManager.findFragmentByTag("f$currentItem") }
            if (fragment is BackPressListener && fragment.onBackPressed()) return true
        }

        // if search suggestions are showing, move focus away from the search view
        if (withState(searchViewModel) { it.showSuggestions }) {
            // showSuggestions is read as a one-time snapshot through withState.
            focusSearchView()
            return true
        }

        return false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.toolbar.setNavigationOnClickListener {
            findNavController()?.onNavigationReset()
        }

        pagerAdapter = SearchPagerAdapter(childFragmentManager, viewLifecycleOwner.lifecycle)

        val configuration = ViewConfiguration.get(context)
        // Tripling the paging slop means a sideways drag must travel farther before the pager
        // takes it, e.g. a slop of 16 px becomes 48 px.
        val touchSlop = 3 * configuration.scaledPagingTouchSlop
        try {
            // The value is written by reflection into ViewPager2's private mRecyclerView and then
            // RecyclerView's private mTouchSlop; if either lookup throws, it is logged and the
            // default slop stays.
            val recyclerViewField: Field = ViewPager2::class.java.getDeclaredField("mRecyclerView")
            recyclerViewField.isAccessible = true
            val recyclerViewSupplier = recyclerViewField.get(binding.pager)
            val recyclerView = recyclerViewSupplier as? RecyclerView
            recyclerView?.let {
                val touchSlopField: Field = RecyclerView::class.java.getDeclaredField("mTouchSlop")
                touchSlopField.isAccessible = true
                touchSlopField.set(recyclerView, touchSlop)
            }
        } catch (e: Exception) {
            Timber.e(e, "Failed to call setTouchSlop on ViewPager2")
        }

        binding.pager.adapter = pagerAdapter

        val tabs = binding.tabLayout
        val tabLayoutMediator =
            TabLayoutMediator(tabs, binding.pager) { tab, position ->
                tab.setText(if (position == 0) R.string.search_tab_local else R.string.search_tab_web)
            }
        tabLayoutMediator.attach()

        // Get index of screen that should show as current screen.
        val args = arguments?.getParcelable<Arguments>("mvrx:arg")
        // With no arguments the pager opens on page 1, the web tab; smoothScroll false jumps
        // without animation.
        val screenIndex = args?.focusedTabIndex ?: 1
        binding.pager.setCurrentItem(screenIndex, false)

        // Local copy, because shouldFocusSearch is lowered at the end of this method while the
        // listeners and the posted requester keep the value they were given.
        val ft = shouldFocusSearch
        with(binding.searchView) {
            setOnQueryTextListener(SearchQueryListener(this@SearchFragment, ft))
            setOnQueryTextFocusChangeListener(SearchFocusListener(this@SearchFragment, ft))

            if (ft) {
                requestFocus()
                // Queued on the view's message queue, so it runs after this method returns.
                post(SearchFocusRequester(this, this@SearchFragment, ft))
            }
        }

        // Place banner on bottom
        if (RemoteConfig.bannerOnBottom) {
            // Stacks the pager above the banner container: the pager spans from the parent top to
            // the banner's top, and the banner wraps its height at the parent bottom. contentFrame
            // then gets 5dp of elevation, e.g. 10 px at density 2.0.
            ConstraintSet().apply {
                constrainWidth(R.id.view_pager, MATCH_CONSTRAINT)
                constrainHeight(R.id.view_pager, MATCH_CONSTRAINT)
                connect(R.id.view_pager, TOP, PARENT_ID, TOP)
                connect(R.id.view_pager, BOTTOM, R.id.banner_container, TOP)
                connect(R.id.view_pager, START, PARENT_ID, START)
                connect(R.id.view_pager, END, PARENT_ID, END)

                constrainWidth(R.id.banner_container, MATCH_CONSTRAINT)
                constrainHeight(R.id.banner_container, WRAP_CONTENT)
                connect(R.id.banner_container, TOP, R.id.view_pager, BOTTOM)
                connect(R.id.banner_container, BOTTOM, PARENT_ID, BOTTOM)
                connect(R.id.banner_container, START, PARENT_ID, START)
                connect(R.id.banner_container, END, PARENT_ID, END)
            }.applyTo(binding.headerLayout)

            // Add an elevation of 5dp to the banner container
            binding.contentFrame.elevation =
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5f, Resources.getSystem().displayMetrics)
        }

        // Both coroutines use the view lifecycle scope, so they are cancelled when the view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            // Load the banner ad
            SearchBannerLoader(this@SearchFragment)()
        }

        // Show queries coming from the view model in the search view
        viewLifecycleOwner.lifecycleScope.launch {
            // Each query is set with submit true, so the query listener also receives a submit.
            searchViewModel.queryChannel.collect { s ->
                binding.searchView.setQuery(s, true)
            }
        }

        // Lowered so later views of this instance skip the initial focus.
        shouldFocusSearch = false
    }

    companion object

    /**
     * Read in onViewCreated under the "mvrx:arg" key; focusedTabIndex is a pager position.
     */
    @Parcelize
    data class Arguments(val focusedTabIndex: Int) : Parcelable
}
