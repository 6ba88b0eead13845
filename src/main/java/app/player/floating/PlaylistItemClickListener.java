/*
 * Handles a tap on a playlist entry. It logs an analytics event when analytics is enabled and an
 * instance exists, then makes the tapped position the playing item of the owner's player.
 */
package app.player.floating;

import com.google.firebase.analytics.FirebaseAnalytics;

import app.remoteconfig.AnalyticsConfig;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class PlaylistItemClickListener extends Lambda<Unit> implements Function1<Integer, Unit> {

    public final StickyPlayerView owner;

    public PlaylistItemClickListener(StickyPlayerView owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public Unit invoke(Integer p1) {
        int index = ((Number) p1).intValue();
        if (AnalyticsConfig.enabled) {
            FirebaseAnalytics analytics = AnalyticsConfig.firebaseAnalytics;
            if (analytics != null) {
                analytics.logEvent("playlist_item_click", null);
            }
        }

        // The index goes through unchanged; any range handling is up to setPlayingIndex.
        owner.playVideoUseCase.player.setPlayingIndex(index);
        return Unit.INSTANCE;
    }
}
