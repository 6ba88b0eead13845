package app.playlist.view;

import android.view.View;
import android.view.ViewGroup;

import java.util.BitSet;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import s.b.a.i0;
import s.b.a.t;
import s.b.a.w;
import s.b.a.x;

/**
 * A subclass of {@link com.airbnb.epoxy.EpoxyModel} that manually builds the view for the object.
 */
public class PlaylistItemViewModel extends t implements x, PlaylistItemViewModelBuilder {

    /**
     * Bit 0 marks thumbnailUrl as set and bit 2 marks title as set.
     */
    public final BitSet setFields = new BitSet(4);
    public String thumbnailUrl = null;
    public boolean selected = false;
    public i0 title = new i0();
    public Function0<Unit> onClickListener = null;

    @Override
    public void B(Object object) {
        // Drops the thumbnail and click callback from the view; selection and title stay as they
        // are.
        PlaylistItemView view = (PlaylistItemView) object;
        view.setThumbnailUrl(null);
        view.setOnClick(null);
    }

    /**
     * Full bind: an unset thumbnail is applied as null so the view shows no earlier image.
     */
    public void m(PlaylistItemView view) {
        if (setFields.get(0)) {
            view.setThumbnailUrl(thumbnailUrl);
        } else {
            view.setThumbnailUrl(null);
        }
        view.setSelected(selected);
        view.setTitle(title.b(view.getContext()));
        view.setOnClick(onClickListener);
    }

    // Folds the numbers into a single 64-bit id.
    public PlaylistItemViewModelBuilder id(Number[] ids) {
        // Null entries count as 0 and an empty array gives id 0; order matters because each step
        // multiplies by 31. Example: {1} gives 0x200001, then 0x2200011, so the id is 35651601.
        long hash = 0L;
        for (Number number : ids) {
            long previous = hash * 31L;
            long value;
            if (number == null) {
                value = 0L;
            } else {
                // The int hash widens with sign extension, so a negative value fills the upper 32
                // bits.
                value = number.hashCode();
            }
            long mixed = value ^ value << 21;
            long shifted = mixed ^ mixed >>> 35;
            // Long overflow wraps around without error.
            hash = previous + (shifted ^ shifted << 4);
        }
        super.t(hash);
        return this;
    }

    public PlaylistItemViewModelBuilder onClick(Function0<Unit> onClickListener) {
        this.x();
        // Only whether a listener is present takes part in equals, hashCode and diff binding.
        this.onClickListener = onClickListener;
        return this;
    }

    public PlaylistItemViewModelBuilder selected(boolean selected) {
        this.x();
        this.selected = selected;
        return this;
    }

    public PlaylistItemViewModelBuilder thumbnailUrl(String thumbnailUrl) {
        // Marks the thumbnail as set even when null is passed, so diff binding applies it.
        setFields.set(0);
        this.x();
        this.thumbnailUrl = thumbnailUrl;
        return this;
    }

    /**
     * Title is required: null throws here, and k throws if this was never called.
     */
    public PlaylistItemViewModelBuilder title(CharSequence title) {
        this.x();
        setFields.set(2);
        if (title == null) {
            throw new IllegalArgumentException("title cannot be null");
        }
        i0 title_attributeData = this.title;
        title_attributeData.a = title;
        title_attributeData.b = 0;
        return this;
    }

    @Override
    public void c(Object view, int position) {
        C("The model was changed during the bind call.", position);
    }

    @Override
    public boolean equals(Object other) {
        // Listeners are compared only by presence, in step with hashCode.
        if (other == this) {
            return true;
        }
        if (!(other instanceof PlaylistItemViewModel)) {
            return false;
        }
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
        i0 title = this.title;
        if (title != null ? !title.equals(that.title) : that.title != null) {
            return false;
        }
        return (onClickListener == null) == (that.onClickListener == null);
    }

    @Override
    public int hashCode() {
        // Must agree with equals; the four constant 0 terms add nothing, and the listener adds
        // only 1 or 0.
        int result = super.hashCode() * 31;
        String thumbnailUrl = this.thumbnailUrl;
        int partial = ((((((result + 0) * 31 + 0) * 31 + 0) * 31 + 0) * 31
                + (thumbnailUrl != null ? thumbnailUrl.hashCode() : 0)) * 31 + (selected ? 1 : 0)) * 31;
        i0 title = this.title;
        return (partial + (title != null ? title.hashCode() : 0)) * 31 + (onClickListener != null ? 1 : 0);
    }

    @Override
    public void i(w holder, Object view, int position) {
        C("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void k(s.b.a.o controller) {
        // The model is added to the controller first; a missing title is detected only after that.
        controller.addInternal(this);
        l(controller);
        if (!setFields.get(2)) {
            throw new IllegalStateException("A value is required for setTitle");
        }
    }

    @Override
    public void m(Object view) {
        m((PlaylistItemView) view);
    }

    // Only updates the attributes that differ from the previous model.
    @Override
    public void n(Object object, t previousModel) {
        PlaylistItemView view = (PlaylistItemView) object;
        // A previous model of another type gets a full bind.
        if (!(previousModel instanceof PlaylistItemViewModel)) {
            m(view);
        } else {
            PlaylistItemViewModel that = (PlaylistItemViewModel) previousModel;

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
            if (title != null
                ? !title.equals(that.title)
                : that.title != null) {
                view.setTitle(title.b(view.getContext()));
            }
            // A listener replaced by another non-null one is not reapplied, because only presence
            // is compared.
            if ((onClickListener == null) != (that.onClickListener == null)) {
                view.setOnClick(onClickListener);
            }
        }
    }

    @Override
    public View p(ViewGroup viewGroup) {
        // Built in code at full width and content height; q therefore has no layout resource to
        // return.
        PlaylistItemView view = new PlaylistItemView(viewGroup.getContext());
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    @Override
    public int q() {
        // Views come only from p, so a layout resource id never exists for this model.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public t t(long id) {
        super.t(id);
        return this;
    }

    @Override
    public String toString() {
        return s.c.a.a.a.E("PlaylistItemViewModel_{thumbnailUrl_String=").append(thumbnailUrl)
                .append(", selected_Boolean=").append(selected)
                .append(", title_StringAttributeData=").append(title)
                .append("}").append(super.toString())
                .toString();
    }

    @Override
    public int r(int totalSpanCount, int position, int itemCount) {
        return totalSpanCount;
    }

    @Override
    public int s() {
        return 0;
    }
}
