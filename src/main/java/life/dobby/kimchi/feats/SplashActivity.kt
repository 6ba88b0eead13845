/*
 * Shows a splash screen, then opens MainActivity and finishes itself. On the first launch in a
 * process it waits for the remote config, the ad delay and ad preloading, caps those waits at 5500
 * ms and keeps the screen up for at least 2000 ms. Later launches in the same process see the
 * companion flag set by openMain and skip the config wait and the minimum time. Ads are preloaded
 * only when the banner is eligible and storage read permission is granted.
 */
package life.dobby.kimchi.feats

import app.ads.awaitDelay
import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.SystemClock
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import app.ads.AdBanner
import app.usage.BannerEligibility
import app.ui.binding.BannerBinding as ActivitySplashBinding
import app.domain.localvideo.LocalVideoScanner
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import app.core.common.ui.applyInsets
import life.dobby.kimchi.KimchiApp
import life.dobby.kimchi.R
import life.dobby.kimchi.feats.main.MainActivity
import org.koin.android.ext.android.inject
import timber.log.Timber

class SplashActivity : AppCompatActivity() {

    /**
     * Koin resolves these lazily on first access, with synchronized initialization.
     */
    private val adLoader: AdBanner by inject(mode = LazyThreadSafetyMode.SYNCHRONIZED)
    private val remoteConfig: BannerEligibility by inject(mode = LazyThreadSafetyMode.SYNCHRONIZED)
    private val tracker: LocalVideoScanner by inject(mode = LazyThreadSafetyMode.SYNCHRONIZED)
    private lateinit var binding: ActivitySplashBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val rootView = layoutInflater.inflate(R.layout.activity_splash, null, false)
        val activityRoot = rootView as ConstraintLayout
        // Fails fast if the layout has no logo view, since the binding needs it.
        val logo = rootView.findViewById<AppCompatImageView>(R.id.logo)
            ?: throw NullPointerException(
                "Missing required view with ID: " + rootView.resources.getResourceName(R.id.logo)
            )
        binding = ActivitySplashBinding(activityRoot, activityRoot, logo)
        setContentView(binding.root)

        // The short path skips insets, the config wait and the timeout, and only pauses 250 ms
        // after preloading.
        if (mainLaunched) {
            lifecycleScope.launch {
                adLoader.awaitDelay()
                preloadAds()
                delay(250)
                openMain()
            }
            return
        }

        applyInsets(binding.activityRoot)
        lifecycleScope.launch {
            tracker.setScanning(false)
            val start = SystemClock.elapsedRealtime()
            // On timeout the block is cancelled, so any later steps are skipped, but openMain
            // still runs below.
            withTimeoutOrNull(5500) {
                waitForRemoteConfig()
                adLoader.awaitDelay()
                preloadAds()
            }
            val elapsedMs = SystemClock.elapsedRealtime() - start
            // For example, 700 ms of waiting leaves 1300 ms of delay, while 2600 ms gives a
            // negative value and no delay.
            val remaining = 2000 - elapsedMs
            if (remaining > 0) {
                delay(remaining)
            }
            openMain()
        }
    }

    /** Suspends until [KimchiApp] reports the remote config as fetched, polling every 10 ms. */
    private suspend fun waitForRemoteConfig() {
        // On the first-launch path this loop is bounded only by the caller's 5500 ms timeout.
        while (!KimchiApp.remoteConfigFetched) {
            delay(10)
        }
    }

    override fun onBackPressed() {
        // no-op : splash is not dismissible
    }

    private fun openMain() {
        // Copies the launching intent so its action, data and extras reach MainActivity.
        val intent = Intent(intent)
        intent.setClass(applicationContext, MainActivity::class.java)
        // Drop the task flags carried over from the launching intent
        intent.flags = intent.flags and Intent.FLAG_ACTIVITY_NEW_TASK.inv()
        intent.flags = intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK.inv()
        startActivity(intent)
        // Called right after startActivity, so there is no enter animation and the splash fades
        // out.
        overridePendingTransition(0, R.anim.fade_out)
        finish()

        // Set after finish so later splash instances in this process take the short path.
        mainLaunched = true
    }

    private fun preloadAds() {
        val loadAds = ContextCompat.checkSelfPermission(
            this,
            Manifest.permission.READ_EXTERNAL_STORAGE,
        ) == PackageManager.PERMISSION_GRANTED

        // Both conditions must hold; otherwise no banner is requested.
        if (remoteConfig.isHomeBannerEligible && loadAds) {
            Timber.d("preloadHomeMrecView")
            adLoader.getBanner()
        }
    }

    companion object {
        /**
         * Lives in the companion object, so it persists across activity instances until the
         * process ends.
         */
        private var mainLaunched = false
    }
}
