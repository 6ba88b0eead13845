/*
 * Counts each video the player opens and reports it to analytics. Every broadcast that carries a
 * PlayableVideo increments the stored play count. It also logs a "video_open" event whose
 * parameters depend on whether the video is from YouTube or a local file.
 */
package life.dobby.kimchi.android.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.remoteconfig.AnalyticsConfig
import life.dobby.kimchi.domain.models.PlayableVideo
import life.dobby.kimchi.services.pref.UsageDataPref
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber

class WatchLoggerBroadcastReceiver : BroadcastReceiver() {

    class WatchLoggerDependencies : KoinComponent {
        val usageDataPref : UsageDataPref by inject()
    }

    /**
     * Being lazy, this creates the holder and resolves the preference store on the first
     * broadcast.
     */
    private val dependencies: WatchLoggerDependencies by lazy { WatchLoggerDependencies() }

    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action != "life.dobby.kimchi.WATCH_LOG") return

        // Without a "video" extra, neither the count nor analytics is touched.
        val video = intent.getParcelableExtra<PlayableVideo>("video")
        if (video != null) {
            // The count goes up even when analytics is disabled.
            dependencies.usageDataPref.videoPlayCount += 1

            // A YouTube video yields two parameters, with its contentUri sent as video_id. A local
            // video yields only type "local", so its URI is never reported.
            val params = if (video.isYouTube) {
                mapOf(
                        "type" to "yt",
                        "video_id" to video.contentUri
                )
            } else {
                mapOf("type" to "local")
            }
            // The parameters are always built, but they are copied into a Bundle only when
            // analytics is enabled.
            if (AnalyticsConfig.enabled) {
                val bundle = Bundle()
                for ((key, value) in params) {
                    bundle.putString(key, value)
                }
                AnalyticsConfig.firebaseAnalytics?.logEvent("video_open", bundle)
            }

            Timber.d("onReceive: $video")
        }
    }
}
