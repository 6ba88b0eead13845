/*
 * Turns a cookie string into an insertion-ordered map of names to values.
 */
package app.url

object CookieParser {

    private val COOKIE_DELIMITER = Regex(";\\s?")

    fun parseCookies(cookie: String): Map<String, String> {
        if (cookie.isEmpty()) return emptyMap()
        return COOKIE_DELIMITER.split(cookie)
            .asSequence()
            .map(String::trim)
            .mapNotNull { pair ->
                val idx = pair.indexOf("=")
                // Pairs lacking '=' or a name are dropped and later repeats overwrite, so "a=1;
                // =x; a=2" yields {a=2}.
                if (idx > 0) pair.substring(0, idx) to pair.substring(idx + 1) else null
            }
            .toMap(linkedMapOf())
    }
}
