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
    val controller: ServiceController<VideoPlayerService> =
        Robolectric.buildService(VideoPlayerService::class.java, Intent(app, VideoPlayerService::class.java)).create()
    val service: VideoPlayerService get() = controller.get()

    init {
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName(app, VideoPlayerService::class.java), service.onBind(Intent(app, VideoPlayerService::class.java))
        )
    }

    /** Delivers the startService intents sent to VideoPlayerService so far; returns their actions. */
    fun deliverStarts(): List<String?> {
        val actions = mutableListOf<String?>()
        while (true) {
            val intent = shadowOf(app).nextStartedService ?: break
            if (intent.component?.className != VideoPlayerService::class.java.name) continue
            actions += intent.action
            controller.withIntent(intent).startCommand(0, actions.size)
        }
        return actions
    }
}
