/*
 * Drives the home screen's state from the local video scanner, the watch history use cases and the
 * saved sort preferences. The init block mirrors the scan state and video list into HomeState,
 * reloads watch histories on start and whenever the history stream emits, and re-pages
 * HomeState.sortedVideos into a PagedList exposed through pagedVideos. Opening a history entry
 * chooses a player call by the entry's playlist type. The companion factory resolves every
 * dependency from the activity and seeds the initial state with the saved sort options.
 */
package app.home

import android.content.ContentUris
import android.net.Uri
import androidx.lifecycle.viewModelScope
import androidx.paging.PagedList
import androidx.paging.RxPagedListBuilder
import app.base.BaseViewModel
import app.domain.localvideo.LocalVideoScanner
import app.domain.localvideo.LocalVideoScanner.ScanState
import app.domain.models.PlaylistType
import app.domain.usecase.history.ClearWatchHistoryUseCase
import app.domain.usecase.history.GetPagedWatchHistoryUseCase
import app.domain.usecase.history.GetWatchHistoryUseCase
import app.domain.usecase.history.RemoveWatchHistoryUseCase
import d.a.a.a.paging.ListDataSourceFactory
import app.player.launch.PlayerLauncher
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MvRxViewModelFactory
import com.airbnb.mvrx.ViewModelContext
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import life.dobby.kimchi.domain.models.LocalVideo
import life.dobby.kimchi.domain.models.WatchHistory
import life.dobby.kimchi.feats.home.HomeState
import life.dobby.kimchi.services.pref.SharedPref
import life.dobby.kimchi.shared.VideoSortFactor
import life.dobby.kimchi.shared.VideoSortOrder
import org.koin.android.ext.android.inject

