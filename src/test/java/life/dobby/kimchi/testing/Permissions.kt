package life.dobby.kimchi.testing

import android.app.Activity
import android.content.pm.PackageManager
import android.os.Looper
import com.karumi.dexter.Dexter
import com.karumi.dexter.DexterActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * Forgets Dexter's request in progress. Dexter keeps one request at a time in a static, and a request an earlier
 * test left open (its DexterActivity never ran here) would make the next check do nothing.
 */
fun resetDexter() {
    Dexter::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
}

/**
 * Answers, as the user would, the permission request that [activity] started through Dexter: runs the DexterActivity
 * it launched and grants or denies what that asks the system for.
 */
fun answerPermissionRequest(activity: Activity, grant: Boolean) {
    val intent = shadowOf(activity).nextStartedActivity
    check(intent?.component?.className == DexterActivity::class.java.name) { "no permission request: $intent" }
    val dexter = Robolectric.buildActivity(DexterActivity::class.java, intent).setup()
    idleUntil { shadowOf(dexter.get()).lastRequestedPermission != null }
    val request = shadowOf(dexter.get()).lastRequestedPermission
    val app = shadowOf(activity.application)
    request.requestedPermissions.forEach { if (grant) app.grantPermissions(it) else app.denyPermissions(it) }
    val result = if (grant) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
    dexter.get().onRequestPermissionsResult(request.requestCode, request.requestedPermissions, IntArray(request.requestedPermissions.size) { result })
    shadowOf(Looper.getMainLooper()).idle()
}
