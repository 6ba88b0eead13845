/*
 * Builds the playlist dialog's list by adding one PlaylistItemViewModel to the Epoxy controller
 * for each video in the state's queue, in queue order. Each row gets its position as id, plus the
 * video's title and thumbnail. It also gets a selected flag for the playing entry and a
 * PlaylistItemClickAction that plays that position.
 */
package app.playlist.dialog;

import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;

import life.dobby.kimchi.domain.models.PlayableVideo;
import life.dobby.kimchi.playerprocess.ui.player.PlaylistDialogState;
import life.dobby.kimchi.playerprocess.ui.playlistdialog.PlaylistDialogFragment;

import app.playlist.view.PlaylistItemViewModel;

public final class PlaylistItemsBuilder extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function2<com.airbnb.epoxy.EpoxyController, PlaylistDialogState, kotlin.Unit> {
    public final PlaylistDialogFragment fragment;

    public PlaylistItemsBuilder(PlaylistDialogFragment fragment) {
        super(2);
        this.fragment = fragment;
    }

    @Override
    public kotlin.Unit invoke(com.airbnb.epoxy.EpoxyController controller, PlaylistDialogState state) {
        this.buildModels(controller, state);
        return kotlin.Unit.INSTANCE;
    }

    public final void buildModels(com.airbnb.epoxy.EpoxyController controller, PlaylistDialogState state) {
        Intrinsics.checkNotNullParameter(controller, "$receiver");
        Intrinsics.checkNotNullParameter(state, "state");
        // The counter tracks the zero-based position alongside the iterator; nextIndex is computed
        // first and stored at the end of each pass.
        int index = 0;
        Iterator iterator = state.getQueue().iterator();

        while(iterator.hasNext()) {
            int nextIndex = index + 1;
            Object element = iterator.next();
            // The counter can only be negative after wrapping past Integer.MAX_VALUE, and in that
            // case the loop throws instead of emitting negative ids.
            if (index < 0) {
                kotlin.collections.CollectionsKt.throwIndexOverflow();
            }

            PlayableVideo video = (PlayableVideo)element;
            PlaylistItemViewModel item = new PlaylistItemViewModel();
            boolean selected = true;
            // Ids are positions, so a queue of three videos yields ids 0, 1 and 2, and a reordered
            // queue reuses the same ids for different videos.
            item.id(new Number[]{index});
            item.title(video.title);
            item.thumbnailUrl(video.thumbnailUrl);
            // Only the row whose position equals playingIndex stays selected: with playingIndex 1
            // and three items, rows 0 and 2 are unselected, and if playingIndex matches no
            // position, no row is selected.
            if (state.getPlayingIndex() != index) {
                selected = false;
            }

            item.selected(selected);
            item.onClick(new PlaylistItemClickAction(index, video, this, controller, state));
            controller.add(item);
            index = nextIndex;
        }

    }
}
