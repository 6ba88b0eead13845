/*
 * Holds two FrameLayouts, the root and a content frame, set by the constructor; getRoot returns
 * the root frame.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class FrameContainerBinding implements ViewBinding {

  @NonNull public final FrameLayout rootFrame;

  @NonNull public final FrameLayout contentFrame;

  /**
   * No lookups happen here; callers pass views they have already found, and they are stored
   * unchecked.
   */
  public FrameContainerBinding(
      @NonNull FrameLayout rootFrame,
      @NonNull FrameLayout contentFrame,
      @NonNull FrameLayout tabLayout) {
    this.rootFrame = rootFrame;
    this.contentFrame = contentFrame;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootFrame;
  }
}
