/*
 * Wipes data that WebView keeps, in four independent steps: saved form and HTTP-auth data, web
 * storage, cookies, then the HTTP cache through a throwaway WebView. Each step swallows its own
 * failure, so one failing store never stops the later ones.
 */
package app.share

import android.content.Context
import android.webkit.CookieManager
import android.webkit.WebStorage
import android.webkit.WebView
import android.webkit.WebViewDatabase
import kotlinx.coroutines.suspendCancellableCoroutine

suspend fun clearAllData(context: Context) {
    try {
        val database = WebViewDatabase.getInstance(context)
        database.clearFormData()
        database.clearHttpAuthUsernamePassword()
    } catch (e: Throwable) {}

    try { WebStorage.getInstance().deleteAllData() } catch (e: Throwable) {}

    // The coroutine suspends until cookie removal reports back through the wrapped continuation,
    // so cache clearing starts only after that.
    try {
        suspendCancellableCoroutine<Boolean> { cont ->
            CookieManager.getInstance().removeAllCookies(BooleanValueCallback<Boolean>(cont))
        }
    } catch (e: Throwable) {}

    try {
        val wv = WebView(context)
        wv.clearCache(true)
        wv.destroy()
    } catch (e: Throwable) {}
}
