/*
 * Drives the volume (id 0) and brightness (id 1) indicators of the player activity from a control
 * mode and a level. A call shows an indicator only when the mode matches its branch. It fades the
 * container only when the activity's visibility flag differs, and while shown it writes the level
 * as a 0 to 100 percentage to the progress bar and label. The volumeControlVisible and
 * brightnessControlVisible fields on the activity keep the shown state between calls.
 */
package unnamed;

import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import player.viewmodel.SystemControlMode;

import life.dobby.kimchi.R;
import life.dobby.kimchi.playerprocess.ui.player.PlayerActivity;

public final class PlayerControlLambda extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function2<SystemControlMode, Float, kotlin.Unit> {
    public final int id;
    public final Object activity;

    public PlayerControlLambda(int i, Object obj) {
        super(2);
        this.id = i;
        this.activity = obj;
    }

    @Override
    public final kotlin.Unit invoke(SystemControlMode obj, Float obj2) {
        int i = this.id;
        // z records whether the mode matches the branch. Any other mode leaves it false, which
        // hides that indicator.
        boolean z = false;
        if (i != 0) {
            if (i == 1) {
                SystemControlMode controlMode = obj;
                float level = ((Number) obj2).floatValue();
                // A null mode throws NullPointerException naming mode. A null level has already
                // failed on unboxing.
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(controlMode, "mode");
                if (controlMode == SystemControlMode.Brightness) {
                    z = true;
                }
                PlayerActivity playerActivity = (PlayerActivity) this.activity;
                // The fade and the flag write happen only on a change. Repeated calls with the
                // same mode leave the container as it is and just refresh the numbers.
                if (playerActivity.brightnessControlVisible != z) {
                    // getBinding throws when the lateinit binding is missing instead of skipping.
                    LinearLayout linearLayout = playerActivity.getBinding().brightnessControlContainer;
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(linearLayout, "binding.brightnessControlContainer");
                    app.floating.view.ViewFades.fadeVisible(linearLayout, z);
                    ((PlayerActivity) this.activity).brightnessControlVisible = z;
                }
                if (z) {
                    // The level is read as a fraction. For example, 0.456 gives round(45.6) = 46,
                    // and 1.2 gives 120, which is clamped to 100. Negative levels clamp to 0.
                    int progress = kotlin.ranges.RangesKt.coerceIn(Math.round(level * 100.0f), 0, 100);
                    ProgressBar progressBar = ((PlayerActivity) this.activity).getBinding().brightnessControlProgressBar;
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(progressBar, "binding.brightnessControlProgressBar");
                    progressBar.setProgress(progress);
                    TextView textView = ((PlayerActivity) this.activity).getBinding().brightnessControlTextView;
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(textView, "binding.brightnessControlTextView");
                    textView.setText(progress + "%");
                }
                return kotlin.Unit.INSTANCE;
            }
            // Any id other than 0 or 1 throws NullPointerException.
            throw null;
        }
        SystemControlMode controlMode2 = obj;
        float level2 = ((Number) obj2).floatValue();
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(controlMode2, "mode");
        if (controlMode2 == SystemControlMode.Volume) {
            z = true;
        }
        PlayerActivity playerActivity2 = (PlayerActivity) this.activity;
        if (playerActivity2.volumeControlVisible != z) {
                        LinearLayout linearLayout2 = playerActivity2.getBinding().volumeControlContainer;
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(linearLayout2, "binding.volumeControlContainer");
            app.floating.view.ViewFades.fadeVisible(linearLayout2, z);
            ((PlayerActivity) this.activity).volumeControlVisible = z;
        }
        if (z) {
            // The muted icon appears only for a level of zero or below. A level of 0.001 rounds to
            // 0% yet still shows the volume-up icon.
            int iconRes = level2 > 0.0f ? R.drawable.ix_volume_up : R.drawable.ix_volume_off;
            ((PlayerActivity) this.activity).getBinding().volumeControlIcon.setImageResource(iconRes);
            int progress2 = kotlin.ranges.RangesKt.coerceIn(Math.round(level2 * 100.0f), 0, 100);
            ProgressBar progressBar2 = ((PlayerActivity) this.activity).getBinding().volumeControlProgressBar;
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(progressBar2, "binding.volumeControlProgressBar");
            progressBar2.setProgress(progress2);
            TextView textView2 = ((PlayerActivity) this.activity).getBinding().volumeControlTextView;
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(textView2, "binding.volumeControlTextView");
            textView2.setText(progress2 + "%");
        }
        return kotlin.Unit.INSTANCE;
    }
}
