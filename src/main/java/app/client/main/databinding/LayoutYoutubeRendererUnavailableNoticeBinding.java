/*
 * View binding for the notice shown when the YouTube renderer is unavailable: inflate builds the
 * layout, looks up its single button and wraps both views. The layout is always inflated
 * unattached and added to parent only afterwards when attachToParent is true, so parent may be
 * null only when attachToParent is false.
 */
package app.client.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.viewbinding.ViewBinding;

import life.dobby.kimchi.R;

/**
 * View binding of layout_youtube_renderer_unavailable_notice.
 */
public final class LayoutYoutubeRendererUnavailableNoticeBinding implements ViewBinding {
    private final View rootView;
    public final Button openYoutubeButton;

    private LayoutYoutubeRendererUnavailableNoticeBinding(View rootView, Button openYoutubeButton) {
        this.rootView = rootView;
        this.openYoutubeButton = openYoutubeButton;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static LayoutYoutubeRendererUnavailableNoticeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_youtube_renderer_unavailable_notice, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The lookup is cast to Button, so a view with that id must be a Button; a missing id
        // yields a null field.
        return new LayoutYoutubeRendererUnavailableNoticeBinding(root, (Button) root.findViewById(R.id.open_youtube_button));
    }
}
