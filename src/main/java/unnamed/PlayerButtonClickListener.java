package unnamed;

import android.view.View;

import app.player.state.VideoPlayer;
import life.dobby.kimchi.playerprocess.ui.player.PlayerActivity;

/**
 * Click handler of the player screen's centre buttons, chosen by id: 0 skips to the previous
 * video, 1 replays from the start, 2 toggles play/pause, 3 skips to the next video. Other ids
 * throw NullPointerException.
 */
public final class PlayerButtonClickListener implements View.OnClickListener {
    public final int id;
    public final PlayerActivity activity;

    public PlayerButtonClickListener(int id, PlayerActivity activity) {
        this.id = id;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        VideoPlayer player = this.activity.getViewModel().player;
        switch (this.id) {
            case 0:
                // VideoPlayer.prepare() skips to the previous video (its action logs "doSkipPrev").
                player.prepare();
                break;
            case 1:
                // VideoPlayer.setAspectRatio(position) seeks (its action logs "doSeekTo").
                player.setAspectRatio(0f);
                player.play();
                break;
            case 2:
                if (player.getPlaybackState().isPlaying()) {
                    player.pause();
                } else {
                    player.play();
                }
                // The controls hide again 2.5 s after this touch while playing.
                this.activity.getViewModel().enqueueBlur();
                break;
            case 3:
                // VideoPlayer.reset() skips to the next video (its action logs "doSkipNext").
                player.reset();
                break;
            default:
                throw null;
        }
    }
}
