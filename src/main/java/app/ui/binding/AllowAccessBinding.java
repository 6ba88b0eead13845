/*
 * Wraps the storage-permission notice: inflate builds layout_storage_permission_notice and hands
 * its root to bind, which looks up each required child by id and returns a binding holding the
 * root, the allow button and the icon. bind is also used on a notice nested in a larger screen, as
 * MainScreenBinding does with permission_notice, and then searches only that subtree.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

import life.dobby.kimchi.R;

public final class AllowAccessBinding implements ViewBinding {

  /**
   * The view given to bind, cast to ConstraintLayout; getRoot returns it.
   */
  @NonNull public final ConstraintLayout rootLayout;

  @NonNull public final MaterialButton allowButton;

  @NonNull public final AppCompatImageView iconView;

  public AllowAccessBinding(
      @NonNull ConstraintLayout rootLayout,
      @NonNull MaterialButton allowButton,
      @NonNull TextView descView,
      @NonNull AppCompatImageView iconView,
      @NonNull TextView titleView) {
    this.rootLayout = rootLayout;
    this.allowButton = allowButton;
    this.iconView = iconView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  // Binds an inflated layout; throws naming the first required child that is missing.
  @NonNull
  public static AllowAccessBinding bind(@NonNull View rootView) {
    // Holds the id under test, so after a break it still names the view that was missing.
    int id;
    // A failed lookup breaks out of this block, skips the constructor and falls through to the
    // throw. Lookups run in a fixed order, so if both desc_view and title_view are absent, the
    // message names desc_view.
    missingId: {
      id = R.id.allow_button;
      MaterialButton allowButton = (MaterialButton) rootView.findViewById(id);
      if (allowButton == null) {
        break missingId;
      }

      id = R.id.desc_view;
      TextView descView = (TextView) rootView.findViewById(id);
      if (descView == null) {
        break missingId;
      }

      id = R.id.icon_view;
      AppCompatImageView iconView = (AppCompatImageView) rootView.findViewById(id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.title_view;
      TextView titleView = (TextView) rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails here with ClassCastException, not with the
      // missing-view message.
      return new AllowAccessBinding((ConstraintLayout) rootView, allowButton, descView, iconView, titleView);
    }
    // getResourceName turns the int id into its full resource name, which makes the message
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /** Inflates layout_storage_permission_notice and binds it. */
  @NonNull
  public static AllowAccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attach false still lets a non-null parent supply layout parameters. The root
    // is then added by hand, before bind runs, so a bind failure leaves it attached. Passing true
    // with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.layout_storage_permission_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
