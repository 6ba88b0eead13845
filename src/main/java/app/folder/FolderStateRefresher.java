/*
 * Takes any MvRx state and asks the view model held by the owning ViewModelInitializer, cast to
 * MvRxView, to post an invalidate. It ignores what the state holds and returns Unit.
 */
package app.folder;

import com.airbnb.mvrx.MvRxState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import life.dobby.kimchi.feats.folder.FolderFragment.ViewModelInitializer;

import com.airbnb.mvrx.MvRxView;

public final class FolderStateRefresher extends Lambda<Unit> implements Function1<MvRxState, Unit> {
    public final ViewModelInitializer owner;

    public FolderStateRefresher(ViewModelInitializer viewModelInitializer) {
        super(1);
        this.owner = viewModelInitializer;
    }

    @Override
    public final Unit invoke(MvRxState mvRxViewState) {
        // A null state throws here, before any redraw is requested.
        Intrinsics.checkNotNullParameter(mvRxViewState, "it");
        ((MvRxView) this.owner.viewModel).postInvalidate();
        return Unit.INSTANCE;
    }
}
