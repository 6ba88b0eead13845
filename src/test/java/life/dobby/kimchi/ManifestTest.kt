/*
 * Checks the manifest through the package manager, as the system would resolve it. View links and
 * shared text go to SplashActivity, which is also the launcher entry. Firebase messaging events
 * and the player process's provider authority each find their component. A single test resolves
 * each intent in turn, then lists every exported component.
 */
package life.dobby.kimchi

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import life.dobby.kimchi.android.services.FcmService
import life.dobby.kimchi.feats.SplashActivity
import life.dobby.kimchi.playerprocess.android.PlayerProcessContentProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The manifest routes what the code and the system send to the app's components; only the launcher is exported. */
@RunWith(RobolectricTestRunner::class)
class ManifestTest {
    @Test fun intentsReachTheirComponents() {
        val app = RuntimeEnvironment.getApplication()
        val pm = app.packageManager
        // Gives the resolved activity's class name, or null when nothing in the package accepts
        // the intent.
        fun activityFor(intent: Intent) = pm.resolveActivity(intent, 0)?.activityInfo?.name
        val splash = SplashActivity::class.java.name
        for (link in listOf("https://www.youtube.com/watch?v=abc", "http://youtube.com/watch?v=abc", "https://youtu.be/abc")) {
            // The link is the failure message, so a failing case names the URL that fell through.
            assertEquals(link, splash, activityFor(Intent(Intent.ACTION_VIEW, Uri.parse(link))))
        }
        assertNull(activityFor(Intent(Intent.ACTION_VIEW, Uri.parse("https://example.com/watch?v=abc"))))
        assertEquals(splash, activityFor(Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "https://youtu.be/abc")))
        assertEquals(splash, pm.getLaunchIntentForPackage(app.packageName)!!.component!!.className)

        val fcm = Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.packageName)
        // single() fails on zero or several matches, so exactly one service in the package may
        // take the messaging action.
        assertEquals(FcmService::class.java.name, pm.queryIntentServices(fcm, 0).single().serviceInfo.name)
        assertNotNull(pm.resolveContentProvider(PlayerProcessContentProvider.AUTHORITY, 0))

        val info = pm.getPackageInfo(app.packageName,
            PackageManager.GET_ACTIVITIES or PackageManager.GET_SERVICES or PackageManager.GET_RECEIVERS or PackageManager.GET_PROVIDERS)
        // Activities, services, receivers and providers are joined into one list, so the exported
        // filter sees all four kinds.
        val components = info.activities.toList() + info.services + info.receivers + info.providers
        assertEquals(listOf(splash), components.filter { it.exported }.map { it.name })
    }
}
