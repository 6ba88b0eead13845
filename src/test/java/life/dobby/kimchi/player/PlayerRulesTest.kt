/*
 * Makes two focused checks of the player. The first is that the settings popup sends each extra
 * subtitle item to its listener as that item's own Subtitle. The second is that
 * VideoServiceConnector unbinds its connection when disconnected before the bind completes.
 */
package life.dobby.kimchi.player

import android.widget.FrameLayout
import app.player.overlay.PlayerSettingsListener
import app.player.overlay.PlayerSettingsMenu
import app.player.state.Subtitle
import app.player.state.VideoPlayerMetadataState
import app.player.state.VideoPlayerOptions
import app.player.state.VideoPlayerPlaybackState
import app.video.renderer.state.SidePanel
import app.video.renderer.state.VideoQuality
import life.dobby.kimchi.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import player.viewmodel.VideoServiceConnector

@RunWith(RobolectricTestRunner::class)
class PlayerRulesTest {
    /** Each extra subtitle track of the settings popup is selected by its own key. */
    @Test fun eachExtraSubtitleIsSelectedByItsOwnKey() {
        val app = RuntimeEnvironment.getApplication()
        val chosen = mutableListOf<Subtitle>()
        // Only selectSubtitle records anything, so the chosen list shows exactly which subtitles
        // the menu items delivered and in what order.
        val menu = PlayerSettingsMenu(app, FrameLayout(app), object : PlayerSettingsListener {
            override fun setPlaybackRate(rate: Float) {}
            override fun selectQuality(quality: VideoQuality) {}
            override fun selectSubtitle(subtitle: Subtitle) { chosen += subtitle }
            override fun setRepeatOne(repeatOne: Boolean) {}
            override fun share() {}
            override fun openChannel() {}
        })
        val english = Subtitle.ExtraSubtitle("en.srt", "English")
        val korean = Subtitle.ExtraSubtitle("ko.srt", "Korean")
        // The two extra subtitles are passed as the last argument. Passing SidePanel.Subtitle to
        // updateMenu is what the test relies on to fill the subtitle submenu.
        val metadata = VideoPlayerMetadataState(emptyList(), 0, 0f, null, emptyList(), listOf(english, korean))
        menu.updateMenu(setOf(SidePanel.Subtitle), VideoPlayerPlaybackState(), metadata, VideoPlayerOptions())
        val items = menu.popupMenu.menu.findItem(R.id.subtitle).subMenu!!
        // The items are found by title and clicked in the reverse of their list order. A handler
        // keyed by position or by a shared id would record something other than korean, then
        // english.
        for (name in listOf("Korean", "English")) {
            val item = (0 until items.size()).map { items.getItem(it) }.first { it.title == name }
            menu.popupMenu.menu.performIdentifierAction(item.itemId, 0)
        }
        assertEquals(listOf(korean, english), chosen)
    }

    /** Leaving the player while its bind is still pending unbinds, so the late bind reaches no cleared screen. */
    @Test fun disconnectingWhileTheBindIsPendingUnbinds() {
        val app = RuntimeEnvironment.getApplication()
        val connector = VideoServiceConnector(app)
        // disconnect follows ensureConnected at once, while the bind is still pending. The
        // assertion expects this connector's connection to be the only unbound one.
        connector.ensureConnected()
        connector.disconnect()
        assertEquals(listOf(connector.connection), shadowOf(app).unboundServiceConnections)
    }
}
