// Stand-in for androidx.core.internal.view.SupportSubMenu: a platform SubMenu.
package z0;

import android.view.SubMenu;

public interface c extends SubMenu {
}
