/*
 * Binds fragment_folder, a CoordinatorLayout with an app bar, a toolbar and a list. inflate builds
 * the layout and passes the root to bind. bind fetches each child through require and fails on the
 * first missing id.
 */
package app.ui.binding;

import android.view.View;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import life.dobby.kimchi.R;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;

import life.dobby.kimchi.widgets.ExtendedEpoxyRecyclerView;

public final class ToolbarScreenBinding implements ViewBinding {

  @NonNull public final CoordinatorLayout rootView;

  @NonNull public final AppBarLayout appBar;
  /** The list, for scrolling it (e.g. back to the top). */
  @NonNull public final ExtendedEpoxyRecyclerView list;

  @NonNull public final Toolbar toolbar;

  /**
   * Fields are filled by argument position, unchecked. bind passes the content view third and the
   * list fourth.
   */
  public ToolbarScreenBinding(
      @NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar,
      @NonNull CoordinatorLayout content,
      @NonNull ExtendedEpoxyRecyclerView list,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.list = list;
    this.appBar = appBar;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /** Inflates fragment_folder and binds it. */
  @NonNull
  public static ToolbarScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attach stays false so a non-null parent can still supply layout parameters. The root is then
    // added before bind, and a true flag with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_folder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Binds an inflated fragment_folder; throws naming the first required child that is missing. */
  @NonNull
  public static ToolbarScreenBinding bind(@NonNull View rootView) {
    // Arguments evaluate left to right. The root cast runs first, then app_bar_layout, content,
    // recycler_view and toolbar are checked in that order, and the first absent one is reported.
    return new ToolbarScreenBinding((CoordinatorLayout) rootView,
        ToolbarScreenBinding.<AppBarLayout>require(rootView, R.id.app_bar_layout),
        ToolbarScreenBinding.<CoordinatorLayout>require(rootView, R.id.content),
        ToolbarScreenBinding.<ExtendedEpoxyRecyclerView>require(rootView, R.id.recycler_view),
        ToolbarScreenBinding.<Toolbar>require(rootView, R.id.toolbar));
  }

  /**
   * Finds id under rootView and throws with its resource name when absent. V is erased, so a wrong
   * view class shows up as ClassCastException back in bind.
   */
  private static <V extends View> V require(View rootView, int id) {
    V view = rootView.findViewById(id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(id)));
    }
    return view;
  }
}
