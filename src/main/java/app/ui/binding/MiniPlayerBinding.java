/*
 * Holds the mini player's views: a ConstraintLayout root, playback and navigation buttons, a
 * progress bar and a seek bar from the YouTube player library. The constructor sets them once, and
 * getRoot returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.ui.views.YouTubePlayerSeekBar;

import life.dobby.kimchi.widgets.FixedImageButton;

public final class MiniPlayerBinding implements ViewBinding {

  @NonNull public final ConstraintLayout rootLayout;

  @NonNull public final FixedImageButton playButton;

  @NonNull public final FixedImageButton closeButton;

  /**
   * A plain ProgressBar, held separately from seekBar.
   */
  @NonNull public final ProgressBar progressBar;

  @NonNull public final FixedImageButton prevButton;

  @NonNull public final FixedImageButton nextButton;

  @NonNull public final FixedImageButton shuffleButton;

  /**
   * The seek bar type comes from the YouTube player library, not the platform SeekBar.
   */
  @NonNull public final YouTubePlayerSeekBar seekBar;

  @NonNull public final FixedImageButton repeatButton;

  @NonNull public final FixedImageButton volumeButton;

  @NonNull public final FixedImageButton expandButton;

  @NonNull public final FixedImageButton queueButton;

  @NonNull public final FixedImageButton moreButton;

  /**
   * Arguments are matched by position. Ten of them are FixedImageButtons, so swapping two still
   * compiles but wires the wrong button; callers must keep the declared order.
   */
  public MiniPlayerBinding(
      @NonNull ConstraintLayout rootLayout,
      @NonNull FixedImageButton playButton,
      @NonNull FixedImageButton closeButton,
      @NonNull ProgressBar progressBar,
      @NonNull LinearLayout leftLayout,
      @NonNull FixedImageButton prevButton,
      @NonNull FixedImageButton nextButton,
      @NonNull FixedImageButton shuffleButton,
      @NonNull YouTubePlayerSeekBar seekBar,
      @NonNull FixedImageButton repeatButton,
      @NonNull LinearLayout rightLayout,
      @NonNull FixedImageButton volumeButton,
      @NonNull FixedImageButton expandButton,
      @NonNull FixedImageButton queueButton,
      @NonNull FixedImageButton moreButton) {
    // Each field takes the argument of the same name. None are checked for null, and holding the
    // binding keeps every referenced view reachable.
    this.rootLayout = rootLayout;
    this.playButton = playButton;
    this.closeButton = closeButton;
    this.progressBar = progressBar;
    this.prevButton = prevButton;
    this.nextButton = nextButton;
    this.shuffleButton = shuffleButton;
    this.seekBar = seekBar;
    this.repeatButton = repeatButton;
    this.volumeButton = volumeButton;
    this.expandButton = expandButton;
    this.queueButton = queueButton;
    this.moreButton = moreButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }
}
