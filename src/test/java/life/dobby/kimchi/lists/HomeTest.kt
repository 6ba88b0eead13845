/*
 * Tests the home tab of MainActivity over the real watch-history database and FakeMediaStore with
 * three videos. start saves the given WatchHistory rows through the Koin repository, sets the
 * storage permission, starts MainActivity and waits for the local list and, when granted, its
 * first video. Recent entries are found by their titles, which history() builds as "t:" plus the
 * id. playerRequest reads what a tap opens from the intent the activity shadow recorded and its
 * PlayerRequestObject extra. The local list is read top to bottom with videoTitles, and
 * pullToRefresh together with scanGate exercises a rescan.
 */
package life.dobby.kimchi.lists

import android.Manifest
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.domain.models.PlaylistType
import app.domain.usecase.history.WatchHistoryRepository
import app.epoxy.models.WatchHistoryGridItemView
import kotlinx.coroutines.runBlocking
import life.dobby.kimchi.R
import life.dobby.kimchi.domain.models.WatchHistory
import life.dobby.kimchi.feats.main.MainActivity
import life.dobby.kimchi.playerprocess.domain.player.PlayerRequestObject
import life.dobby.kimchi.playerprocess.ui.player.PlayerActivity
import life.dobby.kimchi.testing.FakeMediaStore
import life.dobby.kimchi.testing.clickText
import life.dobby.kimchi.testing.idleUntil
import life.dobby.kimchi.testing.shownTexts
import life.dobby.kimchi.testing.shownView
import life.dobby.kimchi.testing.shownViews
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import life.dobby.kimchi.testing.startMain
import life.dobby.kimchi.testing.tap
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import android.widget.RadioButton
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.epoxy.models.LoaderView
import app.epoxy.models.MediumBannerView
import app.epoxy.models.VideoItemView
import com.google.android.material.appbar.AppBarLayout
import life.dobby.kimchi.feats.browser.BrowserFragment
import life.dobby.kimchi.services.pref.SharedPref
import life.dobby.kimchi.services.pref.UsageDataPref
import life.dobby.kimchi.shared.VideoSortFactor
import life.dobby.kimchi.shared.VideoSortOrder
import java.util.concurrent.CountDownLatch
import life.dobby.kimchi.testing.answerPermissionRequest
import life.dobby.kimchi.testing.resetDexter

