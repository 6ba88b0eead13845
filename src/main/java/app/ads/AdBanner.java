package app.ads;

import android.content.Context;

import com.mopub.mobileads.MoPubView;

import app.remoteconfig.RemoteConfig;
import l.o;
import kotlin.jvm.internal.Intrinsics;
import u.a.c0_2;
import u.a.g;

public final class AdBanner {
    public final c0_2 scope;
    public final Context context;

    public AdBanner(Context context, c0_2 coroutineScope) {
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
            newBanner.setAdUnitId(((String) RemoteConfig.homeMrecAdUnitId.getValue()));
            // With autorefresh off, the loadAd below is the only load this method starts.
            newBanner.setAutorefreshEnabled(false);
            newBanner.loadAd();
            bannerCurrent = newBanner;
            this.banner = bannerCurrent;
        }

        return bannerCurrent;
    }


    public boolean isVisible;
    public volatile boolean adInProgress;

    // Default-argument variant: bit 0 of the mask selects the 2500 ms timeout
    public static Object awaitWithTimeoutDefault(AdBanner adBanner, long timeoutMillis, l.s.d_2 continuation, int mask) {
        // Example: mask 1 with timeoutMillis 5000 still waits 2500 ms.
        long timeout = (mask & 1) != 0 ? 2500L : timeoutMillis;
        Object result = g.b(timeout, new BannerAwaitBlock(adBanner, null), continuation);
        // A suspended call passes COROUTINE_SUSPENDED through; any finished result is replaced by
        // o.a.
        return result != l.s.i.a.COROUTINE_SUSPENDED ? o.a : result;
    }

}
