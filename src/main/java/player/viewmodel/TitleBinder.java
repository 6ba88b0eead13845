/*
 * Writes the current video's title into the activity's title view. It is meant to be called with
 * each new video value, which may be null.
 */
package player.viewmodel;

import android.widget.TextView;

import life.dobby.kimchi.domain.models.PlayableVideo;
import life.dobby.kimchi.playerprocess.ui.player.PlayerActivity;

public final class TitleBinder extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function1<life.dobby.kimchi.domain.models.PlayableVideo, kotlin.Unit> {
    public final PlayerActivity activity;

    public TitleBinder(PlayerActivity playerActivity) {
        super(1);
        this.activity = playerActivity;
    }

    @Override
    public kotlin.Unit invoke(life.dobby.kimchi.domain.models.PlayableVideo obj) {
        PlayableVideo playableVideo = obj;
        TextView textView = this.activity.getBinding().titleView;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(textView, "binding.titleView");
        // A null video sets null text, which clears the view and does not keep the old title.
        textView.setText(playableVideo != null ? playableVideo.title : null);
        return kotlin.Unit.INSTANCE;
    }
}
