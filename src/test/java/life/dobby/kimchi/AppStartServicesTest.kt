/*
 * Checks what application start leaves in place with no network. Remote config finishes its fetch
 * on defaults, logging trees are planted, analytics is on, and the ad banner reports ready without
 * the ad SDK starting. A second check feeds string values through RemoteConfig.update and reads
 * each in its default's type, then restores DEFAULTS in finally so later tests see the defaults
 * again.
 */
package life.dobby.kimchi

import app.ads.AdBanner
import app.ads.awaitDelay
import app.remoteconfig.AnalyticsConfig
import app.remoteconfig.RemoteConfig
import com.mopub.common.MoPub
import kotlinx.coroutines.runBlocking
import life.dobby.kimchi.testing.idleUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import timber.log.Timber

/** What KimchiApp starts besides the graph, here with no network and no Firebase project. */
@RunWith(RobolectricTestRunner::class)
class AppStartServicesTest {
    @Test fun remoteConfigDefaultsAnalyticsAndAdsWithNoNetwork() {
        // Blocks until the start-up fetch has finished, even though it fails offline.
        idleUntil { KimchiApp.remoteConfigFetched }
        assertTrue(Timber.treeCount() > 0)
        assertEquals(3, RemoteConfig.minVideoCountForHomeBanner.value)
        assertTrue(RemoteConfig.mrecOnExit && RemoteConfig.askStoragePermission)
        assertEquals("", RemoteConfig.homeMrecAdUnitId.value)
        assertTrue(AnalyticsConfig.enabled)

        // No ad unit is named, so the MoPub SDK is not started; the splash's wait ends at its limit.
        val ads = GlobalContext.get().get<AdBanner>()
        // The 100 ms limit bounds the wait, and adsReady is expected true afterwards even though
        // the SDK never started.
        runBlocking { ads.awaitDelay(100) }
        assertFalse(MoPub.isSdkInitialized())
        assertTrue(ads.adsReady)
    }

    @Test fun fetchedValuesAreReadInTheirDefaultsTypes() {
        try {
            RemoteConfig.update(mapOf(
                RemoteConfig.KEY_MIN_VIDEO_COUNT_FOR_BANNER to "7",
                RemoteConfig.KEY_MREC_ON_EXIT to "false",
                RemoteConfig.KEY_ASK_STORAGE_PERMISSION to "maybe",
                RemoteConfig.KEY_EXIT_AD_UNIT_ID to "unit",
                "unknown" to "x",
            ))
            assertEquals(7L, RemoteConfig.getLong(RemoteConfig.KEY_MIN_VIDEO_COUNT_FOR_BANNER))
            assertFalse(RemoteConfig.mrecOnExit)
            // "maybe" is not read as false: the flag stays true, as it was before the update.
            assertTrue(RemoteConfig.askStoragePermission)
            assertEquals("unit", RemoteConfig.exitAdUnitId)
            // A key with no default is not picked up, even though the update supplied a value.
            assertEquals("", RemoteConfig.getString("unknown"))
        } finally {
            RemoteConfig.update(RemoteConfig.DEFAULTS)
        }
    }
}
