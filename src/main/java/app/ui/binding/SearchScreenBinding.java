/*
 * Binds fragment_browser, a CoordinatorLayout screen with a motion-animated address bar, a banner
 * area, a pull-to-refresh results list, a loading bar and a content frame. inflate builds the
 * layout and hands its root to bind. bind looks up eighteen ids in a fixed order, stops at the
 * first absent one and throws with its resource name. When all are found, the views go to the
 * constructor by position and land in the public fields callers use.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import life.dobby.kimchi.R;

import com.google.android.material.appbar.AppBarLayout;
import com.mopub.mobileads.MoPubView;

import life.dobby.kimchi.widgets.ExtendedEpoxyRecyclerView;
import life.dobby.kimchi.widgets.FadeProgressBar;
import life.dobby.kimchi.widgets.FixedSwipeRefreshLayout;

public final class SearchScreenBinding implements ViewBinding {

  @NonNull public final CoordinatorLayout rootView;

  /**
   * Set from url_bar, the MotionLayout that bind checks first.
   */
  @NonNull public final MotionLayout motionLayout;

  /**
   * Set from banner_container.
   */
  @NonNull public final FrameLayout resultsFrame;

  /**
   * Set from logo_view.
   */
  @NonNull public final AppCompatImageView logoView;

  /**
   * Set from banner_view, the ad banner.
   */
  @NonNull public final MoPubView adView;

  /**
   * Set from close_button.
   */
  @NonNull public final AppCompatImageButton backButton;

  /**
   * Set from url_container.
   */
  @NonNull public final LinearLayout searchBar;

  /**
   * Set from url_clear_button.
   */
  @NonNull public final AppCompatImageButton clearButton;

  /**
   * Set from progress_bar. Typed as FadeProgressBar, so its own methods need no cast.
   */
  @NonNull public final FadeProgressBar loadingBar;

  /**
   * Set from recycler_view.
   */
  @NonNull public final ExtendedEpoxyRecyclerView resultsList;

  /**
   * Set from refresh_layout.
   */
  @NonNull public final FixedSwipeRefreshLayout refreshLayout;

  /**
   * Set from more_button.
   */
  @NonNull public final AppCompatImageButton filterButton;

  @NonNull public final View dividerView;

  /**
   * Set from security_icon.
   */
  @NonNull public final AppCompatImageView searchIcon;

  /**
   * Set from url_input_view, the editable text field.
   */
  @NonNull public final AppCompatEditText queryInput;

  /**
   * Nineteen arguments are matched by position. Several share the AppCompatImageButton,
   * FrameLayout or LinearLayout type, so a swap still compiles and wires the wrong view. bind
   * passes them in the same order it checks the ids.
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
    this.searchBar = searchBar;
    this.clearButton = clearButton;
    this.loadingBar = loadingBar;
    this.resultsList = resultsList;
    this.refreshLayout = refreshLayout;
    this.filterButton = filterButton;
    this.dividerView = dividerView;
    this.searchIcon = searchIcon;
    this.queryInput = queryInput;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached so a non-null parent still supplies layout parameters, then added before
    // bind. If bind throws, the root stays attached. A true flag with a null parent throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_browser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  // Binds an inflated layout; throws naming the first required child that is missing.
  @NonNull
  public static SearchScreenBinding bind(@NonNull View rootView) {
    // Holds the id under test, so the throw after the block names the absent view.
    int id;
    // Each failed lookup breaks here and skips the constructor. A layout missing both url_bar and
    // toolbar_layout reports url_bar, since it is checked first.
    missingId: {
      id = R.id.url_bar;
      MotionLayout urlBar = (MotionLayout) rootView.findViewById(id);
      if (urlBar == null) {
        break missingId;
      }
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = (AppBarLayout) rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }
      id = R.id.banner_container;
      FrameLayout bannerContainer = (FrameLayout) rootView.findViewById(id);
      if (bannerContainer == null) {
        break missingId;
      }
      id = R.id.logo_view;
      AppCompatImageView logoView = (AppCompatImageView) rootView.findViewById(id);
      if (logoView == null) {
        break missingId;
      }
      id = R.id.banner_view;
      MoPubView bannerView = (MoPubView) rootView.findViewById(id);
      if (bannerView == null) {
        break missingId;
      }
      id = R.id.close_button;
      AppCompatImageButton closeButton = (AppCompatImageButton) rootView.findViewById(id);
      if (closeButton == null) {
        break missingId;
      }
      id = R.id.url_container;
      LinearLayout urlContainer = (LinearLayout) rootView.findViewById(id);
      if (urlContainer == null) {
        break missingId;
      }
      id = R.id.content_layout;
      CoordinatorLayout contentLayout = (CoordinatorLayout) rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }
      id = R.id.web_container;
      FrameLayout webContainer = (FrameLayout) rootView.findViewById(id);
      if (webContainer == null) {
        break missingId;
      }
      id = R.id.toolbar_layout;
      LinearLayout toolbarLayout = (LinearLayout) rootView.findViewById(id);
      if (toolbarLayout == null) {
        break missingId;
      }
      id = R.id.url_clear_button;
      AppCompatImageButton urlClearButton = (AppCompatImageButton) rootView.findViewById(id);
      if (urlClearButton == null) {
        break missingId;
      }
      id = R.id.progress_bar;
      FadeProgressBar progressBar = (FadeProgressBar) rootView.findViewById(id);
      if (progressBar == null) {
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
      id = R.id.more_button;
      AppCompatImageButton moreButton = (AppCompatImageButton) rootView.findViewById(id);
      if (moreButton == null) {
        break missingId;
      }
      id = R.id.divider_view;
      // Kept as a plain View, so divider_view may be any view class.
      View dividerView = rootView.findViewById(id);
      if (dividerView == null) {
        break missingId;
      }
      id = R.id.security_icon;
      AppCompatImageView securityIcon = (AppCompatImageView) rootView.findViewById(id);
      if (securityIcon == null) {
        break missingId;
      }
      id = R.id.url_input_view;
      AppCompatEditText urlInputView = (AppCompatEditText) rootView.findViewById(id);
      if (urlInputView == null) {
        break missingId;
      }
      // All eighteen were found. A root that is not a CoordinatorLayout still fails on this cast
      // with ClassCastException.
      return new SearchScreenBinding((CoordinatorLayout) rootView, urlBar, appBarLayout, bannerContainer, logoView, bannerView, closeButton, urlContainer, contentLayout, webContainer, toolbarLayout, urlClearButton, progressBar, recyclerView, refreshLayout, moreButton, dividerView, securityIcon, urlInputView);
    }
    // Resolves the failing int id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
