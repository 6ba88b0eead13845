/*
 * Holds a ConstraintLayout root and a FrameLayout content frame, both passed to the constructor;
 * getRoot returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class FrameHeaderBinding implements ViewBinding {

  @NonNull public final ConstraintLayout rootLayout;

  @NonNull public final FrameLayout contentFrame;

  /**
   * Arguments are stored as given. Nothing checks that contentFrame actually sits inside
   * rootLayout.
   */
  public FrameHeaderBinding(
      @NonNull ConstraintLayout rootLayout,
      @NonNull TextView titleView,
      @NonNull FrameLayout contentFrame) {
    this.rootLayout = rootLayout;
    this.contentFrame = contentFrame;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }
}
