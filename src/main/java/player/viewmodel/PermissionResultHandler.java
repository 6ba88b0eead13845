/*
 * Handles the Boolean outcome of a permission request for the player activity: it may stop
 * playback first, then finishes the activity when the result is true or shows a short error toast
 * when it is false.
 */
package player.viewmodel;

import android.widget.Toast;

import life.dobby.kimchi.R;
import life.dobby.kimchi.playerprocess.ui.player.PlayerActivity;

public final class PermissionResultHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final PlayerActivity activity;
    public final boolean finishOnGrant;

    public PermissionResultHandler(PlayerActivity playerActivity, boolean z) {
        super(1);
        this.activity = playerActivity;
        this.finishOnGrant = z;
    }

    @Override
    public Object invoke(Object obj) {
        boolean booleanValue = ((Boolean) obj).booleanValue();
        if (this.finishOnGrant) {
            PlayerActivity playerActivity = this.activity;
            // The player is stopped whenever finishOnGrant is set, before the result is looked at,
            // so it stops even when the toast path follows.
            playerActivity.getViewModel().player.stop();
        }
        // A true result closes the activity; a false one keeps it open and only shows the toast.
        if (booleanValue) {
            this.activity.finish();
        } else {
            Toast.makeText(this.activity, R.string.error_unable_to_get_permission, Toast.LENGTH_SHORT).show();
        }
        return kotlin.Unit.INSTANCE;
    }
}
