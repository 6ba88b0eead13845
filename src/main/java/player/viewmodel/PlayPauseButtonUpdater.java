/*
 * Updates the play/pause button from two flags. The first sets whether the button shows, and the
 * second picks the pause or play icon, so (true, true) gives a visible button with the pause icon.
 */
package player.viewmodel;

import android.view.View;
import android.widget.ImageButton;

import life.dobby.kimchi.R;
import life.dobby.kimchi.playerprocess.ui.player.PlayerActivity;

public final class PlayPauseButtonUpdater extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function2<Boolean, Boolean, kotlin.Unit> {
    public final PlayerActivity activity;

    public PlayPauseButtonUpdater(PlayerActivity playerActivity) {
        super(2);
        this.activity = playerActivity;
    }

    @Override
    public kotlin.Unit invoke(Boolean obj, Boolean obj2) {
        boolean booleanValue = obj.booleanValue();
        boolean booleanValue2 = obj2.booleanValue();
        ImageButton imageButton = this.activity.getBinding().playPauseButton;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(imageButton, "binding.playPauseButton");
        // INVISIBLE rather than GONE keeps the button's layout space, so nearby controls do not
        // shift when it hides.
        imageButton.setVisibility(booleanValue ? View.VISIBLE : View.INVISIBLE);
        // The icon changes only while the button shows, so a hidden button keeps its last icon
        // until it appears again.
        if (booleanValue) {
            this.activity.getBinding().playPauseButton.setImageResource(booleanValue2 ? R.drawable.ix_pause : R.drawable.ix_play);
        }
        return kotlin.Unit.INSTANCE;
    }
}
