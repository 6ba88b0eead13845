package d.a.a.nav;

import a0.z.h;

import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

import l.i;

public interface NavListener {

    public static final class TransitionSpec {
        public h enterTransition;
        public h exitTransition;
        public final List<i<View, String>> sharedElements = new ArrayList<>();
    }

    void onDialogShown(DialogFragment dialogFragment, FragmentManager fragmentManager);

    void onFragmentSwitched(Fragment fragment, TransitionSpec transitionSpec);

    void onNavigationReset();
}
