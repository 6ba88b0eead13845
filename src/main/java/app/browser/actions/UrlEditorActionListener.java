/*
 * Handles the URL field's editor action. The typed text becomes either a guessed URL or a search
 * URL, and the fragment loads the result.
 */
package app.browser.actions;

import android.view.KeyEvent;
import android.webkit.URLUtil;
import android.widget.TextView;

import app.url.UrlUtils;

import kotlin.jvm.internal.Intrinsics;

import life.dobby.kimchi.feats.browser.BrowserFragment;

public final class UrlEditorActionListener implements TextView.OnEditorActionListener {
    public final BrowserFragment fragment;

    public UrlEditorActionListener(BrowserFragment browserFragment) {
        this.fragment = browserFragment;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        Intrinsics.checkNotNullExpressionValue(textView, "v");
        String url = textView.getText().toString();
        UrlUtils urlUtils = UrlUtils.INSTANCE;
        Intrinsics.checkNotNullParameter(url, "userQuery");
        try {
            String resolved;
            // Input that isUrlUtils.isPublicHttpUrl accepts is completed by URLUtil.guessUrl,
            // which can add a missing scheme. Anything else becomes a search with the text
            // URL-encoded into "%s".
            if (urlUtils.isPublicHttpUrl(url)) {
                resolved = URLUtil.guessUrl(url);
            } else {
                resolved = URLUtil.composeSearchUrl(url, "https://www.google.com/search?ie=UTF-8&oe=UTF-8&q=%s", "%s");
            }
            Intrinsics.checkNotNullExpressionValue(resolved, "if (isUrl(userQuery)) {\n…RY_PLACEHOLDER)\n        }");
            url = resolved;
        } catch (Throwable unused) {
        }
        BrowserFragment browserFragment = this.fragment;
        browserFragment.loadUrl(url);
        // Returns true for every action id and key event, so each action counts as handled.
        return true;
    }
}
