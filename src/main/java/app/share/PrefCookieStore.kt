/*
 * Keeps a dark-mode flag in sync with the PREF cookie of m.youtube.com, an ampersand-separated
 * list of key=value pairs. The cookie is read into a map, one key is set or removed, and the map
 * is written back and flushed.
 */
package app.share

import android.webkit.CookieManager
import app.remoteconfig.AnalyticsConfig
import app.url.CookieParser

internal object PrefCookieStore {
    fun applyDarkModePref() {
        try {
            val pref = readPrefCookie().toMutableMap()
            // Only the f6 entry changes; all other PREF entries are written back as read.
            if (darkModeEnabled) {
                pref["f6"] = "500"
            } else {
                pref.remove("f6")
            }
            writePrefCookie(pref)
        } catch (e: Exception) {
            e.printStackTrace()
            if (AnalyticsConfig.enabled) {
                AnalyticsConfig.firebaseAnalytics?.logEvent("error_on_set_dark_mode", null)
            }
        }
    }

    @JvmField
    var darkModeEnabled = false

    fun readPrefCookie(): Map<String, String> {
        val cookies = CookieManager.getInstance().getCookie("https://m.youtube.com/").orEmpty()
        val pref = CookieParser.parseCookies(cookies)["PREF"].orEmpty()

        return pref.trim().split("&").filter {
            // Empty pieces and pieces with no key are dropped, so 'a=1&&=x&f6=500' becomes {a=1,
            // f6=500}; for a repeated key, associate keeps the last value.
            it.trim().isNotEmpty() && it.indexOf("=") > 0
        }.associate {
            val args = it.split("=")
            return@associate args[0] to args[1]
        }.toMutableMap()
    }

    fun writePrefCookie(pref: Map<String, String>) {
        val prefValue = pref.entries.joinToString("&") { "${it.key}=${it.value}" }
        val string = "PREF=$prefValue; path=/; domain=.youtube.com; priority=high"

        CookieManager.getInstance().setCookie("https://m.youtube.com/", string)
        // flush persists the cookie store to disk right away.
        CookieManager.getInstance().flush()
    }
}
