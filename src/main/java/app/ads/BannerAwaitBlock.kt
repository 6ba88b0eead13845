package app.ads

import com.mopub.common.MoPub
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.withTimeoutOrNull

/**
 * The body that [AdBanner.awaitDelay] runs under its time limit: it returns once the MoPub SDK
 * (started by KimchiApp, see [SdkInitListener]) reports itself initialised.
 */
class BannerAwaitBlock : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        while (!MoPub.isSdkInitialized()) {
            delay(50)
        }
    }
}

/**
 * Suspends until the MoPub SDK is ready, or [timeoutMillis] has passed; either way ads may be
 * requested afterwards, so [AdBanner.adsReady] is set.
 */
suspend fun AdBanner.awaitDelay(timeoutMillis: Long = 2500L) {
    withTimeoutOrNull(timeoutMillis) { BannerAwaitBlock().invoke(this) }
    adsReady = true
}
