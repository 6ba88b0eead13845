/*
 * Records in shared preferences that the browser welcome dialog was dismissed.
 */
package app.browser.actions;

import android.content.DialogInterface;

import life.dobby.kimchi.feats.browser.BrowserFragment;
import life.dobby.kimchi.services.pref.SharedPref;

public final class SharedPrefDismissListener implements DialogInterface.OnDismissListener {
    public final BrowserFragment fragment;

    public SharedPrefDismissListener(BrowserFragment browserFragment) {
        this.fragment = browserFragment;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        SharedPref sharedPref = this.fragment.getPrefs();
        // Written on every dismissal, however the dialog closed.
        sharedPref.setBrowserWelcomeDialogDismissed(true);
    }
}
