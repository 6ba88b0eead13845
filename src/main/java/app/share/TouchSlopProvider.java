/*
 * Function0 that returns twice the device's scaled paging touch slop in pixels, read afresh from
 * ViewConfiguration on every invoke.
 */
package app.share;

import android.content.Context;
import android.view.ViewConfiguration;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class TouchSlopProvider extends Lambda<Float> implements Function0<Float> {
    public final Context context;
    public TouchSlopProvider(Context context) {
        super(0);
        this.context = context;
    }

    public Float invoke() {
        final ViewConfiguration vc = ViewConfiguration.get(this.context);
        Intrinsics.checkNotNullExpressionValue(vc, "ViewConfiguration.get(context)");
        // For a scaled slop of 16 px the result is 32.0; the int is widened to float before it is
        // boxed.
        return vc.getScaledPagingTouchSlop() * 2.0F;
    }
}
