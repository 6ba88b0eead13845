package life.dobby.kimchi

import android.Manifest
import android.content.pm.PackageManager
import android.os.Looper
import com.karumi.dexter.DexterActivity
import org.junit.Assert.assertEquals
import app.storage.StoragePermissionChecker
import life.dobby.kimchi.feats.main.MainActivity
import life.dobby.kimchi.testing.resetDexter
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.scope.KoinScopeComponent
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** MainActivity's StoragePermissionChecker: its subject holds the grant for subscribers that come later. */
@RunWith(RobolectricTestRunner::class)
class StoragePermissionTest {
    private val app = RuntimeEnvironment.getApplication()

    private fun checkerOf(activity: MainActivity) = (activity as KoinScopeComponent).scope.get<StoragePermissionChecker>()

    @Test fun theSubjectsFirstValueIsTheGrant() {
        resetDexter()
        shadowOf(app).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        val denied = Robolectric.buildActivity(MainActivity::class.java).setup()
        val results = checkerOf(denied.get()).resultSubject.test()
        results.assertNoValues()
        // The start-up request goes through Dexter's activity, which asks the system; the user allows.
        val ask = shadowOf(denied.get()).nextStartedActivity
        assertEquals(DexterActivity::class.java.name, app.packageManager.resolveActivity(ask, 0)!!.activityInfo.name)
        val dexter = Robolectric.buildActivity(DexterActivity::class.java, ask).setup().get()
        val request = shadowOf(dexter).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.READ_EXTERNAL_STORAGE), request.requestedPermissions.toList())
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        dexter.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        shadowOf(Looper.getMainLooper()).idle()
        results.assertValues(true)

        val granted = Robolectric.buildActivity(MainActivity::class.java).setup()
        checkerOf(granted.get()).resultSubject.test().assertValues(true)
    }
}
