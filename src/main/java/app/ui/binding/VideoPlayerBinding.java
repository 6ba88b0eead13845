/*
 * Holds the video renderer layout: a CustomFrameLayout root, the ExoPlayer PlayerView and an
 * overlay frame, all set by the constructor; getRoot returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import com.google.android.exoplayer2.ui.PlayerView;
import androidx.viewbinding.ViewBinding;

import life.dobby.kimchi.playerprocess.player.renderer.CustomFrameLayout;

public final class VideoPlayerBinding implements ViewBinding {

  @NonNull public final CustomFrameLayout rootView;

  @NonNull public final PlayerView playerView;

  @NonNull public final FrameLayout overlayFrame;

  /**
   * The overlayView argument becomes overlayFrame. No checks are made on any argument.
   */
  public VideoPlayerBinding(
      @NonNull CustomFrameLayout rootView,
      @NonNull PlayerView playerView,
      @NonNull FrameLayout overlayView) {
    this.rootView = rootView;
    this.playerView = playerView;
    this.overlayFrame = overlayView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
