/*
 * Binds fragment_search_web, a FrameLayout with a pull-to-refresh list, a loader and a container
 * frame. inflate builds it and hands the root to bind. bind looks up four ids in order and throws
 * naming the first that is missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import life.dobby.kimchi.R;

import life.dobby.kimchi.widgets.ExtendedEpoxyRecyclerView;
import life.dobby.kimchi.widgets.FixedSwipeRefreshLayout;

public final class RefreshListBinding implements ViewBinding {

  @NonNull public final FrameLayout rootFrame;

  @NonNull public final ExtendedEpoxyRecyclerView recyclerView;

  @NonNull public final FixedSwipeRefreshLayout refreshLayout;

  /**
   * Set from loader_view.
   */
  @NonNull public final ProgressBar progressBar;

  /**
   * Set from the webview_container FrameLayout.
   */
  @NonNull public final FrameLayout emptyState;

  /**
   * progressBar is the second argument, ahead of the list, which differs from the field order.
   * bind passes loader_view in that slot.
   */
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

  @NonNull
  public static RefreshListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached so a non-null parent still supplies layout parameters, then added before
    // bind. If bind then throws, the root stays attached. A true flag with a null parent throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_search_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  // Binds an inflated layout; throws naming the first required child that is missing.
  @NonNull
  public static RefreshListBinding bind(@NonNull View rootView) {
    // Holds the id under test, so the throw after the block names the absent view.
    int id;
    // The order loader_view, recycler_view, refresh_layout, webview_container decides which id a
    // failure names. With the first two both absent, loader_view is reported.
    missingId: {
      id = R.id.loader_view;
      ProgressBar loaderView = (ProgressBar) rootView.findViewById(id);
      if (loaderView == null) {
        break missingId;
      }
      id = R.id.recycler_view;
      ExtendedEpoxyRecyclerView recyclerView = (ExtendedEpoxyRecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }
      id = R.id.refresh_layout;
      FixedSwipeRefreshLayout refreshLayout = (FixedSwipeRefreshLayout) rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }
      id = R.id.webview_container;
      FrameLayout webviewContainer = (FrameLayout) rootView.findViewById(id);
      if (webviewContainer == null) {
        break missingId;
      }
      // All four were found. A root that is not a FrameLayout still fails here with
      // ClassCastException.
      return new RefreshListBinding((FrameLayout) rootView, loaderView, recyclerView, refreshLayout, webviewContainer);
    }
    // Converts the failing int id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
