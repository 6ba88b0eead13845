/*
 * Passed to OverlayPermissionRequester by PlayerLauncher.openPlayer and invoked with the outcome
 * of the overlay permission request.
 */
package app.player.launch;

import android.widget.Toast;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import life.dobby.kimchi.R;
import life.dobby.kimchi.playerprocess.domain.player.PlayerRequestObject;

/**
 * Opens the player once the overlay permission was granted, or tells the user it was not.
 */
public final class OverlayPermissionCallback extends Lambda implements Function1 {
    public final PlayerLauncher launcher;
    public final PlayerRequestObject data;

    @Override
    public Object invoke(Object granted) {
        // On grant, the request goes straight to the player service with autoShowOverlay true,
        // which also consumes the launcher's clearSavedQuality flag. On denial, the user sees a
        // short toast and the request is dropped.
        if ((Boolean) granted) {
            launcher.startPlayerService(data, true);
        } else {
            Toast.makeText(
                    launcher.context,
                    R.string.error_unable_to_get_permission,
                    Toast.LENGTH_SHORT
            ).show();
        }
        return Unit.INSTANCE;
    }

    public OverlayPermissionCallback(PlayerLauncher launcher, PlayerRequestObject data) {
        super(1);
        this.launcher = launcher;
        this.data = data;
    }
}
