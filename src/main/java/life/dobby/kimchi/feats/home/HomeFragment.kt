package life.dobby.kimchi.feats.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.doOnLayout
import androidx.lifecycle.lifecycleScope
import com.airbnb.epoxy.Carousel
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.paging.PagedListEpoxyController
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.UniqueOnly
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.mopub.mobileads.MoPubView
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import life.dobby.kimchi.R
import life.dobby.kimchi.analytics.Analytics
import life.dobby.kimchi.databinding.FragmentHomeBinding
import life.dobby.kimchi.domain.models.LocalVideo
import life.dobby.kimchi.domain.models.WatchHistory
import life.dobby.kimchi.feats.main.HomeScreen
import life.dobby.kimchi.feats.shared.MainMenuFeature
import life.dobby.kimchi.feats.sortoptionsdialog.SortOptionsDialogFragment
import life.dobby.kimchi.services.adconfig.AdConfig
import life.dobby.kimchi.services.ads.AdController
import life.dobby.kimchi.services.mainmenu.MainMenuService
import life.dobby.kimchi.services.permission.PermissionManager
import life.dobby.kimchi.shared.VideoSortFactor
import life.dobby.kimchi.shared.VideoSortOrder
import life.dobby.kimchi.shared.core.KimchiEpoxyMvRxFragment
import life.dobby.kimchi.views.ExploreYouTubeViewModel_
import life.dobby.kimchi.views.LoaderViewModel_
import life.dobby.kimchi.views.LocalVideoListItemViewModel_
import life.dobby.kimchi.views.LocalVideosHeaderViewModel_
import life.dobby.kimchi.views.MediumBannerViewModel_
import life.dobby.kimchi.views.NoVideosNoticeViewModel_
import life.dobby.kimchi.views.PermissionNoticeViewModel_
import life.dobby.kimchi.views.RecentVideoViewModel_
import life.dobby.kimchi.views.SectionHeaderViewModel_
import life.dobby.kimchi.views.SpaceViewModel_
import life.dobby.kimchi.widgets.RecentVideosCarouselModel_
import org.koin.android.ext.android.inject
import org.koin.core.scope.KoinScopeComponent
import timber.log.Timber

/**
 * Displays the home screen: recent watch histories and the local videos.
 */
class HomeFragment : KimchiEpoxyMvRxFragment<FragmentHomeBinding>(), HomeScreen, SortOptionsDialogFragment.SortListener {

    /**
     * The [PermissionManager] of the hosting activity's scope.
     */
    private val permissionManager by lazy {
        (activity as KoinScopeComponent).scope.get<PermissionManager>()
    }

    private val mainMenuService: MainMenuService by inject()

    private val adConfig: AdConfig by inject()

    private val adController: AdController by inject()

    private val viewModel: HomeViewModel by fragmentViewModel()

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

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentHomeBinding {
        return FragmentHomeBinding.inflate(inflater, container, false)
    }

