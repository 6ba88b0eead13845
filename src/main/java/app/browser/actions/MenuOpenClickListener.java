package app.browser.actions;

import a0.b.i.i0;

import android.view.View;

import life.dobby.kimchi.feats.browser.BrowserFragment;

public final class MenuOpenClickListener implements View.OnClickListener {
    public final BrowserFragment fragment;

    public MenuOpenClickListener(BrowserFragment browserFragment) {
        this.fragment = browserFragment;
    }

    @Override
    public final void onClick(View view) {
        BrowserFragment browserFragment = this.fragment;
        int i = BrowserFragment.INITIAL_INDEX;
        // updateNavigationItems runs before b() on the menu, so items are set before it opens.
        browserFragment.updateNavigationItems(true);
        i0 menu = this.fragment.menu;
        if (menu != null) {
            menu.b();
        }
        // Set even when menu is null.
        this.fragment.menuReady = true;
    }
}
