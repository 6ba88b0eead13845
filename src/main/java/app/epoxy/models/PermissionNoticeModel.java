/*
 * Epoxy model for a permission notice whose view is built in code, not inflated from a layout. It
 * carries two properties, the allow-click callback and whether the icon is hidden. Both builder
 * setters call onMutation before they write, so Epoxy can reject changes made after the model was
 * added to a controller. The first bind pushes both values to the view. The diff bind pushes only
 * what changed, and equals and hashCode look only at the icon flag and at whether a callback is
 * set, not at which callback it is.
 */
package app.epoxy.models;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Epoxy model that builds and binds a {@link StoragePermissionNoticeView} created in code.
 */
public class PermissionNoticeModel
    extends EpoxyModel<StoragePermissionNoticeView>
    implements GeneratedModel<StoragePermissionNoticeView> {

  public boolean iconHidden_Boolean = false;
  public Function0<Unit> onAllowClick_Function0 = null;

  @Override
  public void unbind(StoragePermissionNoticeView view) {
    // Clearing the listener keeps a recycled view from calling a callback that belongs to a model
    // it no longer shows.
    view.setOnAllowClick(null);
  }

  @Override
  public void bind(StoragePermissionNoticeView view) {
    view.setOnAllowClick(onAllowClick_Function0);

    view.setIconHidden(iconHidden_Boolean);
  }

  @Override
  public void bind(StoragePermissionNoticeView view, EpoxyModel<?> previousModel) {
    // With no comparable previous model, nothing can be skipped, so this behaves like a full bind.
    if (!(previousModel instanceof PermissionNoticeModel)) {
      view.setOnAllowClick(onAllowClick_Function0);
      view.setIconHidden(iconHidden_Boolean);
      return;
    }

    PermissionNoticeModel that = (PermissionNoticeModel) previousModel;

    // Only a change between null and non-null triggers an update; if one non-null callback is
    // replaced by another, the view keeps its earlier callback here.
    if ((this.onAllowClick_Function0 == null) != (that.onAllowClick_Function0 == null)) {
      view.setOnAllowClick(onAllowClick_Function0);
    }

    if (iconHidden_Boolean != that.iconHidden_Boolean) {
      view.setIconHidden(iconHidden_Boolean);
    }
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Taking every span makes the notice fill a whole row in a grid layout.
    return totalSpanCount;
  }

  @Override
  public View buildView(ViewGroup parent) {
    // The layout params make the notice as wide as its parent and only as tall as its content.
    StoragePermissionNoticeView view = new StoragePermissionNoticeView(parent.getContext());
    view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return view;
  }

  @Override
  protected int getViewType() {
    return 0;
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, StoragePermissionNoticeView object, int position) {
    // This check runs before binding and after it, so a model that was changed after being added,
    // or during bind, is reported with its position.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }
  @Override
  public void handlePostBind(StoragePermissionNoticeView object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);

  }

  @Override
  public PermissionNoticeModel id(long id) {
    super.id(id);
    return this;}

  @Override
  public PermissionNoticeModel id(CharSequence key) {
    super.id(key);
    return this;
  }

  /** Runs when the notice's allow button is tapped. */
  public PermissionNoticeModel onGrantClick(Function0<Unit> onGrantClick) {
    onMutation();
    this.onAllowClick_Function0 = onGrantClick;
    return this;
  }

  /** A compact notice hides its icon. */
  public PermissionNoticeModel compact(boolean compact) {
    onMutation();
    this.iconHidden_Boolean = compact;
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    // The view always comes from buildView, so there is no layout resource to return.
    throw new UnsupportedOperationException("Layout resources are unsupported for views created "
            + "programmatically.");
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // After the normal add, the debug validation records the model's state so that later changes
    // can be detected.
    addWithDebugValidation(controller);
  }

  @Override
  public String toString() {
    // Only the icon flag is printed; the callback is left out.
    return "PermissionNoticeViewModel_{"
        + "iconHidden_Boolean=" + iconHidden_Boolean
        + "}"
        + super.toString();
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if ((!(o instanceof PermissionNoticeModel))) return false;
    if (!super.equals(o)) return false;
    PermissionNoticeModel that = (PermissionNoticeModel) o;
    if (iconHidden_Boolean != that.iconHidden_Boolean) {
      return false;
    }
    // As in the diff bind, two models that both have a callback are equal even if the callbacks
    // differ, and this matches the presence-only bit in hashCode.
    if ((onAllowClick_Function0 == null) != (that.onAllowClick_Function0 == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // four further slots always contribute 0
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + (iconHidden_Boolean ? 1 : 0);
    // The callback adds 1 or 0 by presence, so equal models always get equal hash codes.
    result = 31 * result + (onAllowClick_Function0 != null ? 1 : 0);
    return result;
  }
}
