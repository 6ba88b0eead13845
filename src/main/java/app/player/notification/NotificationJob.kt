/*
 * Republishes the foreground notification each time the playing video changes, and stores the
 * latest video on the controller before building it.
 */
package app.player.notification

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import life.dobby.kimchi.domain.models.PlayableVideo

class NotificationJob(private val controller: ForegroundController) {

    /** Runs this job on the main thread of scope. */
    fun launchIn(scope: CoroutineScope): Job = scope.launch(Dispatchers.Main) { run() }

    suspend fun run() {
        controller.flowBuilder.buildPlayingVideoFlow().collect { new: PlayableVideo? ->
            controller.playingVideo = new

            val author = new?.author
            val title = new?.title

            // With a non-blank author, the header carries the author after a separator. Otherwise
            // the plain header is used with the title, which is null when nothing is playing.
            if (new != null && (!author.isNullOrBlank())) {
                val notification = controller.buildNotification(
                    "BaroPlayer | $author",
                    new.title
                )
                // Both branches post under the same ID, so each emission replaces the previous
                // notification instead of adding another one.
                controller.notificationManager.notify(63205, notification)
            } else {
                val notification = controller.buildNotification(
                    "BaroPlayer",
                    title
                )
                controller.notificationManager.notify(63205, notification)
            }
        }
    }
}
