/*
 * Holds a small player overlay's views: a FrameLayout root, title and time texts, close, play,
 * next and menu images, and a divider. The constructor sets them all, and getRoot returns the root
 * frame.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

public final class PlayerOverlayBinding implements ViewBinding {

  @NonNull public final FrameLayout rootFrame;

  @NonNull public final TextView titleText;

  /**
   * An AppCompatImageView rather than a Button. Any View can take a click listener.
   */
  @NonNull public final AppCompatImageView closeButton;

  @NonNull public final AppCompatImageView playIcon;

  @NonNull public final AppCompatImageView nextIcon;

  @NonNull public final TextView timeText;

  /**
   * Typed as plain View, so any view class can serve as the divider.
   */
  @NonNull public final View dividerView;

  @NonNull public final AppCompatImageView menuIcon;

  /**
   * Each argument fills the field of the same name, unchecked.
   */
  public PlayerOverlayBinding(
      @NonNull FrameLayout rootFrame,
      @NonNull TextView titleText,
      @NonNull AppCompatImageView closeButton,
      @NonNull AppCompatImageView playIcon,
      @NonNull AppCompatImageView nextIcon,
      @NonNull TextView timeText,
      @NonNull View dividerView,
      @NonNull AppCompatImageView menuIcon) {
    this.rootFrame = rootFrame;
    this.titleText = titleText;
    this.closeButton = closeButton;
    this.playIcon = playIcon;
    this.nextIcon = nextIcon;
    this.timeText = timeText;
    this.dividerView = dividerView;
    this.menuIcon = menuIcon;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootFrame;
  }
}
