/*
 * One-argument callback that toggles between the refresh layout and the results list. It also asks
 * the controller to rebuild its models when the list appears.
 */
package app.browser.actions;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import life.dobby.kimchi.feats.browser.BrowserFragment;

public final class RefreshVisibilityAction extends Lambda<Unit> implements Function1<Boolean, Unit> {
    public final BrowserFragment fragment;

    public RefreshVisibilityAction(BrowserFragment browserFragment) {
        // Arity 1, matching Function1.
        super(1);
        this.fragment = browserFragment;
    }

    @Override
    public final Unit invoke(Boolean obj) {
        boolean booleanValue = obj.booleanValue();
        View refreshLayout = BrowserFragment.getBinding(this.fragment).refreshLayout;
        Intrinsics.checkNotNullExpressionValue(refreshLayout, "binding.refreshLayout");
        // GONE, so the hidden view takes no space.
        refreshLayout.setVisibility(!booleanValue ? View.VISIBLE : View.GONE);
        // The list is always set to the opposite of the refresh layout. For example, true gives
        // refreshLayout GONE and resultsList VISIBLE, and false gives the reverse.
        View recyclerView = BrowserFragment.getBinding(this.fragment).resultsList;
        Intrinsics.checkNotNullExpressionValue(recyclerView, "binding.recyclerView");
        recyclerView.setVisibility(booleanValue ? View.VISIBLE : View.GONE);
        if (booleanValue) {
            // The rebuild runs only when the list becomes visible; hiding it rebuilds nothing.
            this.fragment.getController().requestModelBuild();
        }
        return Unit.INSTANCE;
    }

}
