package app.player.floating;

import com.google.firebase.analytics.FirebaseAnalytics;

import app.remoteconfig.AnalyticsConfig;

import l.o;
import l.u.b.l_2;
import l.u.c.k;

/**
 * Playlist click callback whose argument is the item index. It logs an analytics event when
 * analytics is enabled, then plays that index.
 */
public final class PlaylistItemClickListener extends k implements l_2 {

    public final StickyPlayerView owner;

    public PlaylistItemClickListener(StickyPlayerView owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public Object b(Object p1) {
        int index = ((Number) p1).intValue();
        if (AnalyticsConfig.enabled) {
            FirebaseAnalytics analytics = AnalyticsConfig.firebaseAnalytics;
            if (analytics != null) {
                analytics.a_4.d(null, "playlist_item_click", null, false, true, null);
            }
        }

        owner.playVideoUseCase.player.playAt(index);
        return o.a;
    }
}
