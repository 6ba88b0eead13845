package app.browser.actions;

import a0.b.i.i0;

import life.dobby.kimchi.feats.browser.BrowserFragment;

/**
 * Clears menuReady on dismissal; MenuOpenClickListener sets it again on open.
 */
public final class MenuDismissListener implements i0.a {
    public final BrowserFragment fragment;

    public MenuDismissListener(BrowserFragment browserFragment) {
        this.fragment = browserFragment;
    }

    @Override
    public final void a(i0 i0Var) {
        this.fragment.menuReady = false;
    }
}
