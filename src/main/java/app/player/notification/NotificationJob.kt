package app.player.notification

import kotlinx.coroutines.flow.collect

class NotificationJob(private val controller: VideoPlayerNotificationController) {

    suspend fun run() {
        controller.flowBuilder.buildPlayingVideoFlow().collect { new ->
            controller.playingVideo = new

            val author = new?.author
            val title = new?.title

            // A null or blank author falls back to the plain title, and with no video the text is
            // null.
            if (new != null && (!author.isNullOrBlank())) {
                val notification = controller.createNotificationBuilder(
                    contentTitle = "BaroPlayer | $author",
                    contentText = new.title
                )
                // Posting under the same id replaces the previous notification rather than adding
                // another.
                controller.notificationManager.notify(63205, notification)
            } else {
                val notification = controller.createNotificationBuilder(
                    contentTitle = "BaroPlayer",
                    contentText = title
                )
                controller.notificationManager.notify(63205, notification)
            }
        }
    }
}
