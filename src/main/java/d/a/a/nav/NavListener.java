/*
 * Declares the callbacks that navigation reports: a dialog shown, a fragment switched with its
 * transitions, and a navigation reset.
 */
package d.a.a.nav;

import androidx.transition.Transition;

import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;

public interface NavListener {

    /**
     * TabNavigator.pushFragment uses enterTransition as the leaving fragment's exit and
     * exitTransition as its reenter. Any shared element replaces both with Hold.
     */
    public static final class TransitionSpec {
        public Transition enterTransition;
        public Transition exitTransition;
        public final List<Pair<View, String>> sharedElements = new ArrayList<>();
    }

    void onDialogShown(DialogFragment dialogFragment, FragmentManager fragmentManager);

    void onFragmentSwitched(Fragment fragment, TransitionSpec transitionSpec);

    void onNavigationReset();
}
