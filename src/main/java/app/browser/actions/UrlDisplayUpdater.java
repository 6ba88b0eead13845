/*
 * Two-argument callback, taking the editing flag and URL, that puts a shortened form of the page
 * URL into the query field. The field is left alone while editing. Otherwise it shows the
 * authority plus path, with the scheme, query and fragment dropped.
 */
package app.browser.actions;

import android.net.Uri;
import android.widget.EditText;
import android.widget.TextView;

import app.url.UrlUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import life.dobby.kimchi.feats.browser.BrowserFragment;

public final class UrlDisplayUpdater extends Lambda<Unit> implements Function2<Boolean, String, Unit> {
    public final BrowserFragment fragment;

    public UrlDisplayUpdater(BrowserFragment browserFragment) {
        super(2);
        this.fragment = browserFragment;
    }

    @Override
    public final Unit invoke(Boolean obj, String str) {
        boolean booleanValue = obj.booleanValue();
        Intrinsics.checkNotNullParameter(str, "url");
        // While the user is editing, the field's current text is not replaced.
        if (!booleanValue) {
            EditText editText = BrowserFragment.getBinding(this.fragment).queryInput;
            UrlUtils urlUtils = UrlUtils.INSTANCE;
            Intrinsics.checkNotNullParameter(str, "url");
            try {
                Uri parse = Uri.parse(str);
                Intrinsics.checkNotNullExpressionValue(parse, "uri");
                String path;
                if (Intrinsics.areEqual(parse.getPath(), "/")) {
                    path = "";
                } else {
                    path = parse.getPath();
                    if (path == null) {
                        path = "";
                    }
                    Intrinsics.checkNotNullExpressionValue(path, "uri.path ?: \"\"");
                }
                StringBuilder sb = new StringBuilder();
                String authority = parse.getAuthority();
                if (authority == null) {
                    authority = "";
                }
                sb.append(authority);
                sb.append(path);
                String sb2 = sb.toString();
                // If both parts are empty, as with an opaque URI like "about:blank", the full
                // original string is kept.
                if (sb2.length() > 0) {
                    str = sb2;
                }
            } catch (Throwable unused) {
            }
            // EDITABLE lets the user change the text afterwards.
            editText.setText(str, TextView.BufferType.EDITABLE);
        }
        return Unit.INSTANCE;
    }
}
