package app.playlist.dialog;

import app.ui.binding.ListBinding;

import l.o;
import l.u.b.a;
import kotlin.jvm.internal.Intrinsics;
import l.u.c.k;

/**
 * Targets the row after the stored position: with position 3, row 4 is passed on.
 */
public final class SeekToNextAction extends k implements a {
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
        return o.a;
    }

    public final void scrollToNext() {
        ListBinding binding = this.owner.fragment.binding;
        // The fragment's binding must be set when this runs.
        Intrinsics.checkNotNull(binding);
        binding.recyclerView.m0(position + 1);
    }
}
