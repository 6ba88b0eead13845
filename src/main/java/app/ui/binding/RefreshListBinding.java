package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import life.dobby.kimchi.widgets.ExtendedEpoxyRecyclerView;
import life.dobby.kimchi.widgets.FixedSwipeRefreshLayout;

/**
 * Binding for a refreshable list. Constructor order differs from field order: progressBar comes
 * second, and emptyState is the last FrameLayout argument, not the first.
 */
public final class RefreshListBinding implements ViewBinding {

  @NonNull public final FrameLayout rootFrame;

  @NonNull public final ExtendedEpoxyRecyclerView recyclerView;

  @NonNull public final FixedSwipeRefreshLayout refreshLayout;

  @NonNull public final ProgressBar progressBar;

  @NonNull public final FrameLayout emptyState;

  public RefreshListBinding(
      @NonNull FrameLayout rootFrame,
      @NonNull ProgressBar progressBar,
      @NonNull ExtendedEpoxyRecyclerView list,
      @NonNull FixedSwipeRefreshLayout refresh,
      @NonNull FrameLayout empty) {
    this.rootFrame = rootFrame;
    this.recyclerView = list;
    this.refreshLayout = refresh;
    this.progressBar = progressBar;
    this.emptyState = empty;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootFrame;
  }
}
