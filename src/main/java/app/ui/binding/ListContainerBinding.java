package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import life.dobby.kimchi.widgets.ExtendedEpoxyRecyclerView;

/**
 * Binding rooted at rootFrame. permissionPrompt is a nested PromptBinding taken from the argument
 * named empty.
 */
public final class ListContainerBinding implements ViewBinding {

  @NonNull public final FrameLayout rootFrame;

  @NonNull public final PromptBinding permissionPrompt;

  public ListContainerBinding(
      @NonNull FrameLayout rootFrame,
      @NonNull FrameLayout contentFrame,
      @NonNull PromptBinding empty,
      @NonNull ExtendedEpoxyRecyclerView list) {
    this.rootFrame = rootFrame;
    this.permissionPrompt = empty;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootFrame;
  }
}
