/*
 * Wraps the no-videos notice: inflate builds layout_no_videos_notice and passes its root to bind.
 * bind checks for icon_view, then title_view, and returns a binding with the root and the icon.
 * Larger screens also call bind on this notice when it is nested, and it then looks only inside
 * the subtree it is given.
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

import life.dobby.kimchi.R;

public final class PromptBinding implements ViewBinding {

  @NonNull public final ConstraintLayout rootLayout;

  @NonNull public final AppCompatImageView iconView;

  public PromptBinding(
      @NonNull ConstraintLayout rootLayout,
      @NonNull AppCompatImageView iconView,
      @NonNull TextView title) {
    this.rootLayout = rootLayout;
    this.iconView = iconView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  // Binds an inflated layout; throws naming the first required child that is missing.
  @NonNull
  public static PromptBinding bind(@NonNull View rootView) {
    // Records the id under test so the throw below can name it.
    int id;
    // A failed lookup breaks out of this block. With icon_view absent, the message names icon_view
    // even if title_view is absent too.
    missingId: {
      id = R.id.icon_view;
      AppCompatImageView iconView = (AppCompatImageView) rootView.findViewById(id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.title_view;
      TextView title = (TextView) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // Casts the root. A root of another class throws ClassCastException instead of the
      // missing-view message.
      return new PromptBinding((ConstraintLayout) rootView, iconView, title);
    }
    // Resolves the failing id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /** Inflates layout_no_videos_notice and binds it. */
  @NonNull
  public static PromptBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attach stays false so a non-null parent can still supply layout parameters. The root is then
    // added before bind, and a true flag with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.layout_no_videos_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
