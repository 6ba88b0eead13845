/*
 * Fetches YouTube pages and oEmbed data with OkHttp and turns them into Gson objects or
 * YouTubeVideo values. Both scrape methods share one lazily built client and one lastRequestTime,
 * which throttle uses to space requests. Playlist JSON is read from an embedded HTML comment or,
 * failing that, from an escaped ytInitialData string. Video info is kept in an LRU map keyed by
 * the url argument. Any failure is logged or printed and returned as null.
 */
package app.youtube.scraper

import timber.log.Timber
import android.content.Context
import android.os.SystemClock
import android.util.LruCache
import app.domain.models.YouTubeVideo
import d.a.a.a.cache.MaxAgeInterceptor
import d.a.a.a.cache.ProceedInterceptor
import app.youtube.domain.PlaylistScraper
import com.google.gson.Gson
import com.google.gson.JsonObject
import java.io.File
import java.io.IOException
import java.io.StringWriter
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import okhttp3.Cache
import okhttp3.OkHttpClient
import okhttp3.Request
import org.apache.commons.text.StringEscapeUtils

class YouTubeScraper(context: Context) : PlaylistScraper {
  private val timeoutClient: OkHttpClient by lazy {
    val builder = OkHttpClient.Builder()
    builder.connectTimeout(10, TimeUnit.SECONDS)
    builder.build()
  }

  /**
   * 5L * 1024 * 1024 is 5,242,880 bytes; being lazy, the cache is not created until the client is
   * first built.
   */
  private val cache: Cache by lazy {
    Cache(
        File(context.cacheDir, "youtube_scraper_cache"),
        5L * 1024 * 1024)
  }

  private val client: OkHttpClient by lazy {
    val builder = timeoutClient.newBuilder()
    builder.cache(cache)
    builder.addInterceptor(MaxAgeInterceptor(1, TimeUnit.DAYS))
    builder.addInterceptor(ProceedInterceptor.INSTANCE)
    builder.build()
  }

  /**
   * LruCache counts each entry as 1 by default, so this holds at most 256 videos.
   */
  private val videoCache = LruCache<String, YouTubeVideo>(256)

  private var lastRequestTime = 0L

  private fun buildRequest(url: String, cookie: String?): Request {
    val builder =
        Request.Builder().url(url).addHeader(
            "User-Agent",
            "Mozilla/5.0 (Linux; Android 10;) AppleWebKit/537.36 (KHTML, like Gecko) Version/4.0 Chrome/80.0.3987.117 Mobile Safari/537.36")
    // 如果有 Cookie，就加上
    if (!cookie.isNullOrEmpty()) {
      builder.addHeader("Cookie", cookie)
    }
    return builder.build()
  }

  private fun extractInitialData(html: String): String? {
    try {
      var text = html.substringBetween("var ytInitialData = '", "';</script>")
      text = text?.trim()
      text = text?.replace("\\x", "\\u00")
      if (text != null) {
        // Unescape the JavaScript string literal
        val translator = StringEscapeUtils.UNESCAPE_ECMASCRIPT
        try {
          val writer = StringWriter(text.length * 2)
          translator.translate(text, writer)
          return writer.toString()
        } catch (e: IOException) {
          // The wrapped exception is caught at once by the outer catch, so a failure here ends as
          // a logged null.
          throw RuntimeException(e)
        }
      }
    } catch (e: Exception) {
      Timber.e(e, "Failed to unescape json")
    }
    return null
  }

  private suspend fun throttle() {
    val minRequestGap = 150L
    val now = SystemClock.elapsedRealtime()
    val sinceLast = now - lastRequestTime
    // Within 150 ms of the recorded time this waits a full 150 ms and leaves lastRequestTime as it
    // was; otherwise it records the current time.
    if (sinceLast <= minRequestGap) {
      delay(minRequestGap)
    } else {
      lastRequestTime = SystemClock.elapsedRealtime()
    }
  }

  override suspend fun scrapePlaylist(
      url: String,
      cookie: String?
  ): JsonObject? = withContext(Dispatchers.IO) {
    try {
      throttle()
    } catch (throwable: Exception) {
      throwable.printStackTrace()
      return@withContext null
    }
    try {
      val response = client.newCall(buildRequest(url, cookie)).execute()
      // 获取原始 HTML 内容
      val body = response.body?.string() ?: return@withContext null
      // 尝试从 HTML 中提取 JSON 数据
      val jsonString =
          body.substringBetween("<div id=\"initial-data\"><!--", "--></div>")?.trim()
              ?: extractInitialData(body)

      jsonString?.let {
        // 将提取到的 JSON 字符串解析为 JsonObject 对象
        Gson().fromJson(it, JsonObject::class.java)
      }
    } catch (throwable: Exception) {
      // 打印异常堆栈信息
      throwable.printStackTrace()
      null
    }
  }

  override suspend fun scrapeVideoInfo(url: String): YouTubeVideo? {
    videoCache.get(url)?.let { cached ->
      videoCache.put(url, cached)
      return cached
    }

    return withContext(Dispatchers.IO) {
      try {
        throttle()
      } catch (throwable: Exception) {
        throwable.printStackTrace()
        return@withContext null
      }

      try {
        // The url argument fills the v parameter, and the same string is the cache key.
        val infoApi = "${YouTubeHosts.www}/oembed?url=https://www.youtube.com/watch?v=$url&format=json"
        val response = client.newCall(Request.Builder().get().url(infoApi).build()).execute()
        val json = response.body?.string()
        // Gson returns null for a null body, so videoInfoObj.get then throws and the catch turns
        // that into null; a missing title or author_name fails the same way.
        val videoInfoObj = Gson().fromJson(json, JsonObject::class.java)

        return@withContext YouTubeVideo(
                url,
                videoInfoObj.get("title").asString,
                videoInfoObj.get("author_name").asString
            )
            .also { videoCache.put(url, it) }
      } catch (throwable: Exception) {
        throwable.printStackTrace()
      }

      return@withContext null
    }
  }
}
