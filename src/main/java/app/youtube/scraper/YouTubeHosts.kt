package app.youtube.scraper

/**
 * The YouTube hosts the scraper reads from (scheme and host, no trailing slash). They are settings
 * so that a test can point them at a local server; the defaults are the real hosts.
 */
object YouTubeHosts {
    /** The mobile site: playlist and watch pages. */
    @JvmStatic
    var mobile: String = "https://m.youtube.com"

    /** The desktop site: the oEmbed video info. */
    @JvmStatic
    var www: String = "https://www.youtube.com"
}

/**
 * The text between the first start and the next end after it, or null when either is missing.
 */
fun String.substringBetween(start: String, end: String): String? {
    val from = indexOf(start)
    if (from < 0) return null
    val contentStart = from + start.length
    val to = indexOf(end, contentStart)
    if (to < 0) return null
    return substring(contentStart, to)
}
