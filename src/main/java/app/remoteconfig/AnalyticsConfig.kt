package app.remoteconfig

import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import timber.log.Timber

/**
 * The app's analytics switch and its Firebase Analytics instance. Events are logged only while
 * [enabled] is true and an instance is set; KimchiApp sets both up at start ([init]).
 */
object AnalyticsConfig {
    @JvmField
    var enabled: Boolean = false

    @JvmField
    var firebaseAnalytics: FirebaseAnalytics? = null

    /**
     * Takes the Firebase Analytics instance for [context] and turns analytics on. If Firebase
     * cannot give one, analytics stays off and events are dropped.
     */
    @JvmStatic
    fun init(context: Context) {
        firebaseAnalytics = try {
            FirebaseAnalytics.getInstance(context.applicationContext)
        } catch (e: Exception) {
            Timber.w(e, "Firebase Analytics unavailable")
            null
        }
        enabled = firebaseAnalytics != null
    }

    /** Logs [name] with [params] when analytics is on. */
    @JvmStatic
    fun logEvent(name: String, params: Bundle?) {
        if (enabled) {
            firebaseAnalytics?.logEvent(name, params)
        }
    }
}
