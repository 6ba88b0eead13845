package app.core.main.util

import life.dobby.kimchi.domain.models.LocalVideo
import life.dobby.kimchi.shared.VideoSortFactor
import life.dobby.kimchi.shared.VideoSortOrder

/**
 * The videos sorted by [factor] (modified date, added date, file name, file size or duration) in
 * [order]. Names compare without regard to case; the sort is stable, so equal keys keep their
 * order.
 */
fun List<LocalVideo>.sortVideos(factor: VideoSortFactor, order: VideoSortOrder): List<LocalVideo> {
    val comparator: Comparator<LocalVideo> = when (factor) {
        VideoSortFactor.ModifiedDate -> compareBy { it.modifiedDate }
        VideoSortFactor.AddedDate -> compareBy { it.addedDate }
        VideoSortFactor.FileName -> compareBy(String.CASE_INSENSITIVE_ORDER) { it.title }
        VideoSortFactor.FileSize -> compareBy { it.size }
        VideoSortFactor.Duration -> compareBy { it.durationMillis }
    }
    return sortedWith(if (order == VideoSortOrder.Ascending) comparator else comparator.reversed())
}
