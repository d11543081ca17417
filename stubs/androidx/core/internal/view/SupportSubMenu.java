// Stand-in for androidx.core.internal.view.SupportSubMenu: a platform SubMenu.
package androidx.core.internal.view;

import android.view.SubMenu;

public interface SupportSubMenu extends SubMenu {
}
