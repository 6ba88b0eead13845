/*
 * Builds the home list with Epoxy from one HomeViewModel state snapshot: a top spacer and button,
 * an optional carousel of watch histories, a local-videos header, then a loader, a no-videos
 * notice, a permission notice, or the paged local videos with a medium banner mixed in. onCreate
 * feeds storage permission results into the view model and, when eligible and already granted,
 * loads the banner after the ad delay and rebuilds the list. It also flags history updates so the
 * carousel scrolls back to its start on the next bind. onViewCreated wires pull-to-refresh and the
 * menu, and submits each paged list to the controller; onDestroy disposes the Rx subscriptions and
 * destroys the banner.
 */
package life.dobby.kimchi.feats.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.doOnLayout
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.airbnb.epoxy.Carousel
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.paging.PagedListEpoxyController
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.UniqueOnly
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.mopub.mobileads.MoPubView
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import life.dobby.kimchi.R
import app.ads.AdBanner
import app.ads.awaitDelay
import app.epoxy.models.ExploreYouTubeButtonModel_
import app.epoxy.models.ListSpaceModel_
import app.epoxy.models.LoaderViewModel_
import app.epoxy.models.LocalVideoListItemViewModel_
import app.epoxy.models.LocalVideosHeaderViewModel_
import app.epoxy.models.MediumBannerViewModel_
import app.epoxy.models.NoVideosNoticeViewModel_
import app.epoxy.models.PermissionNoticeModel
import app.epoxy.models.RecentVideoHeaderModel_
import app.epoxy.models.RecentVideoViewModel_
import app.home.ErrorToastAction
import app.home.FindHistoryAction
import app.home.HomeViewModel
import app.home.PermissionAllowAction
import app.home.WatchHistoryMenuAction
import app.home.clearHistory
import app.menu.ClearHistoryClickListener
import app.menu.DismissClickListener
import app.remoteconfig.AnalyticsConfig
import app.search.toastPresenterOf
import app.sleeptimer.SleepTimerController
import app.storage.StoragePermissionChecker
import app.ui.binding.RefreshToolbarBinding
import app.usage.BannerEligibility
import life.dobby.kimchi.domain.models.LocalVideo
import life.dobby.kimchi.domain.models.WatchHistory
import life.dobby.kimchi.feats.main.HomeScreen
import life.dobby.kimchi.feats.shared.MainMenuFeature
import life.dobby.kimchi.feats.sortoptionsdialog.SortOptionsDialogFragment
import life.dobby.kimchi.shared.VideoSortFactor
import life.dobby.kimchi.shared.VideoSortOrder
import life.dobby.kimchi.shared.core.KimchiEpoxyMvRxFragment
import life.dobby.kimchi.widgets.RecentVideosCarouselModel_
import org.koin.android.ext.android.inject
import org.koin.core.scope.KoinScopeComponent
import timber.log.Timber
import unnamed.HomeClickLambda

/**
 * Displays the home screen: recent watch histories and the local videos.
 */
class HomeFragment : KimchiEpoxyMvRxFragment<RefreshToolbarBinding>(), HomeScreen, SortOptionsDialogFragment.SortListener {

    companion object {
        /** Read by the Java helpers of this screen (app.home) before they reach the fragment. */
        const val REQUEST_NONE = 0
    }

    /**
     * The storage permission checker of the hosting activity's scope.
     */
    private val permissionManager by lazy {
        (activity as KoinScopeComponent).scope.get<StoragePermissionChecker>()
    }

    /**
     * Injected by Koin and only handed to MainMenuFeature when the view is created.
     */
    private val mainMenuService: SleepTimerController by inject()

    /**
     * Checked once in onCreate, together with the permission, to decide whether the banner is
     * loaded at all.
     */
    private val adConfig: BannerEligibility by inject()

    /**
     * Supplies the banner after awaitDelay; its banner is destroyed and cleared in onDestroy.
     */
    private val adController: AdBanner by inject()

    val viewModel: HomeViewModel by fragmentViewModel()

