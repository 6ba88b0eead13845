/*
 * Shows or hides the activity's youtubeButton view from a Boolean, meant to be called with each
 * new value from a state subscription.
 */
package player.viewmodel;

import android.view.View;

import life.dobby.kimchi.playerprocess.ui.player.PlayerActivity;

public final class YouTubeButtonVisibility extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function1<Boolean, kotlin.Unit> {
    public final PlayerActivity activity;

    public YouTubeButtonVisibility(PlayerActivity playerActivity) {
        super(1);
        this.activity = playerActivity;
    }

    @Override
    public kotlin.Unit invoke(Boolean obj) {
        boolean booleanValue = obj.booleanValue();
        View materialButton = this.activity.getBinding().youtubeButton;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(materialButton, "binding.youtubeButton");
        // GONE rather than INVISIBLE, so a hidden button frees its layout space for the other
        // controls.
        materialButton.setVisibility(booleanValue ? View.VISIBLE : View.GONE);
        return kotlin.Unit.INSTANCE;
    }
}
