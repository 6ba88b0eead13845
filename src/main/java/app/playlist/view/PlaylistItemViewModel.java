/*
 * Describes one full-width playlist row for an Epoxy list and pushes its values into a
 * PlaylistItemView built in code rather than from a layout resource. Builder-style setters call
 * onMutation, store a value and, for thumbnail and title, set a bit in setFields. addTo requires a
 * title, the pre- and post-bind hooks check that the model was not changed, and bind writes the
 * values to the view. The diffing bind compares against the previous model and touches only the
 * attributes that differ. equals and hashCode cover the same fields, with the click listener
 * counted only as present or absent.
 */
package app.playlist.view;

import android.view.View;
import android.view.ViewGroup;

import java.util.BitSet;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.StringAttributeData;

/**
 * A subclass of {@link com.airbnb.epoxy.EpoxyModel} that manually builds the view for the object.
 */
public class PlaylistItemViewModel extends EpoxyModel<PlaylistItemView> implements GeneratedModel<PlaylistItemView>, PlaylistItemViewModelBuilder {

    /**
     * Bit 0 records that thumbnailUrl() was called and bit 2 that title() was called; the shown
     * code reads or writes no other bit.
     */
    public final BitSet setFields = new BitSet(4);
    /**
     * Stays null until thumbnailUrl() is called, and bind treats the unset case as null.
     */
    public String thumbnailUrl = null;
    public boolean selected = false;
    /**
     * Built once per model; title() writes into this object instead of replacing it.
     */
    public StringAttributeData title = new StringAttributeData();
    /**
     * equals, hashCode and the diffing bind look only at whether this is null, not at which
     * function it is.
     */
    public Function0<Unit> onClickListener = null;

    /**
     * Clears the image and the listener so a recycled view keeps no previous row's thumbnail or
     * click target.
     */
    @Override
    public void unbind(PlaylistItemView object) {
        PlaylistItemView view = object;
        view.setThumbnailUrl(null);
        view.setOnClick(null);
    }

    @Override
    public void bind(PlaylistItemView view) {
        // Both the unset case and an explicit null send null to the view.
        if (setFields.get(0)) {
            view.setThumbnailUrl(thumbnailUrl);
        } else {
            view.setThumbnailUrl(null);
        }
        view.setSelected(selected);
        // The stored title is turned into text with the view's context at bind time.
        view.setTitle(title.toString(view.getContext()));
        view.setOnClick(onClickListener);
    }

    // Folds the numbers into a single 64-bit id.
    @Override
    public PlaylistItemViewModel id(Number... ids) {
        long hash = 0L;
        for (Number number : ids) {
            // Multiplying the running value by 31 before adding makes order matter, so {1, 2} and
            // {2, 1} give different ids.
            long previous = hash * 31L;
            long value;
            // A null element adds 0, but it still shifts the earlier elements by the factor of 31,
            // so {null, 5} and {5} differ.
            if (number == null) {
                value = 0L;
            } else {
                value = number.hashCode();
            }
            // The three shift-and-xor steps spread the low hash bits over the long. For a single
            // 5: mixed is 10485765, the 35-bit right shift leaves it unchanged, and the last step
            // gives an id of 178258005.
            long mixed = value ^ value << 21;
            long shifted = mixed ^ mixed >>> 35;
            hash = previous + (shifted ^ shifted << 4);
        }
        super.id(hash);
        return this;
    }

    public PlaylistItemViewModelBuilder onClick(Function0<Unit> onClickListener) {
        // Every setter calls onMutation before it changes state.
        this.onMutation();
        this.onClickListener = onClickListener;
        return this;
    }

    public PlaylistItemViewModelBuilder selected(boolean selected) {
        this.onMutation();
        this.selected = selected;
        return this;
    }

    public PlaylistItemViewModelBuilder thumbnailUrl(String thumbnailUrl) {
        // Marks the thumbnail as set even when the value given is null.
        setFields.set(0);
        this.onMutation();
        this.thumbnailUrl = thumbnailUrl;
        return this;
    }

    public PlaylistItemViewModelBuilder title(CharSequence title) {
        this.onMutation();
        // The bit is set before the null check, so a rejected null title still leaves bit 2 set.
        setFields.set(2);
        if (title == null) {
            throw new IllegalArgumentException("title cannot be null");
        }
        // Copies the text into the existing StringAttributeData that equals and bind compare.
        StringAttributeData title_attributeData = this.title;
        title_attributeData.setValue(title);
        return this;
    }