/** The home tab (HomeFragment in MainActivity) over the real database and a registered media store. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1400dp")
class HomeTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Camera holds Beach and Dog; each has its own added and modified values, which the sort tests
     * rely on.
     */
    private val media = FakeMediaStore.register().apply {
        addVideo(1, "Beach.mp4", 10, "Camera", added = 100, modified = 300)
        addVideo(2, "cat.mp4", 20, "Download", added = 300, modified = 200)
        addVideo(3, "Dog.mp4", 10, "Camera", added = 200, modified = 100)
    }
    private lateinit var main: MainActivity

    /**
     * Every entry has title "t:" + id, a 60 000 ms duration and 640x360 size; at is its time, and
     * a larger at counts as newer.
     */
    private fun history(id: String, type: PlaylistType, uri: String, at: Long) =
        WatchHistory(id, type, uri, "t:$id", null, null, 60_000L, 640, 360, at)

    private fun start(vararg histories: WatchHistory, granted: Boolean = true) {
        if (granted) shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        else shadowOf(app).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        val repository = GlobalContext.get().get<WatchHistoryRepository>()
        // runBlocking saves every row before the activity starts and queries them.
        runBlocking { histories.forEach { repository.saveWatchHistory(it) } }
        main = startMain()
        idleUntil { "Videos on this device" in shownTexts() && (!granted || "Beach.mp4" in shownTexts()) }
    }

    private fun recentTitles() = shownViews().filterIsInstance<WatchHistoryGridItemView>()
        .map { it.findViewById<android.widget.TextView>(R.id.title_view).text.toString() }

    /**
     * Throws if no recent item with that title is on screen.
     */
    private fun recentItem(title: String) = shownViews().filterIsInstance<WatchHistoryGridItemView>()
        .first { it.findViewById<android.widget.TextView>(R.id.title_view).text == title }

    /** The request of the next started PlayerActivity, once the (asynchronous) open has started it. */
    private fun playerRequest(): PlayerRequestObject {
        idleUntil { shadowOf(main).peekNextStartedActivity() != null }
        // nextStartedActivity consumes the intent, so each open is read exactly once.
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(PlayerActivity::class.java.name, intent.component?.className)
        return intent.getParcelableExtra("requestObject")!!
    }

    @Test fun recentVideosOpenInThePlayerOrShowTheErrorToast() {
        // Nine old entries at times 0..8 and five newer ones at 100..104 make fourteen, more than
        // the carousel shows.
        start(
            *Array(9) { history("yt:old$it", PlaylistType.YouTube, "old$it", it.toLong()) },
            history("local:1", PlaylistType.Local, "content://media/external/video/media/1", 100),
            history("yt:abc", PlaylistType.YouTube, "abc", 101),
            history("pl:PL1", PlaylistType.YouTubePlaylist, "PL1/=&&=/vid9", 102),
            history("local:99", PlaylistType.Local, "content://media/external/video/media/99", 103),
            history("pl:PL2", PlaylistType.YouTubePlaylist, "PL2", 104), // a playlist stored without its video
        )
        val carousel = recentItem("t:pl:PL2").parent as RecyclerView
        assertEquals(10, carousel.adapter!!.itemCount) // the newest ten
        // Newest first: times 104 and 103 lead.
        assertEquals(listOf("t:pl:PL2", "t:local:99"), recentTitles().take(2))
        // Scrolls the carousel so the item is laid out, then clicks its touch_proxy.
        fun open(position: Int, title: String) {
            carousel.scrollToPosition(position)
            idleUntil { title in recentTitles() }
            recentItem(title).findViewById<View>(R.id.touch_proxy).performClick()
        }

        open(1, "t:local:99") // no such video any more
        idleUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("Unable to open this video", ShadowToast.getTextOfLatestToast())
        open(0, "t:pl:PL2")
        // An entry stored without a video gives an empty videoId and index 0.
        assertEquals(Triple("PL2", "", 0), playerRequest().ytPlaylist.let { Triple(it.listId, it.videoId, it.index) })
        open(2, "t:pl:PL1")
        // The stored uri carries both the list id and the video id, and the request gets both.
        assertEquals("PL1" to "vid9", playerRequest().ytPlaylist.let { it.listId to it.videoId })
        open(3, "t:yt:abc")
        assertEquals("abc", playerRequest().ytVideo.videoId)
        open(4, "t:local:1")
        // A local entry opens with the media store id of its content uri.
        assertEquals(1L, playerRequest().localVideo.video.id)
    }

    @Test fun anEntrysMenuSharesOrDeletesIt() {
        start(
            history("local:1", PlaylistType.Local, "content://media/external/video/media/1", 1),
            history("yt:abc", PlaylistType.YouTube, "abc", 2),
            history("pl:PL1", PlaylistType.YouTubePlaylist, "PL1/=&&=/vid9", 3),
        )
        // The entry's menu opens from its more button.
        recentItem("t:pl:PL1").findViewById<View>(R.id.more_button).tap()
        idleUntil { "Delete" in shownTexts() }
        assertEquals(false, "Share" in shownTexts()) // playlists are not shared
        clickText("Delete")
        idleUntil { recentTitles() == listOf("t:yt:abc", "t:local:1") } // the list follows the delete

        recentItem("t:yt:abc").findViewById<View>(R.id.more_button).tap()
        idleUntil { "Share" in shownTexts() }
        clickText("Share")
        // The started activity wraps the share intent in EXTRA_INTENT, as a chooser does.
        val shared = shadowOf(main).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        // A YouTube entry shares its watch address as text.
        assertEquals("https://www.youtube.com/watch?v=abc", shared.getStringExtra(Intent.EXTRA_TEXT))

        recentItem("t:local:1").findViewById<View>(R.id.more_button).tap()
        idleUntil { "Share" in shownTexts() }
        clickText("Share")
        val file = shadowOf(main).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        // A local entry shares its content uri as EXTRA_STREAM rather than text.
        assertEquals("content://media/external/video/media/1", file.getParcelableExtra<android.net.Uri>(Intent.EXTRA_STREAM).toString())
    }

    @Test fun clearAllAsksFirstThenClearsWithAMessage() {
        start(history("yt:abc", PlaylistType.YouTube, "abc", 2), history("yt:def", PlaylistType.YouTube, "def", 3))
        // The first "Clear" is the section's button; Cancel must leave both entries.
        clickText("Clear")
        idleUntil { "Clear watch history?" in shownTexts() }
        clickText("Cancel")
        idleUntil { "Clear watch history?" !in shownTexts() }
        assertEquals(2, recentTitles().size)
        clickText("Clear")
        idleUntil { "Clear watch history?" in shownTexts() }
        clickText("Clear") // the dialog's button, in the topmost window
        // Once the history is empty the whole "Recent videos" section is hidden.
        idleUntil { recentTitles().isEmpty() && "Recent videos" !in shownTexts() }
        // The message is found among shown views, so it is not a Toast.
        assertEquals(true, app.getString(R.string.clear_history_toast) in shownTexts())
    }

    /**
     * Sorted by on-screen top, so the order matches the order of the rows on screen.
     */
    private fun videoTitles() = shownViews().filterIsInstance<VideoItemView>()
        .sortedBy { IntArray(2).also { xy -> it.getLocationOnScreen(xy) }[1] }
        .map { it.findViewById<android.widget.TextView>(R.id.title_view).text.toString() }

    private fun pullToRefresh() {
        val refresh = shownView(R.id.refresh_layout) as SwipeRefreshLayout
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        refresh.isRefreshing = true // as the swipe does, before it calls the listener
        (listener.get(refresh) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
    }

    @Test fun localVideosShowInTheSavedSortAndPlayOnTap() {
        SharedPref(app).apply { homeVideoSortFactor = VideoSortFactor.FileName; homeVideoSortOrder = VideoSortOrder.Ascending }
        start()
        // Name ascending ignores case: "cat.mp4" falls between Beach and Dog.
        assertEquals(listOf("Beach.mp4", "cat.mp4", "Dog.mp4"), videoTitles())
        clickText("cat.mp4")
        // cat.mp4 has id 2.
        assertEquals(2L, playerRequest().localVideo.video.id)
    }

    @Test fun pullToRefreshRescansWithTheLoaderAndReselectingGoesBackToTheTop() {
        start()
        media.scanGate = CountDownLatch(1)
        (4..30L).forEach { media.addVideo(it, "v$it.mp4", 30, "Movies", added = 400 + it) }
        pullToRefresh()
        // During the held scan the list shows the loader and no video rows.
        idleUntil { shownViews().any { it is LoaderView } && videoTitles().isEmpty() }
        media.scanGate!!.countDown()
        // After the gate opens v30.mp4 leads the list and the spinner stops.
        idleUntil { videoTitles().firstOrNull() == "v30.mp4" && !(shownView(R.id.refresh_layout) as SwipeRefreshLayout).isRefreshing }

        val list = shownView(R.id.recycler_view) as RecyclerView
        val appBar = shownView(R.id.app_bar_layout) as AppBarLayout
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        appBar.setExpanded(false, false)
        idleUntil { list.canScrollVertically(-1) && appBar.bottom <= 0 }
        shownView(R.id.action_home)!!.performClick() // the selected tab again
        // Reselecting the tab scrolls back to the top and re-expands the app bar.
        idleUntil { !list.canScrollVertically(-1) && appBar.top == 0 }
    }

    @Test fun withoutPermissionTheNoticeAsksForItAndWithoutVideosTheNoticeSaysSo() {
        resetDexter()
        start(granted = false)
        answerPermissionRequest(main, grant = false) // the start's own request
        // After the denial the notice is shown at once, without a wait.
        assertEquals(true, "Storage access needed" in shownTexts())
        clickText("Allow")
        answerPermissionRequest(main, grant = true)
        // Granting triggers a scan that lists all three videos.
        idleUntil { videoTitles().size == 3 } // granted: the videos are scanned

        // Deletes every video by _id so the rescan finds none.
        listOf(1L, 2L, 3L).forEach { media.delete(android.net.Uri.parse("content://media"), "_id = ?", arrayOf("$it")) }
        pullToRefresh()
        idleUntil { "No videos found" in shownTexts() }
    }

    @Test fun theSortDialogStartsFromTheSavedSortAndConfirmSavesAndResorts() {
        start()
        // Modified 300, 200, 100 give Beach, cat, Dog.
        assertEquals(listOf("Beach.mp4", "cat.mp4", "Dog.mp4"), videoTitles()) // modified date, newest first
        shownView(R.id.sort_button)!!.performClick()
        idleUntil { "Sort by" in shownTexts() }
        assertEquals(true, (shownView(R.id.radio_modified_date) as RadioButton).isChecked)
        assertEquals(true, (shownView(R.id.radio_order_descending) as RadioButton).isChecked)
        clickText("Size")
        idleUntil { "Largest first" in shownTexts() } // the order labels follow the factor
        // Cancel discards the choice; the saved factor stays ModifiedDate.
        clickText("Cancel")
        idleUntil { "Sort by" !in shownTexts() }
        assertEquals(VideoSortFactor.ModifiedDate, SharedPref(app).homeVideoSortFactor)

        shownView(R.id.sort_button)!!.performClick()
        idleUntil { "Sort by" in shownTexts() }
        assertEquals(true, (shownView(R.id.radio_modified_date) as RadioButton).isChecked) // a new dialog, its own start
        clickText("Size")
        idleUntil { "Largest first" in shownTexts() } // the dialog's state has the new factor
        clickText("Largest first") // as it was: the order is the one preselected
        clickText("OK")
        // Size, largest first, gives Dog, cat, Beach.
        idleUntil { videoTitles() == listOf("Dog.mp4", "cat.mp4", "Beach.mp4") }
        assertEquals(VideoSortFactor.FileSize to VideoSortOrder.Descending, SharedPref(app).let { it.homeVideoSortFactor to it.homeVideoSortOrder })
    }

    @Test fun exploreYouTubeOpensTheBrowserAtYouTubeAndHelpExplainsTheList() {
        start()
        shownView(R.id.help_button)!!.performClick()
        // The help dialog shows the local videos message until Close.
        idleUntil { app.getString(R.string.home_local_videos_help_message) in shownTexts() }
        clickText("Close")
        idleUntil { app.getString(R.string.home_local_videos_help_message) !in shownTexts() }
        clickText("Explore YouTube")
        idleUntil { main.navigationController.currentFragment is BrowserFragment }
        val args = main.navigationController.currentFragment!!.requireArguments().getParcelable<BrowserFragment.Arguments>("mvrx:arg")
        // The browser opens at the mobile YouTube address.
        assertEquals("https://m.youtube.com/", args!!.url)
    }

    @Test fun theMrecBannerFollowsTheFirstVideoAndTheListStillWorks() {
        GlobalContext.get().get<UsageDataPref>().videoPlayCount = 3 // ads are on from 3 plays
        start()
        idleUntil(stepMs = 100) { shownViews().any { it is MediumBannerView } } // once the wait for the ad SDK (none here) times out
        val banner = shownViews().first { it is MediumBannerView }
        // Sorted by y, the banner is the second row, right after the first video.
        val rows = shownViews().filter { it is VideoItemView || it is MediumBannerView }.sortedBy { it.y }
        assertEquals(banner, rows[1])
        clickText("Dog.mp4")
        // Tapping a row still opens Dog.mp4 (id 3) with the banner in the list.
        assertEquals(3L, playerRequest().localVideo.video.id)
    }
}
