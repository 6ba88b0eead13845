/*
 * Binds fragment_search_local, a FrameLayout holding a list and a nested prompt. inflate builds it
 * and passes the root to bind, which checks content_frame, then not_found_view, then
 * recycler_view. The not_found_view subtree is wrapped by PromptBinding.bind, which gives
 * permissionPrompt its own icon and title lookups.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import life.dobby.kimchi.R;

import life.dobby.kimchi.widgets.ExtendedEpoxyRecyclerView;

public final class ListContainerBinding implements ViewBinding {

  @NonNull public final FrameLayout rootFrame;

  /**
   * The PromptBinding built over not_found_view. Its views come from that subtree only.
   */
  @NonNull public final PromptBinding permissionPrompt;

  @NonNull public final ExtendedEpoxyRecyclerView list;

  public ListContainerBinding(
      @NonNull FrameLayout rootFrame,
      @NonNull FrameLayout contentFrame,
      @NonNull PromptBinding empty,
      @NonNull ExtendedEpoxyRecyclerView list) {
    this.rootFrame = rootFrame;
    this.permissionPrompt = empty;
    this.list = list;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootFrame;
  }

  @NonNull
  public static ListContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated without attaching so a non-null parent still supplies layout parameters, then added
    // by hand. A true flag with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_search_local, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  // Binds an inflated layout; throws naming the first required child that is missing.
  @NonNull
  public static ListContainerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.content_frame;
      FrameLayout contentFrame = (FrameLayout) rootView.findViewById(id);
      if (contentFrame == null) {
        break missingId;
      }
      id = R.id.not_found_view;
      // Kept as a plain View, because PromptBinding.bind does the typed lookups and the
      // ConstraintLayout cast itself.
      View notFoundViewRoot = rootView.findViewById(id);
      if (notFoundViewRoot == null) {
        break missingId;
      }
      // This runs before recycler_view is checked. A prompt lacking icon_view or title_view throws
      // with that id even when recycler_view is also absent.
      PromptBinding notFoundView = PromptBinding.bind(notFoundViewRoot);
      id = R.id.recycler_view;
      ExtendedEpoxyRecyclerView recyclerView = (ExtendedEpoxyRecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }
      return new ListContainerBinding((FrameLayout) rootView, contentFrame, notFoundView, recyclerView);
    }
    // Resolves the failing id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
