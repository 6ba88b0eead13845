/*
 * Binds the activity_player layout to typed fields. inflate inflates the layout with no parent and
 * hands the root to bind. bind looks up each child by id, casts it to its widget type and stores
 * it in a public final field, so callers reach views through fields instead of repeated
 * findViewById calls. The root must be a FrameLayout, and lookups run once, at bind time. The
 * binding keeps references to the views it was given and holds no other state.
 */
package app.main.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import life.dobby.kimchi.R;

/**
 * View binding of activity_player: the video container, the overlays (system control bars, message)
 * and the controls.
 */
public final class ActivityPlayerBinding implements ViewBinding {
    /**
     * Returned by getRoot; private, so the root is reached through the ViewBinding interface.
     */
    private final FrameLayout rootView;
    public final androidx.constraintlayout.widget.ConstraintLayout controls;
    public final androidx.constraintlayout.widget.ConstraintLayout overlays;
    /**
     * Typed as GestureHookLayout, so bind fails with ClassCastException if the layout declares
     * another view class at this id.
     */
    public final life.dobby.kimchi.playerprocess.ui.widgets.GestureHookLayout videoViewContainer;
    public final android.widget.TextView messageView;
    public final android.widget.ImageButton playPauseButton;
    public final android.widget.ImageButton skipNextButton;
    public final android.widget.ImageButton skipPrevButton;
    public final android.widget.ImageButton replayButton;
    public final com.google.android.material.button.MaterialButton youtubeButton;
    public final android.widget.ImageButton playlistButton;
    public final android.widget.ImageButton orientationButton;
    public final android.widget.ImageButton pipButton;
    public final android.widget.ImageButton closeButton;
    public final android.widget.ImageButton settingsButton;
    /**
     * The seek bar type comes from the android-youtube-player library, so the layout must use that
     * widget at this id.
     */
    public final com.pierfrancescosoffritti.androidyoutubeplayer.core.ui.views.YouTubePlayerSeekBar seekBar;
    /**
     * A project widget rather than a platform ImageButton; bind casts to it directly.
     */
    public final life.dobby.kimchi.widgets.FixedImageButton lockButton;
    public final android.widget.ProgressBar loadingBar;
    public final android.widget.TextView titleView;
    /**
     * Volume and brightness feedback come as container, progress bar and text groups; only the
     * volume group has an icon field.
     */
    public final android.widget.LinearLayout volumeControlContainer;
    public final android.widget.ImageView volumeControlIcon;
    public final android.widget.ProgressBar volumeControlProgressBar;
    public final android.widget.TextView volumeControlTextView;
    public final android.widget.LinearLayout brightnessControlContainer;
    public final android.widget.ProgressBar brightnessControlProgressBar;
    public final android.widget.TextView brightnessControlTextView;

    /**
     * Arguments are positional, so adding a view means adding it here, in the field list and in
     * the matching slot of bind's call.
     */
    private ActivityPlayerBinding(FrameLayout rootView, androidx.constraintlayout.widget.ConstraintLayout controls, androidx.constraintlayout.widget.ConstraintLayout overlays, life.dobby.kimchi.playerprocess.ui.widgets.GestureHookLayout videoViewContainer, android.widget.TextView messageView, android.widget.ImageButton playPauseButton, android.widget.ImageButton skipNextButton, android.widget.ImageButton skipPrevButton, android.widget.ImageButton replayButton, com.google.android.material.button.MaterialButton youtubeButton, android.widget.ImageButton playlistButton, android.widget.ImageButton orientationButton, android.widget.ImageButton pipButton, android.widget.ImageButton closeButton, android.widget.ImageButton settingsButton, com.pierfrancescosoffritti.androidyoutubeplayer.core.ui.views.YouTubePlayerSeekBar seekBar, life.dobby.kimchi.widgets.FixedImageButton lockButton, android.widget.ProgressBar loadingBar, android.widget.TextView titleView, android.widget.LinearLayout volumeControlContainer, android.widget.ImageView volumeControlIcon, android.widget.ProgressBar volumeControlProgressBar, android.widget.TextView volumeControlTextView, android.widget.LinearLayout brightnessControlContainer, android.widget.ProgressBar brightnessControlProgressBar, android.widget.TextView brightnessControlTextView) {
        // Stores references only; no listeners or view state are set up here.
        this.rootView = rootView;
        this.controls = controls;
        this.overlays = overlays;
        this.videoViewContainer = videoViewContainer;
        this.messageView = messageView;
        this.playPauseButton = playPauseButton;
        this.skipNextButton = skipNextButton;
        this.skipPrevButton = skipPrevButton;
        this.replayButton = replayButton;
        this.youtubeButton = youtubeButton;
        this.playlistButton = playlistButton;
        this.orientationButton = orientationButton;
        this.pipButton = pipButton;
        this.closeButton = closeButton;
        this.settingsButton = settingsButton;
        this.seekBar = seekBar;
        this.lockButton = lockButton;
        this.loadingBar = loadingBar;
        this.titleView = titleView;
        this.volumeControlContainer = volumeControlContainer;
        this.volumeControlIcon = volumeControlIcon;
        this.volumeControlProgressBar = volumeControlProgressBar;
        this.volumeControlTextView = volumeControlTextView;
        this.brightnessControlContainer = brightnessControlContainer;
        this.brightnessControlProgressBar = brightnessControlProgressBar;
        this.brightnessControlTextView = brightnessControlTextView;
    }

