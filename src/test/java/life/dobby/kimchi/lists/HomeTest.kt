package life.dobby.kimchi.lists

import android.Manifest
import android.content.Intent
import android.os.Looper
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
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** The home tab (HomeFragment in MainActivity) over the real database and a registered media store. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1400dp")
class HomeTest {
    private val app = RuntimeEnvironment.getApplication()
    private val media = FakeMediaStore.register().apply {
        addVideo(1, "Beach.mp4", 10, "Camera", added = 100, modified = 300)
        addVideo(2, "cat.mp4", 20, "Download", added = 300, modified = 200)
        addVideo(3, "Dog.mp4", 10, "Camera", added = 200, modified = 100)
    }
    private lateinit var main: MainActivity

    private fun history(id: String, type: PlaylistType, uri: String, at: Long) =
        WatchHistory(id, type, uri, "t:$id", null, null, 60_000L, 640, 360, at)

    private fun start(vararg histories: WatchHistory, granted: Boolean = true) {
        if (granted) shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        else shadowOf(app).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        val repository = GlobalContext.get().get<WatchHistoryRepository>()
        runBlocking { histories.forEach { repository.saveWatchHistory(it) } }
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idleUntil { "Videos on this device" in shownTexts() && (!granted || "Beach.mp4" in shownTexts()) }
    }

    private fun recentTitles() = shownViews().filterIsInstance<WatchHistoryGridItemView>()
        .map { it.findViewById<android.widget.TextView>(R.id.title_view).text.toString() }

    private fun recentItem(title: String) = shownViews().filterIsInstance<WatchHistoryGridItemView>()
        .first { it.findViewById<android.widget.TextView>(R.id.title_view).text == title }

    /** The request of the next started PlayerActivity, once the (asynchronous) open has started it. */
    private fun playerRequest(): PlayerRequestObject {
        idleUntil { shadowOf(main).peekNextStartedActivity() != null }
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(PlayerActivity::class.java.name, intent.component?.className)
        return intent.getParcelableExtra("requestObject")!!
    }

    @Test fun recentVideosOpenInThePlayerOrShowTheErrorToast() {
        start(
            *Array(9) { history("yt:old$it", PlaylistType.YouTube, "old$it", it.toLong()) },
            history("local:1", PlaylistType.Local, "content://media/external/video/media/1", 100),
            history("yt:abc", PlaylistType.YouTube, "abc", 101),
            history("pl:PL1", PlaylistType.YouTubePlaylist, "PL1/=&&=/vid9", 102),
            history("local:99", PlaylistType.Local, "content://media/external/video/media/99", 103),
        )
        val carousel = recentItem("t:local:99").parent as RecyclerView
        assertEquals(10, carousel.adapter!!.itemCount) // newest ten
        assertEquals(listOf("t:local:99", "t:pl:PL1"), recentTitles().take(2))

        recentItem("t:local:99").findViewById<View>(R.id.touch_proxy).performClick()
        idleUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("Unable to open this video", ShadowToast.getTextOfLatestToast())

        recentItem("t:pl:PL1").findViewById<View>(R.id.touch_proxy).performClick()
        assertEquals("PL1" to "vid9", playerRequest().ytPlaylist.let { it.listId to it.videoId })
        carousel.scrollToPosition(4)
        idleUntil { "t:local:1" in recentTitles() }
        recentItem("t:yt:abc").findViewById<View>(R.id.touch_proxy).performClick()
        assertEquals("abc", playerRequest().ytVideo.videoId)
        recentItem("t:local:1").findViewById<View>(R.id.touch_proxy).performClick()
        assertEquals(1L, playerRequest().localVideo.video.id)
    }

    @Test fun anEntrysMenuSharesOrDeletesIt() {
        start(
            history("local:1", PlaylistType.Local, "content://media/external/video/media/1", 1),
            history("yt:abc", PlaylistType.YouTube, "abc", 2),
            history("pl:PL1", PlaylistType.YouTubePlaylist, "PL1/=&&=/vid9", 3),
        )
        recentItem("t:pl:PL1").findViewById<View>(R.id.more_button).performClick()
        idleUntil { "Delete" in shownTexts() }
        assertEquals(false, "Share" in shownTexts()) // playlists are not shared
        clickText("Delete")
        idleUntil { recentTitles() == listOf("t:yt:abc", "t:local:1") } // the list follows the delete

        recentItem("t:yt:abc").findViewById<View>(R.id.more_button).performClick()
        idleUntil { "Share" in shownTexts() }
        clickText("Share")
        val shared = shadowOf(main).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("https://www.youtube.com/watch?v=abc", shared.getStringExtra(Intent.EXTRA_TEXT))

        recentItem("t:local:1").findViewById<View>(R.id.more_button).performClick()
        idleUntil { "Share" in shownTexts() }
        clickText("Share")
        val file = shadowOf(main).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("content://media/external/video/media/1", file.getParcelableExtra<android.net.Uri>(Intent.EXTRA_STREAM).toString())
    }

    @Test fun clearAllAsksFirstThenClearsWithAMessage() {
        start(history("yt:abc", PlaylistType.YouTube, "abc", 2), history("yt:def", PlaylistType.YouTube, "def", 3))
        clickText("Clear")
        idleUntil { "Clear watch history?" in shownTexts() }
        clickText("Cancel")
        idleUntil { "Clear watch history?" !in shownTexts() }
        assertEquals(2, recentTitles().size)
        clickText("Clear")
        idleUntil { "Clear watch history?" in shownTexts() }
        clickText("Clear") // the dialog's button, in the topmost window
        idleUntil { recentTitles().isEmpty() && "Recent videos" !in shownTexts() }
        assertEquals(true, app.getString(R.string.clear_history_toast) in shownTexts())
    }
}
