package life.dobby.kimchi.testing

import com.karumi.dexter.Dexter

/**
 * Forgets Dexter's request in progress. Dexter keeps one request at a time in a static, and a request an earlier
 * test left open (its DexterActivity never ran here) would make the next check do nothing.
 */
fun resetDexter() {
    Dexter::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
}
