/*
 * Runs the local video store over a fake MediaStore holding three videos in two folders, ids 10
 * and 20. The first test scans with the permission granted and checks video order, folder grouping
 * and search. It then adds a video and forces a rescan. The second test denies the permission and
 * expects the forced scan to end in PermissionError with no videos.
 */
package life.dobby.kimchi.data

import android.Manifest
import app.domain.localvideo.LocalVideoScanner.ScanState
import app.localvideo.LocalVideoScannerImpl
import app.localvideo.LocalVideoStoreImpl
import kotlinx.coroutines.runBlocking
import life.dobby.kimchi.testing.FakeMediaStore
import life.dobby.kimchi.testing.idleUntil
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LocalVideoStoreTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Camera holds videos 1 and 3, whose added and modified times run in opposite orders, so each
     * sort can be told apart.
     */
    private val media = FakeMediaStore.register().apply {
        addVideo(1, "Beach.mp4", 10, "Camera", added = 100, modified = 300)
        addVideo(2, "Cat.mp4", 20, "Download", added = 200, modified = 200)
        addVideo(3, "Dog.mp4", 10, "Camera", added = 300, modified = 100)
    }

    @Test fun scansVideosFoldersAndSearches() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        val store = LocalVideoStoreImpl(LocalVideoScannerImpl(app))
        store.setScanning(false)
        // Even when started with false, the scan runs to Finished once the permission is granted.
        idleUntil { store.observeScanState().value == ScanState.Finished }
        assertEquals(listOf(3L, 2L, 1L), store.observeVideos().value.map { it.id }) // date_added DESC
        val camera = store.getFolder(10)!!
        // The folder's modified date is the latest of its videos' dates: max(300, 100) = 300.
        assertEquals("Camera" to 300L, camera.name to camera.modifiedDate)
        // Within a folder, videos keep the date-added-descending order: 3 (added 300) comes before
        // 1 (added 100).
        assertEquals(listOf(3L, 1L), camera.videos.map { it.id })
        assertEquals(2, store.observeFolders().value.size)
        runBlocking {
            assertEquals(listOf(1L, 3L), store.scanVideos("camera").map { it.id }) // by folder name, newest modified first
            // Search ignores case and also matches titles: "CAT" finds Cat.mp4, which sits in the
            // Download folder.
            assertEquals(listOf(2L), store.scanVideos("CAT").map { it.id })
            assertEquals("Dog.mp4", store.getVideo(3)!!.title)
            assertEquals("Download", store.getFolderById(20)!!.name)
        }

        media.addVideo(4, "Eel.mp4", 30, "Movies", added = 400)
        // true forces a new scan, which picks up the video added after the first scan.
        store.setScanning(true)
        idleUntil { store.observeVideos().value.size == 4 }
        assertEquals(4L, runBlocking { store.getVideo(4) }!!.id)
    }

    @Test fun withoutThePermissionAForcedScanReportsPermissionError() {
        shadowOf(app).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        val store = LocalVideoStoreImpl(LocalVideoScannerImpl(app))
        store.setScanning(true)
        idleUntil { store.observeScanState().value == ScanState.PermissionError }
        assertEquals(emptyList<Any>(), store.observeVideos().value)
    }
}
