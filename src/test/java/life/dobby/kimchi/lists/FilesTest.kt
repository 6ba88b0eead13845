/*
 * Tests the Files tab and the folder screen against FakeMediaStore, which starts with four videos
 * in three folders, Camera holding two. startOnFiles sets the storage permission, starts
 * MainActivity, taps the Files tab and waits until that fragment is current and, when granted,
 * folders are listed. rows reads the shown views of one type sorted by their on-screen top, so
 * lists compare top to bottom whatever the view order. pullToRefresh calls the SwipeRefreshLayout
 * listener directly, and scanGate holds a rescan open so its in-progress state can be asserted.
 */
package life.dobby.kimchi.lists

import android.Manifest
import android.net.Uri
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.epoxy.models.FolderItemView
import app.epoxy.models.VideoItemView
import com.google.android.material.appbar.AppBarLayout
import life.dobby.kimchi.testing.answerPermissionRequest
import life.dobby.kimchi.testing.resetDexter
import life.dobby.kimchi.R
import life.dobby.kimchi.feats.files.FilesFragment
import life.dobby.kimchi.feats.folder.FolderFragment
import life.dobby.kimchi.feats.main.MainActivity
import life.dobby.kimchi.playerprocess.domain.player.PlayerRequestObject
import life.dobby.kimchi.playerprocess.ui.player.PlayerActivity
import life.dobby.kimchi.services.pref.SharedPref
import life.dobby.kimchi.shared.VideoSortFactor
import life.dobby.kimchi.shared.VideoSortOrder
import life.dobby.kimchi.testing.FakeMediaStore
import life.dobby.kimchi.testing.clickText
import life.dobby.kimchi.testing.idleUntil
import life.dobby.kimchi.testing.shownTexts
import life.dobby.kimchi.testing.shownView
import life.dobby.kimchi.testing.shownViews
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import life.dobby.kimchi.testing.startMain
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.concurrent.CountDownLatch
import org.koin.core.context.GlobalContext
import app.domain.localvideo.LocalVideoScanner

