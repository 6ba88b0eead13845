/*
 * Checks small helpers against exact inputs and outputs: URL classification, cookie parsing,
 * duration formatting, the YouTube launcher's intent, paging a plain list, and an OkHttp
 * interceptor that rewrites cache headers. Each test builds its own inputs. The interceptor test
 * queues two responses on a local MockWebServer, which serves them in order.
 */
package life.dobby.kimchi.data

import android.content.Intent
import androidx.paging.PagedList
import app.url.CookieParser
import app.url.TimeUtils
import app.url.UrlUtils
import app.url.YoutubeLauncher
import d.a.a.a.cache.MaxAgeInterceptor
import d.a.a.a.cache.ProceedInterceptor
import d.a.a.a.paging.ListDataSourceFactory
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class HelpersTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test fun urlsCookiesAndDurations() {
        assertTrue(UrlUtils.isPublicHttpUrl("example.com/path"))
        // A dotted host needs no scheme, and with an explicit http scheme a dotless host such as
        // localhost passes too; a bare word like "intranet" does not.
        assertTrue(UrlUtils.isPublicHttpUrl("http://localhost"))
        assertFalse(UrlUtils.isPublicHttpUrl("cats and dogs"))
        assertFalse(UrlUtils.isPublicHttpUrl("ftp://example.com"))
        assertFalse(UrlUtils.isPublicHttpUrl("intranet"))
        assertTrue(UrlUtils.isYouTubeUrl("https://m.youtube.com/watch?v=x"))
        // The m.youtube.com host is accepted, while the bare youtube.com host is rejected.
        assertFalse(UrlUtils.isYouTubeUrl("https://youtube.com/watch?v=x"))
        // Pairs split on the first =, so c keeps "x=y", and an empty value stays "". A pair with
        // no name and a token with no = are dropped, and spaces around ; are trimmed.
        assertEquals(mapOf("a" to "1", "b" to "", "c" to "x=y"), CookieParser.parseCookies("a=1; b=;c=x=y; =z; junk"))
        assertEquals("01:05", TimeUtils.formatDuration(65))
        // Hours appear only when needed: 65 s is 1 min 5 s, and 3661 s is 1 h, 1 min and 1 s.
        assertEquals("01:01:01", TimeUtils.formatDuration(3661))
    }

    @Test fun youtubeLauncherOpensTheVideoAtItsTime() {
        YoutubeLauncher.INSTANCE.openInYoutube(app, "abc", 125f)
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        // 125 seconds becomes t=2m5s; with a null time, the t parameter is left out.
        assertEquals("https://www.youtube.com/watch?v=abc&t=2m5s", intent.dataString)
        YoutubeLauncher.INSTANCE.openInYoutube(app, "abc", null)
        assertEquals("https://www.youtube.com/watch?v=abc", shadowOf(app).nextStartedActivity.dataString)
    }

    @Test fun listDataSourcePagesTheWholeList() {
        val direct = Executor { it.run() }
        // The initial load hint of 60 exceeds the 50 items, and direct executors run loads inline,
        // so the list is complete once it is built.
        val list = PagedList.Builder(ListDataSourceFactory((1..50).toList()).create(),
            PagedList.Config.Builder().setPageSize(20).setInitialLoadSizeHint(60).setEnablePlaceholders(true).build())
            .setNotifyExecutor(direct).setFetchExecutor(direct).build()
        assertEquals(50, list.size)
        assertEquals((1..50).toList(), list.snapshot().toList())
    }

    @Test fun maxAgeInterceptorRewritesCacheHeadersOfSuccessesOnly() {
        MockWebServer().use { server ->
            server.enqueue(MockResponse().setBody("ok").addHeader("Cache-Control", "no-store").addHeader("Pragma", "no-cache"))
            server.enqueue(MockResponse().setResponseCode(404).addHeader("Cache-Control", "no-store"))
            // Application interceptors run in the order added, so MaxAgeInterceptor sees the
            // response that comes back through ProceedInterceptor.
            val client = OkHttpClient.Builder().addInterceptor(MaxAgeInterceptor(3, TimeUnit.HOURS))
                .addInterceptor(ProceedInterceptor.INSTANCE).build()
            val ok = client.newCall(Request.Builder().url(server.url("/")).build()).execute()
            assertEquals("max-age=10800", ok.header("Cache-Control"))
            assertEquals(null, ok.header("Pragma"))
            val missing = client.newCall(Request.Builder().url(server.url("/")).build()).execute()
            // The 404 keeps the server's own Cache-Control header.
            assertEquals("no-store", missing.header("Cache-Control"))
        }
    }
}
