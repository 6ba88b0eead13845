package life.dobby.kimchi.testing

import android.os.Looper
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Runs the main looper until [done] holds (work hops between background threads and main). With [stepMs] > 0 each
 * round also moves the main clock on by that much, for work posted with a delay (debounce, animations).
 */
fun idleUntil(timeoutMs: Long = 20000, stepMs: Long = 0, done: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (!done()) {
        check(System.currentTimeMillis() < end) { "timed out" }
        if (stepMs > 0) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(stepMs))
        else shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(5)
    }
}

/**
 * Like [idleUntil], but moves the clock on by [stepMs] each round, for work that waits on time
 * (delayed messages, ExoPlayer's playback thread, the controls' auto-hide).
 */
fun advanceUntil(timeoutMs: Long = 20000, stepMs: Long = 10, done: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (!done()) {
        check(System.currentTimeMillis() < end) { "timed out" }
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(stepMs))
        Thread.sleep(2)
    }
}
