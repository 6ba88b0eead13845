package app.ads;

import android.content.Context;

import com.mopub.mobileads.MoPubView;

import app.remoteconfig.RemoteConfig;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.TimeoutKt;

public final class AdBanner {
    public final CoroutineScope scope;
    public final Context context;

    public AdBanner(Context context, CoroutineScope coroutineScope) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(coroutineScope, "coroutineScope");
        this.context = context;
        this.scope = coroutineScope;
    }

    public MoPubView banner;

    // Creates and loads the banner on first use, then reuses it
    public final MoPubView getBanner() {
        MoPubView bannerCurrent = this.banner;
        if (bannerCurrent == null) {
            MoPubView newBanner = new MoPubView(context);
            MoPubView.MoPubAdSize mopubAdSize = MoPubView.MoPubAdSize.HEIGHT_250;
            newBanner.setAdSize(mopubAdSize);
            newBanner.setBannerAdListener(new BannerAdListener());
            // The ad unit id is read once, when the banner is first built; later config changes
            // don't reach this instance.
            newBanner.setAdUnitId(RemoteConfig.homeMrecAdUnitId.getValue());
            // With autorefresh off, the loadAd below is the only load this method starts.
            newBanner.setAutorefreshEnabled(false);
            newBanner.loadAd();
            // A banner load is under way from here on; the exit dialog waits for this before it
            // asks for its own ad.
            this.adsReady = true;
            bannerCurrent = newBanner;
            this.banner = bannerCurrent;
        }

        return bannerCurrent;
    }


    public boolean isVisible;
    public volatile boolean adsReady;

    // Default-argument variant: bit 0 of the mask selects the 2500 ms timeout
    public static Object awaitWithTimeoutDefault(AdBanner adBanner, long timeoutMillis, kotlin.coroutines.Continuation<? super Unit> continuation, int mask) {
        // Example: mask 1 with timeoutMillis 5000 still waits 2500 ms.
        long timeout = (mask & 1) != 0 ? 2500L : timeoutMillis;
        Object result = TimeoutKt.withTimeoutOrNull(timeout, new BannerAwaitBlock(), continuation);
        // A suspended call passes COROUTINE_SUSPENDED through; any finished result is replaced by
        // Unit.
        return result != kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED() ? Unit.INSTANCE : result;
    }

}
