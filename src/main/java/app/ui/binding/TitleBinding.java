/*
 * Holds a ConstraintLayout root and an AppCompatTextView title, both passed to the constructor;
 * getRoot returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class TitleBinding implements ViewBinding {

  @NonNull public final ConstraintLayout rootLayout;

  @NonNull public final AppCompatTextView titleText;

  /**
   * Stores its arguments as given. Nothing is checked for null.
   */
  public TitleBinding(
      @NonNull ConstraintLayout rootLayout,
      @NonNull AppCompatTextView titleText,
      @NonNull TextView subtitleView) {
    this.rootLayout = rootLayout;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }
}