    @Override
    public void handlePostBind(PlaylistItemView view, int position) {
        // Fails if the model's state changed while it was being bound.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof PlaylistItemViewModel)) {
            return false;
        }
        // The Epoxy base comparison runs first, so models that differ there are unequal whatever
        // their fields hold.
        if (!super.equals(other)) {
            return false;
        }
        PlaylistItemViewModel that = (PlaylistItemViewModel) other;
        String thumbnailUrl = this.thumbnailUrl;
        if (thumbnailUrl != null ? !thumbnailUrl.equals(that.thumbnailUrl) : that.thumbnailUrl != null) {
            return false;
        }
        if (selected != that.selected) {
            return false;
        }
        StringAttributeData title = this.title;
        if (title != null ? !title.equals(that.title) : that.title != null) {
            return false;
        }
        // Two models with different non-null listeners count as equal here.
        return (onClickListener == null) == (that.onClickListener == null);
    }

    @Override
    public int hashCode() {
        // Starts from the base hash, then folds in the same fields as equals in the same order.
        int result = super.hashCode() * 31;
        String thumbnailUrl = this.thumbnailUrl;
        // The four zero terms add only multiplications by 31 and contribute no field value.
        int partial = ((((((result + 0) * 31 + 0) * 31 + 0) * 31 + 0) * 31
                + (thumbnailUrl != null ? thumbnailUrl.hashCode() : 0)) * 31 + (selected ? 1 : 0)) * 31;
        StringAttributeData title = this.title;
        // Hashes the listener as 1 or 0, matching the nullness-only check in equals.
        return (partial + (title != null ? title.hashCode() : 0)) * 31 + (onClickListener != null ? 1 : 0);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, PlaylistItemView view, int position) {
        // Fails if the model changed between being added to the controller and being bound.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
        // The title check runs after the model is handed to the controller, so a missing title
        // throws at that point.
        if (!setFields.get(2)) {
            throw new IllegalStateException("A value is required for setTitle");
        }
    }

    // Only updates the attributes that differ from the previous model.
    @Override
    public void bind(PlaylistItemView object, EpoxyModel<?> previousModel) {
        PlaylistItemView view = object;
        // A previous model of another type gives no basis for comparison, so every attribute is
        // written.
        if (!(previousModel instanceof PlaylistItemViewModel)) {
            bind(view);
        } else {
            PlaylistItemViewModel that = (PlaylistItemViewModel) previousModel;

            // Thumbnail cases: set in both models, written only if the URLs differ; set only now,
            // written; set only before, cleared to null; set in neither, left alone.
            if (setFields.get(0)) {
                if (that.setFields.get(0)) {
                    if (thumbnailUrl != null
                        ? !thumbnailUrl.equals(that.thumbnailUrl)
                        : that.thumbnailUrl != null) {
                        view.setThumbnailUrl(thumbnailUrl);
                    }
                } else {
                    view.setThumbnailUrl(thumbnailUrl);
                }
            } else if (that.setFields.get(0)) {
                view.setThumbnailUrl(null);
            }
            if (selected != that.selected) {
                view.setSelected(selected);
            }
            // The title is rewritten only when the StringAttributeData values are not equal.
            if (title != null
                ? !title.equals(that.title)
                : that.title != null) {
                view.setTitle(title.toString(view.getContext()));
            }
            // The listener is replaced only when one side has a listener and the other has none,
            // so swapping one non-null listener for another does not reach the view.
            if ((onClickListener == null) != (that.onClickListener == null)) {
                view.setOnClick(onClickListener);
            }
        }
    }

    @Override
    public View buildView(ViewGroup viewGroup) {
        // The view is built in code from the parent's context, fills the parent's width and wraps
        // its content height.
        PlaylistItemView view = new PlaylistItemView(viewGroup.getContext());
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    @Override
    protected int getDefaultLayout() {
        // A view built in code has no layout resource, so this always throws.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public PlaylistItemViewModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public String toString() {
        // The click listener is not included in the text.
        return new StringBuilder("PlaylistItemViewModel_{thumbnailUrl_String=").append(thumbnailUrl)
                .append(", selected_Boolean=").append(selected)
                .append(", title_StringAttributeData=").append(title)
                .append("}").append(super.toString())
                .toString();
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Takes every span, so the row fills a whole grid line.
        return totalSpanCount;
    }

    @Override
    protected int getViewType() {
        return 0;
    }
}
