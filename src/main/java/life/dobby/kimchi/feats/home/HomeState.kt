/*
 * Holds the home screen's immutable MvRx state, which covers watch histories as an async load
 * result, the raw video list with its loading and permission flags, and the chosen sort. Derived
 * values are computed from these fields.
 */
package life.dobby.kimchi.feats.home

import asyncstate.core.model.LoadResult
import asyncstate.core.model.PendingResult
import com.airbnb.mvrx.MvRxState
import app.core.main.util.sortVideos
import life.dobby.kimchi.domain.models.LocalVideo
import life.dobby.kimchi.domain.models.WatchHistory
import life.dobby.kimchi.shared.VideoSortFactor
import life.dobby.kimchi.shared.VideoSortOrder

data class HomeState(
    val watchHistories: LoadResult<List<WatchHistory>> = PendingResult(),
    val videos: List<LocalVideo>? = null,
    val isVideosLoading: Boolean = true,
    val storagePermissionGranted: Boolean = true,
    val videoSortFactor: VideoSortFactor = VideoSortFactor.ModifiedDate,
    val videoSortOrder: VideoSortOrder = VideoSortOrder.Descending,
    val pauseAds: Boolean = false,
) : MvRxState {

    companion object {

        const val WATCH_HISTORY_LIMIT = 10
    }

    /**
     * Sorted once per state instance. Each copy made with new videos or new sort settings gets a
     * fresh lazy value, and a null list stays null.
     */
    val sortedVideos: List<LocalVideo>? by lazy {
        videos?.sortVideos(videoSortFactor, videoSortOrder)
    }

    val showAds: Boolean by lazy { pauseAds.not() }
}
