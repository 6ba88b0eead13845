package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;

/**
 * Binding for a toolbar screen that hosts a FragmentContainerView. rootView and frame are both
 * CoordinatorLayout, and getRoot returns rootView, the first argument.
 */
public final class FragmentToolbarBinding implements ViewBinding {

  @NonNull public final CoordinatorLayout rootView;

  @NonNull public final AppBarLayout appBar;

  @NonNull public final Toolbar toolbar;

  public FragmentToolbarBinding(
      @NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar,
      @NonNull CoordinatorLayout frame,
      @NonNull FragmentContainerView content,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