class HomeViewModel(
	initialState: HomeState,
	private val sharedPref: SharedPref,
	private val localVideoStore: LocalVideoScanner,
	private val videoPlayerRequestManager: PlayerLauncher,
	val listWatchHistoriesUseCase: GetPagedWatchHistoryUseCase,
	observeWatchHistoryUseCase: GetWatchHistoryUseCase,
	val clearWatchHistoryUseCase: ClearWatchHistoryUseCase,
	val deleteWatchHistoryUseCase: RemoveWatchHistoryUseCase
) : BaseViewModel<HomeState>(initialState) {

	/**
	 * Stays null until the first paged list is built, and pagedVideos drops that initial null.
	 */
	private val localVideos = MutableStateFlow<PagedList<LocalVideo>?>(null)
	/**
	 * Holds only the current paged list's subscription: each new sorted list clears it before
	 * adding its own, and onCleared disposes it.
	 */
	private val compositeDisposable = CompositeDisposable()

	/** The newest paged list of the sorted videos, for the home list. */
	val pagedVideos: Flow<PagedList<LocalVideo>> = localVideos.filterNotNull()

	init {
		viewModelScope.launch {
			localVideoStore.observeScanState().collect {
				// Any scan state other than Scanning counts as not scanning.
				val isScanning = it == ScanState.Scanning
				setState(SetHomeEnabledFirst(isScanning))
			}
		}
		viewModelScope.launch {
			localVideoStore.observeVideos().collect {
				setState {
					copy(
						videos = it
					)
				}
			}
		}
		// Every emission of the history stream triggers a full reload, and the subscription ends
		// when the view model is cleared.
		observeWatchHistoryUseCase.repository.observeWatchHistory().subscribe {
			refreshWatchHistories()
		}.disposeOnClear()
		// Runs on each change of sortedVideos, and a null list is paged as an empty one.
		selectSubscribe(HomeState::sortedVideos) { videos: List<LocalVideo>? ->
			// Drop the subscription of the previous paged list
			if (!compositeDisposable.isDisposed) {
				synchronized(compositeDisposable) {
					// The disposed state is checked again under the lock before the old
					// subscription is cleared.
					if (!compositeDisposable.isDisposed) {
						compositeDisposable.clear()
					}
				}
			}
			// Pages hold 20 items, loading begins 20 items before the loaded end, and the first
			// load asks for 60 (three pages). Placeholders give the list its full size at once,
			// and Int.MAX_VALUE means no loaded page is dropped.
			this.compositeDisposable += RxPagedListBuilder(
				ListDataSourceFactory(videos ?: emptyList()),
				PagedList.Config.Builder()
					.setPageSize(20)
					.setPrefetchDistance(20)
					.setEnablePlaceholders(true)
					.setInitialLoadSizeHint(60)
					.setMaxSize(Int.MAX_VALUE)
					.build()
			).buildObservable().subscribe {
				this.localVideos.value = it
			}
		}
		// Loads the histories once at start, without waiting for the history stream to emit.
		refreshWatchHistories()
	}

	/**
	 * Each call starts a new job, so overlapping calls are not merged.
	 */
	fun refreshWatchHistories() {
		viewModelScope.launch {
			RefreshWatchHistoriesJob(this@HomeViewModel).run()
		}
	}

	override fun onCleared() {
		super.onCleared()
		if (!compositeDisposable.isDisposed) {
			compositeDisposable.dispose()
		}
	}

	/**
	 * Returns true only when a player was asked to open the entry. A local entry whose video the
	 * scanner no longer finds returns false.
	 */
	suspend fun openHistory(history: WatchHistory): Boolean {
		return when (history.type) {
			PlaylistType.Local -> {
				val video = localVideoStore.getVideo(ContentUris.parseId(Uri.parse(history.contentUri)))
				if (video != null) {
					videoPlayerRequestManager.openLocalVideo(video)
					true
				} else false
			}
			PlaylistType.YouTube -> {
				videoPlayerRequestManager.openYouTubeVideo(history.contentUri)
				true
			}
			PlaylistType.YouTubePlaylist -> {
				// The playlist and an optional video are stored joined by a separator
				val playlistInfo = history.takeIf {
					it.type == PlaylistType.YouTubePlaylist
				}?.contentUri?.split("/=&&=/")?.let { s ->
					(s.getOrNull(0) ?: return@let null) to s.getOrNull(1)
				}
				if (playlistInfo != null) {
					videoPlayerRequestManager.openYouTubePlaylist(
						playlistInfo.first,
						playlistInfo.second,
						null
					)
					true
				} else {
					false
				}
			}
		}
	}
	/** Shows [histories] (or their load failure) as the recent videos. */
	fun setWatchHistories(histories: Async<List<WatchHistory>>) {
		setState { copy(watchHistories = histories) }
	}

	/** Plays [video] in the player. */
	fun openLocalVideo(video: LocalVideo) {
		videoPlayerRequestManager.openLocalVideo(video)
	}

	/** Records the storage permission (MainActivity rescans the media store on a new grant). */
	fun setStoragePermissionGranted(granted: Boolean) {
		setState(SetHomeEnabledSecond(granted))
	}

	/** Rescans the media store (pull to refresh). */
	fun refresh() {
		// Only flags the scanner; the scan state observer in init then updates HomeState.
		localVideoStore.setScanning(true)
	}

	/** Saves the new sort and applies it to the list. */
	fun setSortOptions(sortFactor: VideoSortFactor, sortOrder: VideoSortOrder) {
		// Saving first lets the factory seed the next view model with this sort.
		sharedPref.homeVideoSortFactor = sortFactor
		sharedPref.homeVideoSortOrder = sortOrder
		setState(SetHomeSortOrder(sortFactor, sortOrder))
	}

	/** Ads refresh only while the home screen is visible. */
	fun setVisible(visible: Boolean) {
		setState { copy(pauseAds = !visible) }
	}

	companion object Factory : MvRxViewModelFactory<HomeViewModel, HomeState> {
		@JvmStatic
		override fun create(
			viewModelContext: ViewModelContext,
			state: HomeState
		) : HomeViewModel {
			// Each dependency is resolved from the activity's Koin scope when first read, during
			// the constructor call below.
			val pref by viewModelContext
				.activity.inject<SharedPref>()

			val localVideoScanner by viewModelContext
				.activity.inject<LocalVideoScanner>()

			val videoPlayerRequestManager by viewModelContext
				.activity.inject<PlayerLauncher>()

			val listWatchHistoriesUseCase by viewModelContext
				.activity.inject<GetPagedWatchHistoryUseCase>()

			val observeWatchHistoryUseCase by viewModelContext
				.activity.inject<GetWatchHistoryUseCase>()

			val clearWatchHistoryUseCase by viewModelContext
				.activity.inject<ClearWatchHistoryUseCase>()

			val deleteWatchHistoryUseCase by viewModelContext
				.activity.inject<RemoveWatchHistoryUseCase>()

			// The saved sort overrides whatever sort the incoming state carried.
			return HomeViewModel(
				initialState = state.copy(
					videoSortFactor = pref.homeVideoSortFactor,
					videoSortOrder = pref.homeVideoSortOrder
				),
				sharedPref = pref,
				localVideoStore = localVideoScanner,
				videoPlayerRequestManager = videoPlayerRequestManager,
				listWatchHistoriesUseCase = listWatchHistoriesUseCase,
				observeWatchHistoryUseCase = observeWatchHistoryUseCase,
				deleteWatchHistoryUseCase = deleteWatchHistoryUseCase,
				clearWatchHistoryUseCase = clearWatchHistoryUseCase
			)
		}
	}
}
