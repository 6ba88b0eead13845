package app.client.main.common

import android.content.Context
import android.content.Intent
import android.net.Uri
import life.dobby.kimchi.R
import life.dobby.kimchi.domain.models.PlayableVideo

/**
 * Opens the share chooser for a video: a YouTube video as its watch link, a local video as the file
 * itself (its content URI).
 */
fun Context.shareVideo(video: PlayableVideo) {
    val send = Intent(Intent.ACTION_SEND)
    if (video.isYouTube) {
        send.type = "text/plain"
        send.putExtra(Intent.EXTRA_SUBJECT, video.title)
        send.putExtra(Intent.EXTRA_TEXT, "https://www.youtube.com/watch?v=${video.contentUri}")
    } else {
        send.type = "video/*"
        send.putExtra(Intent.EXTRA_STREAM, Uri.parse(video.contentUri))
        send.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    }
    val chooser = Intent.createChooser(send, getString(R.string.player_share_title))
    chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    startActivity(chooser)
}
