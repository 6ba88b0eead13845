/*
 * Holds a card item's views: outer and inner ConstraintLayouts, an icon and a label, all set once
 * by the constructor. getRoot returns the outer root.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ItemCardBinding implements ViewBinding {

  @NonNull public final ConstraintLayout rootLayout;

  @NonNull public final ConstraintLayout contentLayout;

  @NonNull public final AppCompatImageView iconView;

  @NonNull public final AppCompatTextView labelView;

  /**
   * Stored unchecked, in the order given. rootLayout and contentLayout may be different views, and
   * only rootLayout is reported as the root.
   */
  public ItemCardBinding(
      @NonNull ConstraintLayout rootLayout,
      @NonNull ConstraintLayout contentLayout,
      @NonNull AppCompatImageView iconView,
      @NonNull AppCompatTextView labelView) {
    this.rootLayout = rootLayout;
    this.contentLayout = contentLayout;
    this.iconView = iconView;
    this.labelView = labelView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }
}
