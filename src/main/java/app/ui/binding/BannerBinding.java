/*
 * Holds the splash banner's views. The constructor stores the root, the content layout (also
 * exposed as activityRoot) and the logo, and getRoot returns the root.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class BannerBinding implements ViewBinding {

  @NonNull public final ConstraintLayout rootLayout;

  @NonNull public final ConstraintLayout contentLayout;

  /** The root's own id (activity_root) on the splash: the same view as contentLayout. */
  @NonNull public final ConstraintLayout activityRoot;

  /** The splash logo (logo). */
  @NonNull public final AppCompatImageView logo;

  public BannerBinding(
      @NonNull ConstraintLayout rootLayout,
      @NonNull ConstraintLayout contentLayout,
      @NonNull AppCompatImageView iconView) {
    // Nothing is checked here. The @NonNull marks are not enforced at run time, so a null argument
    // is stored as given.
    this.rootLayout = rootLayout;
    this.contentLayout = contentLayout;
    this.activityRoot = contentLayout;
    // The constructor's iconView argument is what becomes logo.
    this.logo = iconView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }
}
