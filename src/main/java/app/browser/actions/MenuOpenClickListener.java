/*
 * Opens the browser's popup menu when the menu button is clicked.
 */
package app.browser.actions;

import androidx.appcompat.widget.PopupMenu;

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
        // updateNavigationItems runs before show() on the menu, so items are set before it opens.
        browserFragment.updateNavigationItems(true);
        PopupMenu menu = this.fragment.getMenu();
        // A null menu is skipped without an error.
        if (menu != null) {
            menu.show();
        }
        // Set to true even when there was no menu to show; MenuDismissListener sets it back to
        // false.
        this.fragment.setMenuReady(true);
    }
}
