/*
 * Holds the player control views: bars, overlay and control layouts, buttons, spinners, texts, a
 * seek bar and a gesture layout. Each is passed to the constructor and kept in a public field, and
 * getRoot returns the ConstraintLayout root. Nothing here looks views up, so the caller must
 * supply every one.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.ui.views.YouTubePlayerSeekBar;

import life.dobby.kimchi.playerprocess.ui.widgets.GestureHookLayout;
import life.dobby.kimchi.widgets.FixedImageButton;

public final class PlayerControlsBinding implements ViewBinding {

  @NonNull public final ConstraintLayout rootView;

  @NonNull public final LinearLayout topBar;

  /**
   * One of three ProgressBar fields, along with overlaySpinner and bufferProgress. Choose by field
   * name, because the type alone does not tell them apart.
   */
  @NonNull public final ProgressBar loadingSpinner;

  @NonNull public final TextView titleText;

  @NonNull public final FixedImageButton backButton;

  @NonNull public final ConstraintLayout overlayLayout;

  @NonNull public final ProgressBar overlaySpinner;

  @NonNull public final FixedImageButton overlayButton;

  @NonNull public final TextView overlayText;

  /**
   * One of eleven FixedImageButton fields. Each is a distinct field, so listeners must go on the
   * intended one by name.
   */
  @NonNull public final FixedImageButton playButton;

  @NonNull public final ConstraintLayout controlsLayout;

  @NonNull public final FixedImageButton rewindButton;

  @NonNull public final FixedImageButton forwardButton;

  @NonNull public final FixedImageButton nextButton;

  @NonNull public final FixedImageButton previousButton;

  /**
   * Seek bar widget from the YouTube player library, not the platform SeekBar.
   */
  @NonNull public final YouTubePlayerSeekBar seekBar;

  @NonNull public final FixedImageButton fullscreenButton;

  @NonNull public final FixedImageButton settingsButton;

  @NonNull public final FixedImageButton captionsButton;

  /**
   * timeText, durationText, titleText and overlayText are all TextViews, so a mix-up between them
   * compiles silently.
   */
  @NonNull public final TextView timeText;

  /**
   * Typed as GestureHookLayout, so callers can use its own methods without a cast.
   */
  @NonNull public final GestureHookLayout gestureLayout;

  @NonNull public final LinearLayout bottomBar;

  @NonNull public final AppCompatImageView thumbnailView;

  @NonNull public final ProgressBar bufferProgress;

  @NonNull public final TextView durationText;

  @NonNull public final FixedImageButton muteButton;

  /**
   * Twenty-eight arguments are matched by position. Many share the FixedImageButton, ProgressBar
   * or TextView type, so a swapped pair still compiles and wires the wrong view. Keep the declared
   * order when calling.
   */
  public PlayerControlsBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull Barrier barrier,
      @NonNull LinearLayout topBar,
      @NonNull AppCompatImageView imageView,
      @NonNull ProgressBar loadingSpinner,
      @NonNull TextView titleText,
      @NonNull FixedImageButton backButton,
      @NonNull ConstraintLayout overlayLayout,
      @NonNull ProgressBar overlaySpinner,
      @NonNull FixedImageButton overlayButton,
      @NonNull TextView overlayText,
      @NonNull FixedImageButton playButton,
      @NonNull ConstraintLayout controlsLayout,
      @NonNull FixedImageButton rewindButton,
      @NonNull FixedImageButton forwardButton,
      @NonNull FixedImageButton nextButton,
      @NonNull FixedImageButton previousButton,
      @NonNull YouTubePlayerSeekBar seekBar,
      @NonNull FixedImageButton fullscreenButton,
      @NonNull FixedImageButton settingsButton,
      @NonNull FixedImageButton captionsButton,
      @NonNull TextView timeText,
      @NonNull GestureHookLayout gestureLayout,
      @NonNull LinearLayout bottomBar,
      @NonNull AppCompatImageView thumbnailView,
      @NonNull ProgressBar bufferProgress,
      @NonNull TextView durationText,
      @NonNull FixedImageButton muteButton) {
    // Each field takes the argument of the same name, unchecked. Holding the binding keeps all
    // these views reachable.
    this.rootView = rootView;
    this.topBar = topBar;
    this.loadingSpinner = loadingSpinner;
    this.titleText = titleText;
    this.backButton = backButton;
    this.overlayLayout = overlayLayout;
    this.overlaySpinner = overlaySpinner;
    this.overlayButton = overlayButton;
    this.overlayText = overlayText;
    this.playButton = playButton;
    this.controlsLayout = controlsLayout;
    this.rewindButton = rewindButton;
    this.forwardButton = forwardButton;
    this.nextButton = nextButton;
    this.previousButton = previousButton;
    this.seekBar = seekBar;
    this.fullscreenButton = fullscreenButton;
    this.settingsButton = settingsButton;
    this.captionsButton = captionsButton;
    this.timeText = timeText;
    this.gestureLayout = gestureLayout;
    this.bottomBar = bottomBar;
    this.thumbnailView = thumbnailView;
    this.bufferProgress = bufferProgress;
    this.durationText = durationText;
    this.muteButton = muteButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
