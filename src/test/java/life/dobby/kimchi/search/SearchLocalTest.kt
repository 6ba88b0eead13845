/*
 * Drives the on-device page of the search screen inside the running main activity, against a fake
 * media store seeded with three videos. openSearch opens the screen from the toolbar menu and
 * hands back the activity and its search field; titles and histories read what the user sees by
 * keeping only shown item views, in view-tree order. The tests cover matching, the empty message,
 * history replay, media store changes, opening the player, and deleting or clearing history.
 */
package life.dobby.kimchi.search

import android.Manifest
import android.content.Context
import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import app.domain.localvideo.LocalVideoScanner
import app.epoxy.models.EpoxyClearSearchHistoryView
import app.epoxy.models.SearchHistoryView
import app.epoxy.models.VideoItemView
import com.google.android.material.tabs.TabLayout
import life.dobby.kimchi.R
import life.dobby.kimchi.feats.home.HomeFragment
import life.dobby.kimchi.feats.main.MainActivity
import life.dobby.kimchi.feats.search.SearchFragment
import life.dobby.kimchi.playerprocess.domain.player.PlayerRequestObject
import life.dobby.kimchi.playerprocess.ui.player.PlayerActivity
import life.dobby.kimchi.testing.FakeMediaStore
import life.dobby.kimchi.testing.descendants
import life.dobby.kimchi.testing.endMain
import life.dobby.kimchi.testing.shownTexts
import life.dobby.kimchi.testing.startMain
import life.dobby.kimchi.testing.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The search screen from the main menu, on its local page. */
@RunWith(RobolectricTestRunner::class)
class SearchLocalTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * JUnit builds a new instance for each test, so each test starts from these three entries; the
     * added values set recency, with Eel newest at 300.
     */
    private val media = FakeMediaStore.register().apply {
        addVideo(1, "Cat.mp4", 10, "Camera", added = 100)
        addVideo(2, "Dog.mp4", 20, "Cats", added = 200)
        addVideo(3, "Eel.mp4", 20, "Fish", added = 300)
    }

    @After fun end() = endMain()

    /**
     * Permission is granted before the activity starts. The wait is for the resumed state, so the
     * search view found next belongs to a live screen.
     */
    private fun openSearch(): Pair<MainActivity, SearchView> {
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        val main = startMain()
        main.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.action_search, 0)
        waitFor { (main.navigationController.currentFragment as? SearchFragment)?.isResumed == true }
        return main to main.findViewById(R.id.search_view)
    }

    /**
     * isShown drops hidden item views, and the order follows the view tree, which the tests
     * compare against the expected result order.
     */
    private fun MainActivity.titles() = window.decorView.descendants().filterIsInstance<VideoItemView>()
        .filter { it.isShown }.map { it.findViewById<TextView>(R.id.title_view).text.toString() }.toList()

    private fun MainActivity.histories() = window.decorView.descendants().filterIsInstance<SearchHistoryView>()
        .filter { it.isShown }.toList()

    @Test fun findsVideosOnTheDeviceAndPlaysOne() {
        val (main, field) = openSearch()
        val imm = shadowOf(app.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
        val tabs = main.findViewById<TabLayout>(R.id.tab_layout)
        assertEquals(listOf("On device", "YouTube"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        assertEquals(0, tabs.selectedTabPosition)
        assertTrue(field.hasFocus())
        assertTrue(imm.isSoftInputVisible)

        // Cat.mp4 matches by title and Dog.mp4 by its folder "Cats"; Dog, added at 200, comes
        // before Cat at 100. Only submitted queries are recorded, so the history later holds just
        // "cat".
        field.setQuery("cat", true) // title or folder name, newest first
        waitFor { main.titles() == listOf("Dog.mp4", "Cat.mp4") }
        field.setQuery("zzz", false)
        waitFor { "No videos found" in shownTexts() }

        field.setQuery("", false) // a blank query shows the history; a row searches again
        waitFor { main.histories().map { it.title } == listOf("cat") }
        main.histories().single().findViewById<View>(R.id.view_container).performClick()
        waitFor { field.query.toString() == "cat" && main.titles().size == 2 }

        media.addVideo(4, "Catfish.mp4", 30, "Fish", added = 400) // results follow the media store
        // Setting the scanner to scanning picks up the new entry; Catfish.mp4 matches by title
        // and, added at 400, goes first.
        GlobalContext.get().get<LocalVideoScanner>().setScanning(true)
        waitFor { main.titles() == listOf("Catfish.mp4", "Dog.mp4", "Cat.mp4") }

        // The first item view in tree order is Catfish.mp4, hence id 4 in the player request.
        main.window.decorView.descendants().filterIsInstance<VideoItemView>().first()
            .findViewById<View>(R.id.item_container).performClick()
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(PlayerActivity::class.java.name, intent.component!!.className)
        assertEquals(4L, intent.getParcelableExtra<PlayerRequestObject>("requestObject")!!.localVideo.video.id)
        assertFalse(imm.isSoftInputVisible)
    }

    @Test fun deletesOneHistoryOrClearsAllAfterAsking() {
        val (main, field) = openSearch()
        // Submitted as eel, dog, cat, the history lists newest first: cat, dog, eel.
        for (q in listOf("eel", "dog", "cat")) field.setQuery(q, true)
        field.setQuery("", false)
        waitFor { main.histories().map { it.title } == listOf("cat", "dog", "eel") }

        // Row 1 is "dog", and its delete button removes only that row.
        main.histories()[1].findViewById<View>(R.id.delete_button).performClick()
        waitFor { main.histories().map { it.title } == listOf("cat", "eel") }

        // Clicks the one clear-history row and waits until its confirmation dialog shows.
        fun askToClear(): AlertDialog {
            main.window.decorView.descendants().filterIsInstance<EpoxyClearSearchHistoryView>().single()
                .getChildAt(0).performClick()
            waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
            return ShadowDialog.getLatestDialog() as AlertDialog
        }
        askToClear().getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == false }
        assertEquals(2, main.histories().size)

        askToClear().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Confirming empties the list and also hides the clear-history row.
        waitFor { main.histories().isEmpty() && "Search history cleared" in shownTexts() }
        assertTrue(main.window.decorView.descendants().none { it is EpoxyClearSearchHistoryView && it.isShown })

        // Back is found by its content description, and leaving returns to the home tab.
        main.findViewById<Toolbar>(R.id.toolbar).descendants().first { it.contentDescription == "Back" }.performClick() // leaves
        waitFor { main.navigationController.currentFragment is HomeFragment }
    }
}
