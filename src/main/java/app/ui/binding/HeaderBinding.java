/*
 * Holds a ConstraintLayout root and a nested body layout, both given to the constructor, with
 * getRoot returning the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class HeaderBinding implements ViewBinding {

  @NonNull public final ConstraintLayout rootLayout;

  @NonNull public final ConstraintLayout bodyLayout;

  /**
   * Stored without checks. Both fields are final, so a binding always points at the views it was
   * built with.
   */
  public HeaderBinding(
      @NonNull ConstraintLayout rootLayout,
      @NonNull TextView titleView,
      @NonNull ConstraintLayout bodyLayout) {
    this.rootLayout = rootLayout;
    this.bodyLayout = bodyLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }
}
