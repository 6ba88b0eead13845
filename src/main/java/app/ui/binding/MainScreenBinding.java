package app.ui.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;

import life.dobby.kimchi.widgets.AppBarLayoutContentLayout;
import life.dobby.kimchi.widgets.ExtendedEpoxyRecyclerView;
import life.dobby.kimchi.widgets.FixedSwipeRefreshLayout;

/**
 * Binding for the main screen. permissionPrompt and emptyState are nested bindings that exist
 * before this constructor runs, so they must be built first.
 */
public final class MainScreenBinding implements ViewBinding {

  @NonNull public final CoordinatorLayout rootView;

  @NonNull public final AppBarLayout appBar;

  @NonNull public final ProgressBar progressBar;

  @NonNull public final PromptBinding permissionPrompt;

  @NonNull public final AllowAccessBinding emptyState;

  @NonNull public final FixedSwipeRefreshLayout refreshLayout;

  @NonNull public final Toolbar toolbar;

  /**
   * Two arguments are CoordinatorLayout, rootView and recyclerView. Only the first becomes the
   * root that getRoot returns.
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
}
