package life.dobby.kimchi.testing

import com.karumi.dexter.Dexter

/**
 * Ends the storage-permission request that MainActivity starts through Dexter when the permission is missing: no user
 * answers DexterActivity here, and Dexter keeps one request at a time in a static, so a later test's request would be
 * refused. Call it before a test that asks, or after one that leaves a request open.
 */
fun endDexterRequest() {
    Dexter::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
}
