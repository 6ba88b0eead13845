/*
 * Binds the settings wrapper, a CoordinatorLayout holding an app bar, a toolbar and a child
 * fragment container. inflate builds fragment_settings_wrapper and passes its root to bind, which
 * finds the three children and builds the binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;

import life.dobby.kimchi.R;

public final class FragmentToolbarBinding implements ViewBinding {

  @NonNull public final CoordinatorLayout rootView;

  @NonNull public final AppBarLayout appBar;

  @NonNull public final Toolbar toolbar;

  /** The app bar under its layout id (app_bar_layout): the same view as appBar. */
  @NonNull public final AppBarLayout appBarLayout;

  /** The child fragment container (fragment_container). */
  @NonNull public final FragmentContainerView fragmentContainer;

  /**
   * Stores its arguments unchecked. bind passes the root both as rootView and as frame.
   */
  public FragmentToolbarBinding(
      @NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar,
      @NonNull CoordinatorLayout frame,
      @NonNull FragmentContainerView content,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.toolbar = toolbar;
    this.appBarLayout = appBar;
    this.fragmentContainer = content;
  }

  /** Inflates fragment_settings_wrapper (the settings tab: toolbar over a child fragment). */
  @NonNull
  public static FragmentToolbarBinding inflate(
      @NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Attach is false here so a non-null parent can still supply layout parameters. The root is
    // then added by hand; a true flag with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_settings_wrapper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentToolbarBinding bind(@NonNull View rootView) {
    // Casting first means a root of another class fails with ClassCastException before any lookup
    // runs.
    CoordinatorLayout root = (CoordinatorLayout) rootView;
    // The generic findViewById casts at the assignment, so a child of the wrong class fails with
    // ClassCastException here.
    AppBarLayout appBar = rootView.findViewById(R.id.app_bar_layout);
    FragmentContainerView content = rootView.findViewById(R.id.fragment_container);
    Toolbar toolbar = rootView.findViewById(R.id.toolbar);
    // All three are tested together, so the message names the layout, not which child is absent.
    if (appBar == null || content == null || toolbar == null) {
      throw new NullPointerException("Missing required view in fragment_settings_wrapper");
    }
    return new FragmentToolbarBinding(root, appBar, root, content, toolbar);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
