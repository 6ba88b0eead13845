/*
 * Keeps a view clear of the system bars. When insets are dispatched, its top and bottom padding
 * take the system window insets, and its left and right padding become 0.
 */
package d.a.a.a.layout;

import android.view.View;
import android.view.WindowInsets;

import kotlin.jvm.internal.Intrinsics;

/** Pads the view by the top and bottom system window insets. */
public final class PaddingInsetsListener implements View.OnApplyWindowInsetsListener {
    public static final PaddingInsetsListener INSTANCE = new PaddingInsetsListener();

    @Override
    public final WindowInsets onApplyWindowInsets(View view, WindowInsets windowInsets) {
        Intrinsics.checkNotNullExpressionValue(windowInsets, "insets");
        view.setPadding(
                0,
                windowInsets.getSystemWindowInsetTop(),
                0,
                windowInsets.getSystemWindowInsetBottom());
        // The insets are returned unconsumed, so child views still receive them.
        return windowInsets;
    }
}
