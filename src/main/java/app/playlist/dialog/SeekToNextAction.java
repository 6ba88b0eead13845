package app.playlist.dialog;

import app.ui.binding.ListBinding;

import kotlin.jvm.internal.Intrinsics;

/**
 * Targets the row after the stored position: with position 3, row 4 is passed on.
 */
public final class SeekToNextAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final PlaylistSeekHandler owner;
    public final int position;

    public SeekToNextAction(PlaylistSeekHandler owner, int position) {
        super(0);
        this.owner = owner;
        this.position = position;
    }

    @Override
    public Object invoke() {
        this.scrollToNext();
        return kotlin.Unit.INSTANCE;
    }

    public final void scrollToNext() {
        ListBinding binding = this.owner.fragment.binding;
        // The fragment's binding must be set when this runs.
        Intrinsics.checkNotNull(binding);
        binding.recyclerView.m0(position + 1);
    }
}
