package app.remoteconfig

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import life.dobby.kimchi.R

/** Opens the system share chooser (titled share_intent_title) for a link or a video file. */
object ShareHelper {
    @JvmStatic
    fun shareUrl(context: Context, url: String) {
        val intent = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_TEXT, url)
        }
        startChooser(context, intent)
    }

    @JvmStatic
    fun shareVideoFile(context: Context, uri: Uri) {
        val intent = Intent(Intent.ACTION_SEND).apply {
            type = "video/*"
            putExtra(Intent.EXTRA_STREAM, uri)
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        startChooser(context, intent)
    }

    private fun startChooser(context: Context, intent: Intent) {
        val chooser = Intent.createChooser(intent, context.getString(R.string.share_intent_title))
        // Outside an activity (a service, the application) the chooser needs a task of its own.
        if (context !is Activity) chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(chooser)
    }
}
