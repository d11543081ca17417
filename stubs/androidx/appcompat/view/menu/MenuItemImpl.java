// Stand-in for appcompat's MenuItemImpl: a menu item whose action view can be collapsed.
package androidx.appcompat.view.menu;

import android.view.MenuItem;

public class MenuItemImpl {

    private final MenuItem item;

    public MenuItemImpl(MenuItem item) {
        this.item = item;
    }

    public boolean collapseActionView() {
        return item.collapseActionView();
    }
}
