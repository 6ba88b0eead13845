package app.url

import android.net.Uri
import java.util.Locale
import java.util.regex.Pattern

object UrlUtils {

    private val URL_SCHEME_PATTERN: Pattern = Pattern.compile("^.+://")

    /**
     * Checks that a string is an HTTP/HTTPS URL whose host contains a dot or is localhost.
     */
    fun isPublicHttpUrl(url: String): Boolean {
        if (url.isEmpty()) return false
        val trimmed = url.trim().lowercase(Locale.getDefault())
        // Only inner spaces remain after trim, and any one rejects the URL.
        if (trimmed.contains(' ')) return false
        val uri = runCatching {
            // If there is no scheme, prepend http:// for parsing.
            if (URL_SCHEME_PATTERN.matcher(trimmed).find()) {
                Uri.parse(trimmed)
            } else {
                Uri.parse("http://$trimmed")
            }
        }.getOrNull() ?: return false
        val scheme = uri.scheme
        // Rejects explicit non-web schemes such as ftp or mailto.
        if (scheme != "http" && scheme != "https") return false
        // A missing host becomes empty, so it fails the dot check and is not localhost.
        val host = uri.host.orEmpty()
        // Disallow hosts without a TLD-like structure.
        if (!host.contains('.')) {
            // Allow localhost.
            return host == "localhost"
        }
        // "example.com." or ".com" pass the dot check but are rejected here.
        if (host.startsWith('.') || host.endsWith('.')) return false
        return true
    }

    fun isYouTubeUrl(url: String?): Boolean {
        if (url == null) return false
        val uri = runCatching { Uri.parse(url) }.getOrNull() ?: return false
        val host = uri.host.orEmpty()
        // Exact host match only: "youtube.com" without a prefix returns false.
        return host.equals("m.youtube.com", ignoreCase = true) ||
            host.equals("www.youtube.com", ignoreCase = true)
    }

}