    override fun buildEpoxyController(): EpoxyController = object : PagedListEpoxyController<LocalVideo>() {

        private fun renderWatchHistories(histories: List<WatchHistory>) {
            // With no histories, the whole recent section is left out: header, carousel and both
            // spaces.
            if (histories.isEmpty()) {
                return
            }

            add(
                SectionHeaderViewModel_()
                    .id("recentVideosHeader")
                    .title(R.string.home_recent_videos_header)
                    .onActionClick {
                        if (Analytics.enabled) {
                            Analytics.firebaseAnalytics?.logEvent("home_clear_history_click", null)
                        }
                        l.a.a.a.y0.m.o1.c.L0(requireActivity(), l.a.a.a.y0.m.o1.c.V(this@HomeFragment)) {
                            viewModel.clearWatchHistories()
                        }
                    }
            )
            add(SpaceViewModel_().id("recentVideosHeaderSpace0").height(8.0F))

            val recentVideoModels = histories.map { history ->
                RecentVideoViewModel_()
                    .id("recentVideo:${history.id}")
                    .watchHistory(history)
                    .onClick {
                        if (Analytics.enabled) {
                            Analytics.firebaseAnalytics?.logEvent("home_recent_video_open", null)
                        }
                        viewModel.openWatchHistory(history.id) { video -> navigator.openPlayer(video) }
                    }
                    .onMenuClick { view ->
                        withState(viewModel) { navigator.showWatchHistoryMenu(view, history.id) }
                    }
            }

            add(
                RecentVideosCarouselModel_()
                    .id("recentVideos")
                    .padding(Carousel.Padding.dp(16, 0, 16, 0, 10))
                    .numViewsToShowOnScreen(2.5F)
                    .models(recentVideoModels)
                    .onBind { _, view, _ ->
                        if (watchHistoriesUpdated) {
                            // The flag is cleared before scrolling so that rebinds from unrelated
                            // state changes do not pull the carousel back to its start again.
                            watchHistoriesUpdated = false
                            // The scroll waits for layout and then a further 200 ms, so it runs
                            // against the carousel's laid-out children.
                            view.doOnLayout {
                                view.postDelayed({ view.smoothScrollToPosition(0) }, 200L)
                            }
                        }
                    }
            )
            add(SpaceViewModel_().id("recentVideosHeaderSpace1").height(12.0F))
        }

        // Model order is fixed: top space, YouTube entry, recent videos, local header, then either
        // the loader, the empty notice, the paged videos or the permission notice, and finally the
        // bottom space.
        override fun addModels(models: List<EpoxyModel<*>>) {
            withState(viewModel) { state ->
                add(SpaceViewModel_().id("dummyHeader").height(1.0F))
                add(
                    ExploreYouTubeViewModel_()
                        .id("exploreYouTube")
                        .onClick { navigator.openYouTube() }
                )

                val histories = state.watchHistories()
                if (histories != null) {
                    renderWatchHistories(histories)
                }

                add(
                    LocalVideosHeaderViewModel_()
                        .id("localVideosHeader")
                        .onSortClick { SortOptionsDialogFragment().show(childFragmentManager, null) }
                        .onSearchClick { navigator.openSearch() }
                )

                val bannerModel = mrecView?.let {
                    MediumBannerViewModel_()
                        .id("mediumBannerView")
                        .adView(it)
                }

                if (state.storagePermissionGranted) {
                    if (state.isVideosLoading) {
                        add(LoaderViewModel_().id("loadingVideos"))
                    } else {
                        val sortedVideos = state.sortedVideos
                        // A null list means the videos are not sorted yet, so it falls through to
                        // the paged models rather than showing the empty notice.
                        if (sortedVideos != null && sortedVideos.isEmpty()) {
                            add(
                                NoVideosNoticeViewModel_()
                                    .id("noVideosNotice")
                                    .compact(true)
                            )
                            // The banner is still shown below the empty notice.
                            bannerModel?.addTo(this)
                        } else {
                            // The banner goes right after the first video.
                            val modelsWithBanner = models.toMutableList()
                            if (bannerModel != null) {
                                // The banner goes at index 1 so it follows the first video, or at
                                // index 0 when the page has no models yet. For example, [v1, v2,
                                // v3] becomes [v1, banner, v2, v3], and [] becomes [banner].
                                modelsWithBanner.add(if (modelsWithBanner.isNotEmpty()) 1 else 0, bannerModel)
                            }
                            super.addModels(modelsWithBanner)
                        }
                    }
                } else {
                    add(
                        PermissionNoticeViewModel_()
                            .id("permissionNotice")
                            .onGrantClick { permissionManager.requestStoragePermission() }
                            .compact(!histories.isNullOrEmpty())
                    )
                    // Without permission, the banner sits below the permission notice.
                    bannerModel?.addTo(this)
                }

                add(SpaceViewModel_().id("bottomSpace").height(10.0F))
            }
        }

        // A null item is a page slot that is not loaded yet. Its id includes the position so each
        // placeholder stays distinct.
        override fun buildItemModel(currentPosition: Int, item: LocalVideo?): EpoxyModel<*> {
            return if (item == null) {
                LoaderViewModel_().id("loader-$currentPosition")
            } else {
                LocalVideoListItemViewModel_()
                    .id("v:${item.id}")
                    .video(item)
                    .onClick { v ->
                        if (Analytics.enabled) {
                            Analytics.firebaseAnalytics?.logEvent("home_local_video_open", null)
                        }
                        viewModel.videoOpenRequests.offer(v)
                    }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The current value is seeded first, and later grants or revocations arrive through the
        // stream below.
        viewModel.setStoragePermissionGranted(permissionManager.isStoragePermissionGranted)
        permissionManager.onStoragePermissionChanged
            .subscribe { viewModel.setStoragePermissionGranted(it) }
            .addTo(compositeDisposable)

        // Ads are requested only if permission was already granted when the fragment was created.
        // A grant that arrives later does not start this block.
        if (adConfig.adsEnabled && permissionManager.isStoragePermissionGranted) {
            Timber.d("mrecView: $mrecView, isInitialized: ${adController.isInitialized}")
            lifecycleScope.launch {
                adController.awaitInitialization()
                mrecView = adController.obtainMrecView()
                (epoxyController as PagedListEpoxyController<*>).requestModelBuild()

                // This is subscribed only after mrecView is set, so autorefresh follows showAds
                // from the first emission.
                viewModel.selectSubscribe(this@HomeFragment, HomeState::showAds) { showAds ->
                    mrecView?.setAutorefreshEnabled(showAds)
                    Timber.d("showAds: $showAds")
                }
            }
        }

        watchHistoriesUpdated = false
        // Only a Success sets the flag, so loading and failed states never reset the carousel. The
        // flag is cleared just before subscribing so that it starts from a known state.
        viewModel.selectSubscribe(this, HomeState::watchHistories, UniqueOnly("watchHistories")) { histories ->
            if (histories is Success) {
                Timber.i("watchHistories updated")
                watchHistoriesUpdated = true
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        MainMenuFeature(viewLifecycleOwner, binding.toolbar, navigator, mainMenuService)

        binding.refreshLayout.setOnRefreshListener {
            viewModel.refreshRequests.onNext(true)
        }

        // This ends the pull-to-refresh indicator once loading finishes, whatever started the
        // load.
        viewModel.selectSubscribe(viewLifecycleOwner, HomeState::isVideosLoading) { loading ->
            if (!loading && binding.refreshLayout.isRefreshing) {
                binding.refreshLayout.isRefreshing = false
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.pagedVideos.collect {
                // buildEpoxyController returns a PagedListEpoxyController<LocalVideo>, so this
                // cast matches the controller's element type.
                @Suppress("UNCHECKED_CAST")
                (epoxyController as PagedListEpoxyController<LocalVideo>).submitList(it)
            }
        }

        mrecView?.let {
            a0.h.b.e.Y(it, true)
        }
    }

    override fun onSortOptionsSelected(sortFactor: VideoSortFactor, sortOrder: VideoSortOrder) {
        // Each factor and order pair logs its own event name.
        val eventName = "home_sort_${sortFactor.shortName}_${sortOrder.shortName}"
        if (Analytics.enabled) {
            Analytics.firebaseAnalytics?.logEvent(eventName, null)
        }

        viewModel.setSortOptions(sortFactor, sortOrder)
    }

    override fun scrollToTop() {
        recyclerView?.q0(0)

        // _binding is null when no view exists, and then nothing happens.
        _binding?.appBarLayout?.let {
            it.setExpanded(true, false)
            it.postDelayed({ it.c(false) }, 100L)
        }
    }

    /**
     * The view model is told it is visible only between onResume and onPause.
     */
    override fun onResume() {
        super.onResume()
        viewModel.setVisible(true)
    }

    override fun onPause() {
        super.onPause()
        viewModel.setVisible(false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        mrecView?.let {
            a0.h.b.e.Y(it, false)
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        compositeDisposable.dispose()

        // The view held by adController is destroyed and both references are cleared, so the
        // destroyed view is not handed to a banner model again.
        adController.mrecView?.destroy()
        adController.mrecView = null
        mrecView = null
    }
}
