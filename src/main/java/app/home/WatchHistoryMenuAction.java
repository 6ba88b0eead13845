/*
 * Given the home state, looks up the watch history by id and, if it is found, shows its popup menu
 * anchored at the given view. The share item is hidden for YouTube playlists. Clicks go to a
 * ShareMenuListener built from this action, which supplies the fragment and id, and the found
 * entry. If the id is not in the loaded list, or the list is not loaded, no menu appears.
 */
package app.home;

import androidx.appcompat.widget.PopupMenu;
import android.view.MenuItem;
import android.view.View;
import app.domain.models.PlaylistType;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import life.dobby.kimchi.R;
import life.dobby.kimchi.domain.models.WatchHistory;
import life.dobby.kimchi.feats.home.HomeFragment;
import life.dobby.kimchi.feats.home.HomeState;

import java.util.Iterator;
import java.util.List;

public final class WatchHistoryMenuAction extends Lambda<Unit> implements
        Function1<HomeState, Unit> {
    public final HomeFragment fragment;
    public final String historyId;
    /**
     * The view the popup is anchored to.
     */
    public final View anchorView;

    public WatchHistoryMenuAction(HomeFragment homeFragment, String str, View view) {
        super(1);
        this.fragment = homeFragment;
        this.historyId = str;
        this.anchorView = view;
    }

    @Override // kotlin.jvm.functions.Function1
    public Unit invoke(HomeState state) {
        Intrinsics.checkNotNullParameter(state, "state");

        WatchHistory watchHistory2;
        // Null while the histories are not loaded. That case is handled like a missing id.
        List list = (List) state.getWatchHistories().invoke();
        if (list == null) {
            watchHistory2 = null;
        } else {
            Iterator it2 = list.iterator();
            Object obj2;
            while (true) {
                if (!it2.hasNext()) {
                    obj2 = null;
                    break;
                }
                obj2 = it2.next();
                // The first entry whose id equals historyId wins. The comparison is null-safe.
                if (Intrinsics.areEqual(((WatchHistory) obj2).id, historyId)) {
                    break;
                }
            }
            watchHistory2 = (WatchHistory) obj2;
        }
        WatchHistory watchHistory = watchHistory2;
        if (watchHistory != null) {
            // Playlists cannot be shared, so the share action is hidden for them.
            boolean z = watchHistory.type != PlaylistType.YouTubePlaylist;
            // requireActivity throws if the fragment is detached when the state arrives.
            PopupMenu popupMenu = new PopupMenu(this.fragment.requireActivity(), this.anchorView);
            popupMenu.inflate(R.menu.menu_watch_history);
            MenuItem findItem = popupMenu.getMenu().findItem(R.id.action_share);
            // findItem returns null when the inflated menu has no share item. In that case only
            // the visibility change is skipped.
            if (findItem != null) {
                findItem.setVisible(z);
            }
            // The listener gets the entry found here, so sharing does not repeat the lookup.
            popupMenu.setOnMenuItemClickListener(new ShareMenuListener(this, watchHistory));
            popupMenu.show();
        }
        return Unit.INSTANCE;
    }
}
