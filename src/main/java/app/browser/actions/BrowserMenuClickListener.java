/*
 * Handles clicks in the browser's popup menu by acting on the fragment's WebView. Share sends the
 * current page URL through a system chooser. Back, forward and reload call the matching WebView
 * method.
 */
package app.browser.actions;

import android.app.Activity;
import android.content.Intent;
import android.view.MenuItem;
import android.webkit.WebView;

import androidx.appcompat.widget.PopupMenu;

import kotlin.jvm.internal.Intrinsics;

import life.dobby.kimchi.R;
import life.dobby.kimchi.feats.browser.BrowserFragment;

public final class BrowserMenuClickListener implements PopupMenu.OnMenuItemClickListener {
    public final BrowserFragment fragment;

    public BrowserMenuClickListener(BrowserFragment browserFragment) {
        this.fragment = browserFragment;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        Intrinsics.checkNotNullExpressionValue(menuItem, "item");
        int itemId = menuItem.getItemId();
        // Property name passed to the uninitialized-property exception when the WebView is
        // missing.
        String str = "webView";
        // Share takes the else branch and every other id goes through the switch; an unknown id
        // matches no case and does nothing.
        if (itemId != R.id.action_share) {
            switch (itemId) {
                case R.id.action_go_back:
                    BrowserFragment.getWebView(this.fragment).goBack();
                    break;
                case R.id.action_go_forward:
                    BrowserFragment.getWebView(this.fragment).goForward();
                    break;
                case R.id.action_reload:
                    BrowserFragment.getWebView(this.fragment).reload();
                    break;
            }
        } else {
            BrowserFragment browserFragment = this.fragment;
            WebView webView = browserFragment.webView;
            if (webView != null) {
                String url = webView.getUrl();
                if (url != null) {
                    // A null or empty URL means there is nothing to share, so no chooser opens.
                    if (url.length() > 0) {
                        Activity requireActivity = browserFragment.requireActivity();
                        Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
                        Intrinsics.checkNotNullParameter(requireActivity, "activity");
                        Intrinsics.checkNotNullParameter(url, "url");
                        // ACTION_SEND with text/plain carries the URL as EXTRA_TEXT. The chooser's
                        // title comes from the share_intent_title string resource.
                        Intent intent = new Intent();
                        intent.setAction("android.intent.action.SEND");
                        intent.setType("text/plain");
                        intent.putExtra("android.intent.extra.TEXT", url);
                        requireActivity.startActivity(Intent.createChooser(intent, requireActivity.getString(R.string.share_intent_title)));
                    }
                }
            } else {
                // With no WebView this throws UninitializedPropertyAccessException naming
                // "webView", so the following throw is never reached.
                Intrinsics.throwUninitializedPropertyAccessException(str);
                throw null;
            }
        }
        // Returns true for every item, including ids that matched nothing, so each click counts as
        // handled.
        return true;
    }
}
