/*
 * Callbacks through which the settings popup reports each user choice: rate, quality, subtitle,
 * repeat, share or channel.
 */
package app.player.overlay;

import app.player.state.Subtitle;
import app.video.renderer.state.VideoQuality;

public interface PlayerSettingsListener {
   void setPlaybackRate(float rate);

   void selectQuality(VideoQuality quality);

   void selectSubtitle(Subtitle subtitle);

   void setRepeatOne(boolean repeatOne);

   void share();

   void openChannel();
}
