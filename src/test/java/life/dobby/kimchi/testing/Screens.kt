package life.dobby.kimchi.testing

import android.view.View
import android.view.ViewGroup
import androidx.test.platform.app.InstrumentationRegistry
import life.dobby.kimchi.feats.main.MainActivity
import org.robolectric.Robolectric

/**
 * Starts MainActivity as the launcher's splash hands on to it (KimchiApp comes from the manifest), in touch mode as on
 * a phone (Robolectric's default is no touch mode, where the first focusable field takes focus by itself).
 */
fun startMain(): MainActivity {
    InstrumentationRegistry.getInstrumentation().setInTouchMode(true)
    val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    waitFor { main.navigationController.currentFragment?.isResumed == true }
    return main
}

/**
 * Undoes what a [startMain] test leaves in statics the sandbox keeps for the next test (touch mode; the start's
 * storage permission request, open in Dexter); call it @After.
 */
fun endMain() {
    InstrumentationRegistry.getInstrumentation().setInTouchMode(false)
    resetDexter()
}

/** This view and all views under it, depth first. */
fun View.descendants(): Sequence<View> = sequence {
    yield(this@descendants)
    if (this@descendants is ViewGroup) for (i in 0 until childCount) yieldAll(getChildAt(i).descendants())
}

/** Waits, moving the main clock on, until [done] holds. */
fun waitFor(done: () -> Boolean) = advanceUntil(stepMs = 50, done = done)
