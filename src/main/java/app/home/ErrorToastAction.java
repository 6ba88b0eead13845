/*
 * Callback that takes a success flag: on false it shows a short toast saying the video could not
 * be opened, and on true it does nothing.
 */
package app.home;

import android.widget.Toast;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import life.dobby.kimchi.R;
import life.dobby.kimchi.feats.home.HomeFragment;

public final class ErrorToastAction extends Lambda<Unit> implements Function1<Boolean, Unit> {

    public final HomeFragment fragment;

    public ErrorToastAction(HomeFragment homeFragment) {
        super(1);
        this.fragment = homeFragment;
    }

    @Override
    public Unit invoke(Boolean object) {
        // Unboxing means a null flag throws rather than counting as failure.
        if (!object.booleanValue()) {
            // Duration 0 is Toast.LENGTH_SHORT. requireContext throws if the fragment is not
            // attached.
            Toast.makeText(this.fragment.requireContext(), R.string.error_unable_to_open_video,
                    0).show();
        }
        return Unit.INSTANCE;
    }
}