    /**
     * Recreated for each view in onViewCreated and dropped in onDestroyView, so it never outlives
     * the toolbar it was built with.
     */
    private var mainMenuFeature: MainMenuFeature? = null

    /**
     * Holds the Rx subscriptions made by this [HomeFragment].
     */
    private val compositeDisposable = CompositeDisposable()

    /**
     * Whether the watch histories changed and the recent videos carousel should go back to its start.
     */
    private var watchHistoriesUpdated = false

    /**
     * The medium rectangle [MoPubView] of this [HomeFragment].
     */
    private var mrecView: MoPubView? = null

    /**
     * attachToParent is false because the fragment machinery attaches the returned root itself.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): RefreshToolbarBinding {
        return RefreshToolbarBinding.inflate(inflater, container, false)
    }

    /**
     * buildItemModel turns each paged item into a model, and addModels wraps those item models
     * with every other row of the screen.
     */
    override fun createController(): EpoxyController = object : PagedListEpoxyController<LocalVideo>() {

        // An empty list adds nothing, so the header, both spacers and the carousel always appear
        // together or not at all.
        private fun renderWatchHistories(histories: List<WatchHistory>) {
            if (histories.isEmpty()) {
                return
            }

            add(
                RecentVideoHeaderModel_()
                    .id("recentVideosHeader")
                    .title(R.string.home_recent_videos_header)
                    .onActionClick {
                        if (AnalyticsConfig.enabled) {
                            AnalyticsConfig.firebaseAnalytics?.logEvent("home_clear_history_click", null)
                        }
                        // Confirm first; the toast follows the clearing.
                        val toastPresenter = toastPresenterOf()
                        MaterialAlertDialogBuilder(requireActivity())
                            .setTitle(R.string.home_clear_history_dialog_title)
                            .setMessage(R.string.home_clear_history_dialog_message)
                            .setPositiveButton(
                                R.string.home_clear_history_dialog_confirm,
                                ClearHistoryClickListener({ viewModel.clearHistory(); Unit }, requireActivity(), toastPresenter)
                            )
                            .setNegativeButton(R.string.home_clear_history_dialog_cancel, DismissClickListener.INSTANCE)
                            .show()
                    }
            )
            // Each spacer has its own id because Epoxy needs ids to be unique within one build.
            add(ListSpaceModel_().id("recentVideosHeaderSpace0").height(8.0F))

            // Ids derived from the history id keep each card stable across rebuilds, so Epoxy can
            // diff rather than rebind everything.
            val recentVideoModels = histories.map { history ->
                RecentVideoViewModel_()
                    .id("recentVideo:${history.id}")
                    .watchHistory(history)
                    .onClick {
                        if (AnalyticsConfig.enabled) {
                            AnalyticsConfig.firebaseAnalytics?.logEvent("home_recent_video_open", null)
                        }
                        // An entry that cannot be opened any more shows the error toast.
                        withState(viewModel, FindHistoryAction(viewModel, history.id, ErrorToastAction(this@HomeFragment)))
                    }
                    .onMenuClick { view ->
                        withState(viewModel, WatchHistoryMenuAction(this@HomeFragment, history.id, view))
                    }
            }

            // Padding.dp takes left, top, right, bottom and item spacing; 2.5 views per screen
            // shows two whole cards and half of a third.
            add(
                RecentVideosCarouselModel_()
                    .id("recentVideos")
                    .padding(Carousel.Padding.dp(16, 0, 16, 0, 10))
                    .numViewsToShowOnScreen(2.5F)
                    .models(recentVideoModels)
                    .onBind { _, view, _ ->
                        if (watchHistoriesUpdated) {
                            // The flag is cleared before the scroll is scheduled, so later binds
                            // of the same data leave the user's scroll position alone.
                            watchHistoriesUpdated = false
                            // The scroll waits for layout and then another 200 ms, because
                            // scrolling an unmeasured carousel would have no effect.
                            view.doOnLayout {
                                view.postDelayed({ view.smoothScrollToPosition(0) }, 200L)
                            }
                        }
                    }
            )
            add(ListSpaceModel_().id("recentVideosHeaderSpace1").height(12.0F))
        }

        // Reading the state once here keeps every row of one build consistent with the same
        // snapshot.
        override fun addModels(models: List<EpoxyModel<*>>) {
            withState(viewModel) { state ->
                add(ListSpaceModel_().id("dummyHeader").height(1.0F))
                add(
                    ExploreYouTubeButtonModel_()
                        .id("exploreYouTube")
                        .onClick(HomeClickLambda(0, this@HomeFragment))
                )

                // Calling the Async gives the list only once it has loaded; before that the whole
                // carousel section is skipped.
                val histories = state.watchHistories()
                if (histories != null) {
                    renderWatchHistories(histories)
                }

                add(
                    LocalVideosHeaderViewModel_()
                        .id("localVideosHeader")
                        .onSortClick(HomeClickLambda(2, this@HomeFragment))
                        .onHelpClick(HomeClickLambda(1, this@HomeFragment))
                )

                // A banner model exists only after mrecView was loaded, and every build reuses
                // that same view instance.
                val bannerModel = mrecView?.let {
                    MediumBannerViewModel_()
                        .id("mediumBannerView")
                        .adView(it)
                }

                // Without the permission the paged models are ignored and a notice shows instead;
                // with it, loading shows a single loader row.
                if (state.storagePermissionGranted) {
                    if (state.isVideosLoading) {
                        add(LoaderViewModel_().id("loadingVideos"))
                    } else {
                        val sortedVideos = state.sortedVideos
                        // Only a known empty list shows the notice; a null list falls through to
                        // the paged branch.
                        if (sortedVideos != null && sortedVideos.isEmpty()) {
                            add(
                                NoVideosNoticeViewModel_()
                                    .id("noVideosNotice")
                                    .compact(true)
                            )
                            // Adds the banner to this controller, below the notice.
                            bannerModel?.addTo(this)
                        } else {
                            // The banner goes right after the first video.
                            val modelsWithBanner = models.toMutableList()
                            if (bannerModel != null) {
                                // For item models [A, B, C] this gives [A, banner, B, C]; with no
                                // item models the list becomes just [banner].
                                modelsWithBanner.add(if (modelsWithBanner.isNotEmpty()) 1 else 0, bannerModel)
                            }
                            super.addModels(modelsWithBanner)
                        }
                    }
                } else {
                    // The grant action receives the current histories, or an empty list when they
                    // are not loaded; the notice is compact when at least one history is shown
                    // above it.
                    add(
                        PermissionNoticeModel()
                            .id("permissionNotice")
                            .onGrantClick(PermissionAllowAction(this@HomeFragment, histories ?: emptyList<WatchHistory>()))
                            .compact(!histories.isNullOrEmpty())
                    )
                    bannerModel?.addTo(this)
                }

                // Added in every branch, so the list always ends with the same spacer.
                add(ListSpaceModel_().id("bottomSpace").height(10.0F))
            }
        }

        // A null item is a position whose page has not loaded yet; putting the position in the
        // loader id keeps each placeholder unique.
        override fun buildItemModel(currentPosition: Int, item: LocalVideo?): EpoxyModel<*> {
            return if (item == null) {
                LoaderViewModel_().id("loader-$currentPosition")
            } else {
                LocalVideoListItemViewModel_()
                    .id("v:${item.id}")
                    .video(item)
                    .onClick { v ->
                        if (AnalyticsConfig.enabled) {
                            AnalyticsConfig.firebaseAnalytics?.logEvent("home_local_video_open", null)
                        }
                        // The clicked view is passed on to the view model.
                        viewModel.openLocalVideo(v)
                    }
            }
        }
    }

