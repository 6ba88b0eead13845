/*
 * Handles clicks in a watch history's popup menu. The delete item removes the entry through the
 * view model. The share item shares it in a way that depends on its type: a local file or a
 * YouTube link. Any other item id does nothing, and every click is reported as handled.
 */
package app.home;

import android.content.Context;
import android.net.Uri;
import android.view.MenuItem;
import androidx.appcompat.widget.PopupMenu;
import app.remoteconfig.ShareHelper;
import kotlin.jvm.internal.Intrinsics;
import life.dobby.kimchi.R;
import life.dobby.kimchi.domain.models.WatchHistory;
import life.dobby.kimchi.feats.home.HomeFragment;

import java.util.Objects;

public final class ShareMenuListener implements PopupMenu.OnMenuItemClickListener {

    /**
     * Supplies the fragment and history id used by the delete branch.
     */
    public final WatchHistoryMenuAction parent;
    /**
     * Entry read by the share branch. The delete branch uses the parent's id instead.
     */
    public final WatchHistory history;

    public ShareMenuListener(
            WatchHistoryMenuAction watchHistoryMenuAction,
            WatchHistory watchHistory) {
        this.parent = watchHistoryMenuAction;
        this.history = watchHistory;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        Intrinsics.checkNotNullExpressionValue(menuItem, "item");
        int itemId = menuItem.getItemId();
        // Delete is tested first. Any id that is neither delete nor share falls through to return
        // true.
        if (itemId != R.id.action_delete_history) {
            if (itemId == R.id.action_share) {
                Context context = this.parent.fragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                WatchHistory history = this.history;
                Intrinsics.checkNotNullParameter(context, "context");
                Intrinsics.checkNotNullParameter(history, "history");
                try {
                    // Branches on the enum's position. Ordinal 0 shares the content URI as a video
                    // file. Ordinal 1 builds a YouTube watch link from the stored id. Any other
                    // ordinal shares nothing.
                    int ordinal = history.type.ordinal();
                    if (ordinal != 0) {
                        if (ordinal == 1) {
                            String videoId = history.contentUri;
                            Intrinsics.checkNotNullParameter(videoId, "videoId");
                            // For this type, contentUri holds the bare video id, which is appended
                            // to the watch-URL prefix.
                            ShareHelper.shareUrl(context, "https://www.youtube.com/watch?v=" + videoId);
                        }
                    } else {
                        Uri parse = Uri.parse(history.contentUri);
                        Intrinsics.checkNotNullExpressionValue(parse, "uri");
                        ShareHelper.shareVideoFile(context, parse);
                    }
                } catch (Exception e) {
                    // Any exception while building or launching the share is logged and swallowed,
                    // so the click still counts as handled.
                    timber.log.Timber.e(e, "Failed to share history");
                }
            }
        } else {
            HomeFragment homeFragment = this.parent.fragment;
            int i = HomeFragment.REQUEST_NONE;
            HomeViewModel viewModel = homeFragment.getViewModel();
            String historyId = this.parent.historyId;
            // Throws if the view model is null, before any delete starts.
            Objects.requireNonNull(viewModel);
            Intrinsics.checkNotNullParameter(historyId, "historyId");
            // Uses the parent's historyId. It equals history.id, because WatchHistoryMenuAction
            // found this entry by that id.
            DeleteHistoryContinuationKt.deleteHistory(viewModel, historyId);
        }
        // true tells PopupMenu the click was consumed, even for ids not handled above.
        return true;
    }
}