    /**
     * Returns the narrower FrameLayout type, which Java allows as a covariant override of
     * ViewBinding.getRoot.
     */
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates and binds in one step; call bind directly for a root inflated elsewhere.
     */
    public static ActivityPlayerBinding inflate(LayoutInflater inflater) {
        // Inflates without a parent and without attaching, so the caller must attach the returned
        // root itself.
        return bind(inflater.inflate(R.layout.activity_player, null, false));
    }

    /**
     * Expects the inflated activity_player root; a root that is not a FrameLayout throws
     * ClassCastException. findViewById returns null for an id absent from the tree, and that null
     * is stored as is, so a missing view surfaces as a NullPointerException only when its field is
     * used.
     */
    public static ActivityPlayerBinding bind(View root) {
        // Arguments follow the constructor's order; each cast throws ClassCastException when the
        // view at that id has a different class.
        return new ActivityPlayerBinding((FrameLayout) root,
                (androidx.constraintlayout.widget.ConstraintLayout) root.findViewById(R.id.controls),
                (androidx.constraintlayout.widget.ConstraintLayout) root.findViewById(R.id.overlays),
                (life.dobby.kimchi.playerprocess.ui.widgets.GestureHookLayout) root.findViewById(R.id.video_view_container),
                (android.widget.TextView) root.findViewById(R.id.message_view),
                (android.widget.ImageButton) root.findViewById(R.id.play_pause_button),
                (android.widget.ImageButton) root.findViewById(R.id.skip_next_button),
                (android.widget.ImageButton) root.findViewById(R.id.skip_prev_button),
                (android.widget.ImageButton) root.findViewById(R.id.replay_button),
                (com.google.android.material.button.MaterialButton) root.findViewById(R.id.youtube_button),
                (android.widget.ImageButton) root.findViewById(R.id.playlist_button),
                (android.widget.ImageButton) root.findViewById(R.id.orientation_button),
                (android.widget.ImageButton) root.findViewById(R.id.pip_button),
                (android.widget.ImageButton) root.findViewById(R.id.close_button),
                (android.widget.ImageButton) root.findViewById(R.id.settings_button),
                (com.pierfrancescosoffritti.androidyoutubeplayer.core.ui.views.YouTubePlayerSeekBar) root.findViewById(R.id.seek_bar),
                (life.dobby.kimchi.widgets.FixedImageButton) root.findViewById(R.id.lock_button),
                (android.widget.ProgressBar) root.findViewById(R.id.loading_bar),
                (android.widget.TextView) root.findViewById(R.id.title_view),
                (android.widget.LinearLayout) root.findViewById(R.id.volume_control_container),
                (android.widget.ImageView) root.findViewById(R.id.volume_control_icon),
                (android.widget.ProgressBar) root.findViewById(R.id.volume_control_progress_bar),
                (android.widget.TextView) root.findViewById(R.id.volume_control_text_view),
                (android.widget.LinearLayout) root.findViewById(R.id.brightness_control_container),
                (android.widget.ProgressBar) root.findViewById(R.id.brightness_control_progress_bar),
                (android.widget.TextView) root.findViewById(R.id.brightness_control_text_view));
    }
}