    /** Asks for the storage permission (the settings dialog when it was denied for good). */
    fun requestStoragePermission() {
        // The outcome comes back through permissionManager.resultSubject, which onCreate
        // subscribes to.
        permissionManager.requestPermission(true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The current grant is set first so the first build is already right; later changes arrive
        // through resultSubject.
        viewModel.setStoragePermissionGranted(permissionManager.granted)
        permissionManager.resultSubject
            .subscribe { viewModel.setStoragePermissionGranted(it) }
            .addTo(compositeDisposable)

        // The banner is loaded only if the permission is granted when the fragment is created; a
        // grant given later does not start it here.
        if (adConfig.isHomeBannerEligible && permissionManager.granted) {
            Timber.d("mrecView: $mrecView, adsReady: ${adController.adsReady}")
            lifecycleScope.launch {
                // awaitDelay suspends; lifecycleScope cancels this coroutine if the fragment is
                // destroyed before the banner arrives.
                adController.awaitDelay()
                // A new build is needed because addModels only adds the banner model once mrecView
                // is non-null.
                mrecView = adController.getBanner()
                (epoxyController as PagedListEpoxyController<*>).requestModelBuild()

                // Each change of showAds turns the banner's auto-refresh on or off.
                viewModel.selectSubscribe(this@HomeFragment, HomeState::showAds) { showAds ->
                    mrecView?.setAutorefreshEnabled(showAds)
                    Timber.d("showAds: $showAds")
                }
            }
        }

        // UniqueOnly keyed by "watchHistories" stops an already delivered value from setting the
        // flag again after the fragment is recreated.
        watchHistoriesUpdated = false
        viewModel.selectSubscribe(this, HomeState::watchHistories, UniqueOnly("watchHistories")) { histories ->
            if (histories is Success) {
                Timber.i("watchHistories updated")
                // The carousel's onBind reads this flag on its next bind and scrolls back to its
                // first card.
                watchHistoriesUpdated = true
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Bound to the view lifecycle, because the toolbar belongs to this view.
        mainMenuFeature = MainMenuFeature(viewLifecycleOwner, binding.toolbar, requireNavController(), mainMenuService)

        binding.refreshLayout.setOnRefreshListener {
            viewModel.refresh()
        }

        // Stops the refresh spinner once loading ends; the isRefreshing check avoids setting it
        // when no pull-to-refresh is showing.
        viewModel.selectSubscribe(viewLifecycleOwner, HomeState::isVideosLoading) { loading ->
            if (!loading && binding.refreshLayout.isRefreshing) {
                binding.refreshLayout.isRefreshing = false
            }
        }

        // Collection is tied to the view lifecycle and stops with the view; each submitted list
        // leads to buildItemModel and addModels calls.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.pagedVideos.collect {
                @Suppress("UNCHECKED_CAST")
                (epoxyController as PagedListEpoxyController<LocalVideo>).submitList(it)
            }
        }

        // Shows the banner again when a new view is created, since onDestroyView hid it.
        mrecView?.let {
            it.isVisible = true
        }
    }

    override fun onSortChanged(sortFactor: VideoSortFactor, sortOrder: VideoSortOrder) {
        // The event name joins the factor's and the order's short names.
        val eventName = "home_sort_${sortFactor.shortName}_${sortOrder.shortName}"
        if (AnalyticsConfig.enabled) {
            AnalyticsConfig.firebaseAnalytics?.logEvent(eventName, null)
        }

        viewModel.setSortOptions(sortFactor, sortOrder)
    }

    override fun scrollToTop() {
        // _binding is nullable, so this does nothing while no view exists.
        _binding?.list?.smoothScrollToPosition(0)

        _binding?.appBar?.let {
            // The bar expands without animation, and its lifted state is cleared 100 ms later.
            it.setExpanded(true, false)
            it.postDelayed({ it.setLifted(false) }, 100L)
        }
    }

    override fun onResume() {
        super.onResume()
        // Tells the view model whether the screen is in the foreground, and onPause clears it.
        viewModel.setVisible(true)
    }

    override fun onPause() {
        super.onPause()
        viewModel.setVisible(false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        mainMenuFeature = null
        // The banner view outlives this view, so it is only hidden here and destroyed in
        // onDestroy.
        mrecView?.let {
            it.isVisible = false
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        // Ends the subscription to the permission results made in onCreate.
        compositeDisposable.dispose()

        // Destroys the shared banner and clears both references, so no list build can still add a
        // destroyed view.
        adController.banner?.destroy()
        adController.banner = null
        mrecView = null
    }
}
