/*
 * Shows or hides the activity's loading bar from a Boolean, meant to be called with each new value
 * from a state subscription.
 */
package player.viewmodel;

import android.view.View;

import life.dobby.kimchi.playerprocess.ui.player.PlayerActivity;

public final class LoadingBarVisibility extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function1<Boolean, kotlin.Unit> {
    public final PlayerActivity activity;

    public LoadingBarVisibility(PlayerActivity playerActivity) {
        super(1);
        this.activity = playerActivity;
    }

    @Override
    public kotlin.Unit invoke(Boolean obj) {
        boolean booleanValue = obj.booleanValue();
        View progressBar = this.activity.getBinding().loadingBar;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(progressBar, "binding.loadingBar");
        // GONE rather than INVISIBLE, so a hidden bar gives up its layout space too.
        progressBar.setVisibility(booleanValue ? View.VISIBLE : View.GONE);
        return kotlin.Unit.INSTANCE;
    }
}