/** The Files tab of MainActivity and the folder screen it opens, over a registered media store. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1400dp")
class FilesTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * The third addVideo argument comes back as the folder id in FolderFragment.Arguments, 10 for
     * Camera.
     */
    private val media = FakeMediaStore.register().apply {
        addVideo(1, "Beach.mp4", 10, "Camera", added = 100, modified = 300)
        addVideo(2, "cat.mp4", 20, "Download", added = 300, modified = 200)
        addVideo(3, "Dog.mp4", 10, "Camera", added = 200, modified = 100)
        addVideo(4, "Eel.mp4", 30, "apps", added = 400, modified = 400)
    }
    /**
     * Set by startOnFiles; every test calls startOnFiles before reading it.
     */
    private lateinit var main: MainActivity

    private fun startOnFiles(granted: Boolean = true) {
        // Denied explicitly, so the permission check reports a denial.
        if (granted) shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        else shadowOf(app).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        main = startMain()
        // The !! fails the test if the Files tab is not on screen.
        shownView(R.id.action_files)!!.performClick()
        // "Videos on this device" is Home's heading; its absence shows Home has left the screen.
        idleUntil {
            main.navigationController.currentFragment is FilesFragment && "Videos on this device" !in shownTexts() &&
                (!granted || folderNames().size >= 3)
        }
    }

    private fun folderNames() = rows<FolderItemView>().map { it.findViewById<TextView>(R.id.title_view).text.toString() }
    private fun videoTitles() = rows<VideoItemView>().map { it.findViewById<TextView>(R.id.title_view).text.toString() }
    /**
     * Sorted by the y coordinate from getLocationOnScreen, so the first item is the topmost row.
     */
    private inline fun <reified T> rows() = shownViews().filterIsInstance<T>()
        .sortedBy { IntArray(2).also { xy -> (it as android.view.View).getLocationOnScreen(xy) }[1] }

    private fun pullToRefresh() {
        val refresh = shownView(R.id.refresh_layout) as SwipeRefreshLayout
        // mListener is private in SwipeRefreshLayout, so it is read by reflection to fire the same
        // callback a swipe fires.
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        // Set before onRefresh, in the same order as a real swipe.
        refresh.isRefreshing = true
        (listener.get(refresh) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
    }

    @Test fun theFilesTabListsFoldersWithThumbnailsAndCountsRefreshesAndScrollsBackUp() {
        (5..30L).forEach { media.addVideo(it, "f$it.mp4", 100 + it, "folder $it", added = it) }
        startOnFiles()
        assertEquals(listOf("apps", "Camera", "Download"), folderNames().take(3)) // by name, any case
        val counts = rows<FolderItemView>().take(3).map { it.findViewById<TextView>(R.id.subtitle_view).text.toString() }
        // Counts use singular and plural forms: 1 video, 2 videos.
        assertEquals(listOf("1 video", "2 videos", "1 video"), counts)
        assertEquals(true, rows<FolderItemView>().all { it.findViewById<ImageView>(R.id.thumbnail_view).drawable != null })

        // The gate holds the scan until countDown, so the list can be checked while the scan runs.
        media.scanGate = CountDownLatch(1)
        media.addVideo(31, "Fox.mp4", 20, "Download", added = 500)
        pullToRefresh() // a forced rescan
        // Mid-scan the folder list is empty and the spinner is still on.
        idleUntil { (shownView(R.id.refresh_layout) as SwipeRefreshLayout).isRefreshing && folderNames().isEmpty() }
        media.scanGate!!.countDown()
        // Fox.mp4 raises Download, the third folder, to two videos once the gate opens.
        idleUntil { rows<FolderItemView>().getOrNull(2)?.findViewById<TextView>(R.id.subtitle_view)?.text == "2 videos" }
        // The spinner stops only after the scan's results arrive.
        idleUntil { !(shownView(R.id.refresh_layout) as SwipeRefreshLayout).isRefreshing }

        val list = shownView(R.id.recycler_view) as RecyclerView
        val appBar = shownView(R.id.app_bar_layout) as AppBarLayout
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        appBar.setExpanded(false, false)
        // Waits until the list is scrolled off the top and the app bar is fully collapsed.
        idleUntil { list.canScrollVertically(-1) && appBar.bottom <= 0 }
        shownView(R.id.action_files)!!.performClick() // the selected tab again
        // Reselecting the tab must scroll the list to the top and re-expand the app bar.
        idleUntil { !list.canScrollVertically(-1) && appBar.top == 0 }
    }

    @Test fun withoutPermissionTheNoticeAsksForItAndWithoutVideosTheEmptyNoticeShows() {
        resetDexter()
        startOnFiles(granted = false)
        answerPermissionRequest(main, grant = false) // the start's own request
        // The scan run at start had nothing to read, so only the forced rescan reports the missing
        // permission and shows the notice.
        pullToRefresh() // the start's scan found nothing to read; a forced one reports the missing permission
        idleUntil { "Storage access needed" in shownTexts() }
        clickText("Allow")
        answerPermissionRequest(main, grant = true)
        // After the grant the rescan lists the three folders and the notice goes away.
        idleUntil { folderNames().size == 3 && "Storage access needed" !in shownTexts() }

        (1..4L).forEach { media.delete(Uri.parse("content://media"), "_id = ?", arrayOf("$it")) }
        pullToRefresh()
        idleUntil { "No videos found" in shownTexts() && folderNames().isEmpty() }
    }

    @Test fun tappingAFolderOpensItsScreen() {
        startOnFiles()
        clickText("Camera")
        idleUntil { main.navigationController.currentFragment is FolderFragment && "Beach.mp4" in shownTexts() }
        // The fragment's arguments are stored under "mvrx:arg".
        val args = main.navigationController.currentFragment!!.requireArguments().getParcelable<FolderFragment.Arguments>("mvrx:arg")
        assertEquals(FolderFragment.Arguments(10, "Camera"), args)
    }

    @Test fun theFolderScreenShowsItsVideosInTheSavedSortSortsPlaysFollowsTheStoreAndGoesBack() {
        SharedPref(app).apply { folderVideoSortFactor = VideoSortFactor.FileName; folderVideoSortOrder = VideoSortOrder.Ascending }
        startOnFiles()
        clickText("Camera")
        // File name ascending puts Beach before Dog.
        idleUntil { videoTitles() == listOf("Beach.mp4", "Dog.mp4") }
        assertEquals("Camera", (shownView(R.id.toolbar) as Toolbar).title)
        assertEquals(true, rows<VideoItemView>().all { it.findViewById<TextView>(R.id.date_view).text.isNotBlank() }) // dates, not the folder

        shownView(R.id.action_sort_options)!!.performClick()
        idleUntil { "Sort by" in shownTexts() }
        // The dialog opens on the saved factor and order.
        assertEquals(true, (shownView(R.id.radio_file_name) as android.widget.RadioButton).isChecked)
        assertEquals(true, (shownView(R.id.radio_order_ascending) as android.widget.RadioButton).isChecked)
        clickText("Date modified")
        idleUntil { "Oldest first" in shownTexts() } // the dialog's state has the new factor
        clickText("OK")
        // With order still ascending, modified dates 100 and 300 put Dog before Beach.
        idleUntil { videoTitles() == listOf("Dog.mp4", "Beach.mp4") }
        // Confirming saves the new factor and keeps the ascending order.
        assertEquals(VideoSortFactor.ModifiedDate to VideoSortOrder.Ascending, SharedPref(app).let { it.folderVideoSortFactor to it.folderVideoSortOrder })

        clickText("Dog.mp4")
        idleUntil { shadowOf(main).peekNextStartedActivity() != null }
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(PlayerActivity::class.java.name, intent.component?.className)
        // Dog.mp4 has id 3.
        assertEquals(3L, intent.getParcelableExtra<PlayerRequestObject>("requestObject")!!.localVideo.video.id)

        media.addVideo(9, "Ant.mp4", 10, "Camera", added = 50)
        // Marks the Koin-provided scanner as scanning, which sets off a rescan.
        GlobalContext.get().get<LocalVideoScanner>().setScanning(true) // a rescan (as on a grant or a refresh)
        idleUntil(stepMs = 50) { videoTitles() == listOf("Ant.mp4", "Dog.mp4", "Beach.mp4") } // 100 ms after the changes settle

        (shownView(R.id.toolbar) as Toolbar).let { toolbar ->
            shownViews().first { it.parent == toolbar && it is android.widget.ImageButton }.performClick() // the navigation icon
        }
        // Back lands on the Files tab with its folders listed.
        idleUntil { main.navigationController.currentFragment is FilesFragment && "Camera" in shownTexts() }
    }
}
