/*
 * Binds fragment_files, a CoordinatorLayout screen with a toolbar, a pull-to-refresh list, a
 * loader and two nested notices. inflate builds the layout and passes the root to bind. bind
 * fetches each id through require and wraps the no_videos_notice and permission_notice subtrees
 * with PromptBinding.bind and AllowAccessBinding.bind. The first lookup that fails throws, naming
 * the missing resource.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ProgressBar;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import life.dobby.kimchi.R;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;

import life.dobby.kimchi.widgets.AppBarLayoutContentLayout;
import life.dobby.kimchi.widgets.ExtendedEpoxyRecyclerView;
import life.dobby.kimchi.widgets.FixedSwipeRefreshLayout;

public final class MainScreenBinding implements ViewBinding {

  @NonNull public final CoordinatorLayout rootView;

  @NonNull public final AppBarLayout appBar;
  /** The list, for scrolling it (e.g. back to the top). */
  @NonNull public final ExtendedEpoxyRecyclerView listView;

  @NonNull public final ProgressBar progressBar;

  /**
   * PromptBinding over the no_videos_notice subtree.
   */
  @NonNull public final PromptBinding permissionPrompt;

  /**
   * AllowAccessBinding over the permission_notice subtree.
   */
  @NonNull public final AllowAccessBinding emptyState;

  @NonNull public final FixedSwipeRefreshLayout refreshLayout;

  @NonNull public final Toolbar toolbar;

  /**
   * Fields are filled by argument position. bind passes loader_view as progressBar and
   * recycler_view as listView. Same-typed arguments could be swapped without a compile error.
   */
  public MainScreenBinding(
      @NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar,
      @NonNull AppBarLayoutContentLayout content,
      @NonNull CoordinatorLayout recyclerView,
      @NonNull ProgressBar progressBar,
      @NonNull PromptBinding permissionPrompt,
      @NonNull AllowAccessBinding emptyState,
      @NonNull ExtendedEpoxyRecyclerView listView,
      @NonNull FixedSwipeRefreshLayout refreshLayout,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.listView = listView;
    this.appBar = appBar;
    this.progressBar = progressBar;
    this.permissionPrompt = permissionPrompt;
    this.emptyState = emptyState;
    this.refreshLayout = refreshLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /** Inflates fragment_files and binds it. */
  @NonNull
  public static MainScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached so a non-null parent still supplies layout parameters, then added before
    // bind. A true flag with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_files, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Binds an inflated fragment_files; throws naming the first required child that is missing. */
  @NonNull
  public static MainScreenBinding bind(@NonNull View rootView) {
    // Java evaluates these arguments left to right, so the ids are checked in this order and the
    // first absent one is reported. The nested binds can throw first with their own child ids, for
    // example icon_view when no_videos_notice lacks it.
    return new MainScreenBinding((CoordinatorLayout) rootView,
        MainScreenBinding.<AppBarLayout>require(rootView, R.id.app_bar_layout),
        MainScreenBinding.<AppBarLayoutContentLayout>require(rootView, R.id.content),
        MainScreenBinding.<CoordinatorLayout>require(rootView, R.id.list_container),
        MainScreenBinding.<ProgressBar>require(rootView, R.id.loader_view),
        PromptBinding.bind(MainScreenBinding.<View>require(rootView, R.id.no_videos_notice)),
        AllowAccessBinding.bind(MainScreenBinding.<View>require(rootView, R.id.permission_notice)),
        MainScreenBinding.<ExtendedEpoxyRecyclerView>require(rootView, R.id.recycler_view),
        MainScreenBinding.<FixedSwipeRefreshLayout>require(rootView, R.id.refresh_layout),
        MainScreenBinding.<Toolbar>require(rootView, R.id.toolbar));
  }

  /**
   * Looks up id anywhere under rootView and throws with its resource name when absent. V is erased
   * here, so a view of the wrong class passes this check and surfaces as ClassCastException in
   * bind, where the result meets the constructor's parameter type.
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
