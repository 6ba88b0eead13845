/*
 * Holds the root FrameLayout and twelve child views of the floating player controls. inflate
 * builds the layout and hands it to bind, which finds each child by id, casts it to its field's
 * type and builds the binding through the constructor. The fields are final, so a binding always
 * refers to the views of the root it was bound from.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.ui.views.YouTubePlayerSeekBar;

import life.dobby.kimchi.widgets.FixedImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import life.dobby.kimchi.R;

/**
 * Binding for layout_floating_player_control_floating, the controls over the floating player.
 */
public final class LayoutFloatingPlayerControlFloatingBinding implements ViewBinding {

  @NonNull public final FrameLayout rootLayout;

  @NonNull public final ImageButton playPauseButton;

  @NonNull public final ImageButton skipNextButton;

  @NonNull public final ImageButton skipPrevButton;

  @NonNull public final ImageButton closeButton;

  /**
   * The only field typed as FixedImageButton; bind casts the settings_button view to that class.
   */
  @NonNull public final FixedImageButton settingsButton;

  @NonNull public final ImageButton pipSizeButton;

  @NonNull public final ImageButton fullscreenButton;

  @NonNull public final ImageButton unfoldButton;

  @NonNull public final ImageButton youtubeButton;

  @NonNull public final ImageButton openAppButton;

  /**
   * The seek bar class from the android-youtube-player library, so the seek_bar view must be of
   * that type for the cast in bind to succeed.
   */
  @NonNull public final YouTubePlayerSeekBar seekBar;

  @NonNull public final ProgressBar miniSeekBar;

  /**
   * Parameters follow the field order, and ten of them share the type ImageButton, so a swap among
   * those still compiles but wires the wrong button to the field.
   */
  public LayoutFloatingPlayerControlFloatingBinding(
      @NonNull FrameLayout rootLayout,
      @NonNull ImageButton playPauseButton,
      @NonNull ImageButton skipNextButton,
      @NonNull ImageButton skipPrevButton,
      @NonNull ImageButton closeButton,
      @NonNull FixedImageButton settingsButton,
      @NonNull ImageButton pipSizeButton,
      @NonNull ImageButton fullscreenButton,
      @NonNull ImageButton unfoldButton,
      @NonNull ImageButton youtubeButton,
      @NonNull ImageButton openAppButton,
      @NonNull YouTubePlayerSeekBar seekBar,
      @NonNull ProgressBar miniSeekBar) {
    this.rootLayout = rootLayout;
    this.playPauseButton = playPauseButton;
    this.skipNextButton = skipNextButton;
    this.skipPrevButton = skipPrevButton;
    this.closeButton = closeButton;
    this.settingsButton = settingsButton;
    this.pipSizeButton = pipSizeButton;
    this.fullscreenButton = fullscreenButton;
    this.unfoldButton = unfoldButton;
    this.youtubeButton = youtubeButton;
    this.openAppButton = openAppButton;
    this.seekBar = seekBar;
    this.miniSeekBar = miniSeekBar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static LayoutFloatingPlayerControlFloatingBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params, since attach is false. When attachToParent is
    // true the view is added to the parent by hand, and a null parent then throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.layout_floating_player_control_floating, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  // Binds an inflated layout; throws naming the first required child that is missing.
  @NonNull
  public static LayoutFloatingPlayerControlFloatingBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first sets id, so a break leaves id naming the view that was not found; reaching
    // the end of the block means all twelve were found.
    missingId: {
      id = R.id.play_pause_button;
      ImageButton playPauseButton = (ImageButton) rootView.findViewById(id);
      if (playPauseButton == null) {
        break missingId;
      }

      id = R.id.skip_next_button;
      ImageButton skipNextButton = (ImageButton) rootView.findViewById(id);
      if (skipNextButton == null) {
        break missingId;
      }

      id = R.id.skip_prev_button;
      ImageButton skipPrevButton = (ImageButton) rootView.findViewById(id);
      if (skipPrevButton == null) {
        break missingId;
      }

      id = R.id.close_button;
      ImageButton closeButton = (ImageButton) rootView.findViewById(id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.settings_button;
      // A view with this id but of another class throws ClassCastException here rather than the
      // missing-view error; the same holds for every cast in this block.
      FixedImageButton settingsButton = (FixedImageButton) rootView.findViewById(id);
      if (settingsButton == null) {
        break missingId;
      }

      id = R.id.pip_size_button;
      ImageButton pipSizeButton = (ImageButton) rootView.findViewById(id);
      if (pipSizeButton == null) {
        break missingId;
      }

      id = R.id.fullscreen_button;
      ImageButton fullscreenButton = (ImageButton) rootView.findViewById(id);
      if (fullscreenButton == null) {
        break missingId;
      }

      id = R.id.unfold_button;
      ImageButton unfoldButton = (ImageButton) rootView.findViewById(id);
      if (unfoldButton == null) {
        break missingId;
      }

      id = R.id.youtube_button;
      ImageButton youtubeButton = (ImageButton) rootView.findViewById(id);
      if (youtubeButton == null) {
        break missingId;
      }

      id = R.id.open_app_button;
      ImageButton openAppButton = (ImageButton) rootView.findViewById(id);
      if (openAppButton == null) {
        break missingId;
      }

      id = R.id.seek_bar;
      YouTubePlayerSeekBar seekBar = (YouTubePlayerSeekBar) rootView.findViewById(id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.mini_seek_bar;
      ProgressBar miniSeekBar = (ProgressBar) rootView.findViewById(id);
      if (miniSeekBar == null) {
        break missingId;
      }

      // Arguments match the constructor's order, and the root is cast to FrameLayout, so any other
      // root type throws ClassCastException.
      return new LayoutFloatingPlayerControlFloatingBinding((FrameLayout) rootView, playPauseButton, skipNextButton, skipPrevButton, closeButton, settingsButton, pipSizeButton, fullscreenButton, unfoldButton, youtubeButton, openAppButton, seekBar, miniSeekBar);
    }
    // Only the first missing child in lookup order is reported, by its full package:type/entry
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
