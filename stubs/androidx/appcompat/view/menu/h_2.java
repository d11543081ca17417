// Stand-in for appcompat's MenuItemImpl: a menu item whose action view can be collapsed.
package androidx.appcompat.view.menu;

import android.view.MenuItem;

public class h_2 {

    private final MenuItem item;

    public h_2(MenuItem item) {
        this.item = item;
    }

    public boolean collapseActionView() {
        return item.collapseActionView();
    }
}
