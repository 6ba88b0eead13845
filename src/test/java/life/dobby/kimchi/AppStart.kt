/*
 * Robolectric run of the launch path. It resolves the package's launcher intent, sets up the
 * splash with it and steps the main looper, then replays the activity start the splash recorded
 * into a fresh MainActivity. show walks the visible views for non-blank texts, draws the decor
 * view into target/app-start.png and returns a summary. That summary becomes the failure message
 * when the bottom navigation is not shown.
 */
package life.dobby.kimchi

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import life.dobby.kimchi.feats.SplashActivity
import life.dobby.kimchi.feats.main.MainActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

/**
 * The README's start command: the app as a user starts it, in its host (Robolectric). KimchiApp comes from the
 * manifest; the launcher intent starts the splash, which runs its course; the screen reached is printed (activity,
 * visible texts) and drawn to target/app-start.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {
    @Test fun startTheApp() {
        val app = RuntimeEnvironment.getApplication()
        // Throws at once if the manifest declares no launcher activity.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val splash = Robolectric.buildActivity(SplashActivity::class.java, launch).setup()
        // Sixty 100 ms steps advance the main looper by 6 s of simulated time, and the 10 ms real
        // sleeps give other threads time between steps.
        repeat(60) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(10) }
        val next: Intent = shadowOf(splash.get()).nextStartedActivity
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val screen = show(main.get())
        assertTrue(screen, main.get().findViewById<View>(R.id.bottom_nav)?.isShown == true)
    }

    private fun show(activity: Activity): String {
        val root = activity.window.decorView
        val texts = mutableListOf<String>()
        fun walk(v: View) {
            // A hidden view reports isShown false, so it and its whole subtree are skipped.
            if (!v.isShown) return
            if (v is TextView && v.text.isNotBlank()) texts += v.text.toString()
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(root)
        // createBitmap rejects a zero width or height, as a decor view that was never laid out
        // would have.
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(android.graphics.Canvas(bitmap))
        // Relative to the working directory, made absolute so the printed path can be found.
        val png = File("target/app-start.png").absoluteFile
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        val screen = "Screen: ${activity.javaClass.name}\nTexts: ${texts.joinToString(" | ")}\nPicture: $png"
        println(screen)
        return screen
    }
}
