/*
 * Clears the fragment's menu-ready flag whenever the popup menu is dismissed.
 */
package app.browser.actions;

import androidx.appcompat.widget.PopupMenu;

import life.dobby.kimchi.feats.browser.BrowserFragment;

public final class MenuDismissListener implements PopupMenu.OnDismissListener {
    public final BrowserFragment fragment;

    public MenuDismissListener(BrowserFragment browserFragment) {
        this.fragment = browserFragment;
    }

    @Override
    public final void onDismiss(PopupMenu popupMenu) {
        // MenuOpenClickListener sets this flag to true, so the two listeners track whether the
        // menu is open.
        this.fragment.setMenuReady(false);
    }
}
