package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.mopub.mobileads.MoPubView;

import life.dobby.kimchi.widgets.ExtendedEpoxyRecyclerView;
import life.dobby.kimchi.widgets.FadeProgressBar;
import life.dobby.kimchi.widgets.FixedSwipeRefreshLayout;

/**
 * Binding for the search screen, rooted at a CoordinatorLayout. It exposes a MoPubView adView
 * alongside the results list, the refresh layout and the query input; all fields are final and
 * non-null.
 */
public final class SearchScreenBinding implements ViewBinding {

  @NonNull public final CoordinatorLayout rootView;

  @NonNull public final MotionLayout motionLayout;

  @NonNull public final FrameLayout resultsFrame;

  @NonNull public final AppCompatImageView logoView;

  @NonNull public final MoPubView adView;

  @NonNull public final AppCompatImageButton backButton;

  @NonNull public final AppCompatImageButton clearButton;

  @NonNull public final FadeProgressBar loadingBar;

  @NonNull public final ExtendedEpoxyRecyclerView resultsList;

  @NonNull public final FixedSwipeRefreshLayout refreshLayout;

  @NonNull public final AppCompatImageButton filterButton;

  @NonNull public final View dividerView;

  @NonNull public final AppCompatImageView searchIcon;

  @NonNull public final AppCompatEditText queryInput;

  /**
   * Takes nineteen positional arguments with repeated types: three AppCompatImageButton, and two
   * each of CoordinatorLayout, LinearLayout, FrameLayout and AppCompatImageView. The order must
   * match the call site exactly, because a swap of same-typed views still compiles.
   */
  public SearchScreenBinding(
      @NonNull CoordinatorLayout rootView,
      @NonNull MotionLayout motionLayout,
      @NonNull AppBarLayout appBar,
      @NonNull FrameLayout resultsFrame,
      @NonNull AppCompatImageView logoView,
      @NonNull MoPubView adView,
      @NonNull AppCompatImageButton backButton,
      @NonNull LinearLayout searchBar,
      @NonNull CoordinatorLayout contentLayout,
      @NonNull FrameLayout emptyView,
      @NonNull LinearLayout toolbarLayout,
      @NonNull AppCompatImageButton clearButton,
      @NonNull FadeProgressBar loadingBar,
      @NonNull ExtendedEpoxyRecyclerView resultsList,
      @NonNull FixedSwipeRefreshLayout refreshLayout,
      @NonNull AppCompatImageButton filterButton,
      @NonNull View dividerView,
      @NonNull AppCompatImageView searchIcon,
      @NonNull AppCompatEditText queryInput) {
    this.rootView = rootView;
    this.motionLayout = motionLayout;
    this.resultsFrame = resultsFrame;
    this.logoView = logoView;
    this.adView = adView;
    this.backButton = backButton;
    this.clearButton = clearButton;
    this.loadingBar = loadingBar;
    this.resultsList = resultsList;
    this.refreshLayout = refreshLayout;
    this.filterButton = filterButton;
    this.dividerView = dividerView;
    this.searchIcon = searchIcon;
    this.queryInput = queryInput;
  }

  /**
   * Returns the CoordinatorLayout passed first, not motionLayout.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
