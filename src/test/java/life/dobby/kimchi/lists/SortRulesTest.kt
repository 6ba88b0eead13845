/*
 * Checks that the home screen state and the folder state put the same three videos in the same
 * order for every VideoSortFactor and both VideoSortOrder values. The descending expectation is
 * the reverse of a hand-built ascending list, and the videos' fields disagree with each other, so
 * no factor passes by accident.
 */
package life.dobby.kimchi.lists

import android.net.Uri
import app.domain.models.LocalVideoFolder
import life.dobby.kimchi.domain.models.LocalVideo
import life.dobby.kimchi.feats.folder.FolderState
import life.dobby.kimchi.feats.home.HomeState
import life.dobby.kimchi.shared.VideoSortFactor
import life.dobby.kimchi.shared.VideoSortOrder
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SortRulesTest {
    /**
     * Only the id, the title and the sort fields vary between videos; the path and the content Uri
     * are built from the title and the id.
     */
    private fun video(id: Long, title: String, size: Long, duration: Long, added: Long, modified: Long) =
        LocalVideo(id, title, "/sdcard/F/$title", 1, "F", Uri.parse("content://media/external/video/media/$id"),
            size, 640, 360, duration, added, modified)

    @Test fun homeAndFolderVideosSortByEachFactorInEitherOrder() {
        val a = video(1, "apple.mp4", size = 300, duration = 2000, added = 20, modified = 10)
        val b = video(2, "Banana.mp4", size = 100, duration = 3000, added = 10, modified = 30)
        val c = video(3, "cherry.mp4", size = 200, duration = 1000, added = 30, modified = 20)
        // The ascending lists are traced from the fields: modified 10, 20, 30 gives a, c, b;
        // duration 1000, 2000, 3000 gives c, a, b. Banana falls between apple and cherry only when
        // case is ignored.
        val ascending = mapOf(
            VideoSortFactor.ModifiedDate to listOf(a, c, b),
            VideoSortFactor.AddedDate to listOf(b, a, c),
            VideoSortFactor.FileName to listOf(a, b, c), // names ignore case
            VideoSortFactor.FileSize to listOf(b, c, a),
            VideoSortFactor.Duration to listOf(c, a, b),
        )
        val scanned = listOf(b, c, a)
        for ((factor, up) in ascending) for (order in VideoSortOrder.values()) {
            val expected = if (order == VideoSortOrder.Ascending) up else up.reversed()
            val home = HomeState(videos = scanned, videoSortFactor = factor, videoSortOrder = order).sortedVideos
            val folder = FolderState(folder = LocalVideoFolder(1, "F", scanned, 30), sortFactor = factor, sortOrder = order).sortedVideos
            assertEquals("$factor $order", expected.map { it.id }, home!!.map { it.id })
            assertEquals("$factor $order", expected.map { it.id }, folder.map { it.id })
        }
    }
}
