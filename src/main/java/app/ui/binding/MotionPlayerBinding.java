/*
 * Holds the motion-based player layout's views: the FixedMotionLayout root, top and bottom frames
 * and an info layout, all set by the constructor. getRoot returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import life.dobby.kimchi.widgets.FixedMotionLayout;

public final class MotionPlayerBinding implements ViewBinding {

  @NonNull public final FixedMotionLayout rootMotion;

  @NonNull public final FrameLayout topFrame;

  @NonNull public final ConstraintLayout infoLayout;

  @NonNull public final FrameLayout bottomFrame;

  /**
   * rootMotion, topFrame, infoLayout and bottomFrame take the arguments of the same name. No
   * checks are made on them.
   */
  public MotionPlayerBinding(
      @NonNull FixedMotionLayout rootMotion,
      @NonNull FixedMotionLayout bodyLayout,
      @NonNull FrameLayout topFrame,
      @NonNull ConstraintLayout infoLayout,
      @NonNull FrameLayout bottomFrame,
      @NonNull View bottomLayout,
      @NonNull FrameLayout topDivider,
      @NonNull View bottomDivider) {
    this.rootMotion = rootMotion;
    this.topFrame = topFrame;
    this.infoLayout = infoLayout;
    this.bottomFrame = bottomFrame;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootMotion;
  }
}
