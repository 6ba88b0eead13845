package life.dobby.kimchi.testing

import android.content.ComponentName
import android.content.Intent
import life.dobby.kimchi.playerprocess.android.VideoPlayerService
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController

/**
 * The player's service as the system would run it: created on the first bind or start, bound
 * through bindService, and handed each Intent the app sends it with startService.
 */
class PlayerHost {
    private val app = RuntimeEnvironment.getApplication()

    init { // the service keeps its last run's options in a static, for the next run in the process: each test starts afresh
        VideoPlayerService::class.java.getDeclaredField("savedPlayerState").apply { isAccessible = true }.set(null, null)
    }

    val controller: ServiceController<VideoPlayerService> =
        Robolectric.buildService(VideoPlayerService::class.java, Intent(app, VideoPlayerService::class.java)).create()
    val service: VideoPlayerService get() = controller.get()

    init {
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName(app, VideoPlayerService::class.java), service.onBind(Intent(app, VideoPlayerService::class.java))
        )
    }

    /**
     * Delivers the startService intents sent to VideoPlayerService so far, without running the main looper;
     * returns their actions (the foreground start, which has none, is left out of the list).
     */
    fun deliverStarts(): List<String> {
        val actions = mutableListOf<String>()
        while (true) {
            val intent = shadowOf(app).nextStartedService ?: break
            if (intent.component?.className != VideoPlayerService::class.java.name) continue
            intent.action?.let { actions += it }
            service.onStartCommand(intent, 0, actions.size + 1) // the work it posts stays queued for the test to run
        }
        return actions
    }
}

/**
 * The IFrame page's functions the app calls on [web] from now until the main looper is idle, in
 * order (Robolectric runs no JavaScript; it records each javascript: URL), once [done] holds for them.
 */
fun pageCalls(web: android.webkit.WebView, done: (List<String>) -> Boolean = { it.isNotEmpty() }): List<String> {
    val calls = mutableListOf<String>()
    val looper = shadowOf(android.os.Looper.getMainLooper())
    web.loadUrl("about:blank") // a mark, so a call repeating the previous one is seen
    var last: String? = "about:blank"
    val end = System.currentTimeMillis() + 20000
    while (!done(calls) || !looper.isIdle) {
        check(System.currentTimeMillis() < end) { "timed out" }
        if (looper.isIdle) Thread.sleep(5) else looper.runOneTask()
        val url = shadowOf(web).lastLoadedUrl
        if (url != last && url != null) calls += url
        last = url
    }
    return calls
}
