/*
 * Drives the two permission flows end to end. The storage test denies the permission and lets
 * MainActivity's start-up request reach Dexter's activity. It then answers that request as the
 * system would and checks the checker's subject. The overlay test asks through the Koin-provided
 * requester and answers the settings screen with results. It checks that the outcome follows the
 * system setting rather than the result code.
 */
package life.dobby.kimchi

import android.Manifest
import android.app.Activity
import androidx.appcompat.app.AlertDialog
import app.overlay.OverlayPermissionRequester
import org.junit.Assert.assertTrue
import org.koin.core.context.GlobalContext
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSettings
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

/** The storage permission (Dexter, MainActivity's StoragePermissionChecker) and the overlay permission (system settings). */
@RunWith(RobolectricTestRunner::class)
class PermissionsTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * The checker comes from the activity's own Koin scope, so the test sees the instance bound to
     * that activity.
     */
    private fun checkerOf(activity: MainActivity) = (activity as KoinScopeComponent).scope.get<StoragePermissionChecker>()

    @Test fun theSubjectsFirstValueIsTheGrant() {
        resetDexter()
        shadowOf(app).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        val denied = Robolectric.buildActivity(MainActivity::class.java).setup()
        // Subscribing before the answer shows the subject holds no value while the permission is
        // still undecided.
        val results = checkerOf(denied.get()).resultSubject.test()
        results.assertNoValues()
        // The start-up request goes through Dexter's activity, which asks the system; the user allows.
        val ask = shadowOf(denied.get()).nextStartedActivity
        assertEquals(DexterActivity::class.java.name, app.packageManager.resolveActivity(ask, 0)!!.activityInfo.name)
        val dexter = Robolectric.buildActivity(DexterActivity::class.java, ask).setup().get()
        val request = shadowOf(dexter).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.READ_EXTERNAL_STORAGE), request.requestedPermissions.toList())
        // The shadow grant is set before the callback, so any check the app makes after the answer
        // finds the permission held.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        dexter.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        // Idling the main looper runs whatever the callback posted; only then is the subject's
        // first value expected, and it is true.
        shadowOf(Looper.getMainLooper()).idle()
        results.assertValues(true)

        // A second activity, started with the permission already held, gives true with no request
        // in between.
        val granted = Robolectric.buildActivity(MainActivity::class.java).setup()
        checkerOf(granted.get()).resultSubject.test().assertValues(true)
    }

    @Test fun overlayPermissionIsAskedInSettingsAndTheResultReturnsThroughMainActivity() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE) // no storage request in between
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        var result: Boolean? = null
        GlobalContext.get().get<OverlayPermissionRequester>().requestPermission { result = it }
        val settings = shadowOf(main).nextStartedActivityForResult
        // The request code is pinned to 163, and both replies below are delivered against requests
        // started from this activity.
        assertEquals(163, settings.requestCode)
        assertEquals("android.settings.action.MANAGE_OVERLAY_PERMISSION", settings.intent.action)
        assertEquals("package:${app.packageName}", settings.intent.dataString)

        shadowOf(main).receiveResult(settings.intent, Activity.RESULT_CANCELED, null) // came back without it
        // Coming back without the permission shows a dialog and leaves the callback unanswered.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing && result == null)
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick() // retry
        shadowOf(Looper.getMainLooper()).idle()
        val again = shadowOf(main).nextStartedActivityForResult
        // The setting turns on before the second reply. That reply is still RESULT_CANCELED, so
        // the callback's true comes from the setting, not from the result code.
        ShadowSettings.setCanDrawOverlays(true)
        shadowOf(main).receiveResult(again.intent, Activity.RESULT_CANCELED, null)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(true, result)
    }
}
