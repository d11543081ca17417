package menu;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;

import androidx.core.internal.view.SupportSubMenu;

/**
 * Forwards each SubMenu call to the wrapped SupportSubMenu. Setters return this wrapper rather than the
 * delegate's result, so chained calls stay on the wrapper.
 */
public final class SubMenuWrapper extends MenuWrapper implements SubMenu {
    public final SupportSubMenu delegate;

    @Override
    public final SubMenu setHeaderIcon(int iconRes) {
        this.delegate.setHeaderIcon(iconRes);
        return this;
    }

    @Override
    public final SubMenu setHeaderTitle(int titleRes) {
        this.delegate.setHeaderTitle(titleRes);
        return this;
    }

    @Override
    public final SubMenu setIcon(int iconRes) {
        this.delegate.setIcon(iconRes);
        return this;
    }

    @Override
    public final SubMenu setHeaderIcon(Drawable iconDrawable) {
        this.delegate.setHeaderIcon(iconDrawable);
        return this;
    }

    @Override
    public final SubMenu setHeaderTitle(CharSequence title) {
        this.delegate.setHeaderTitle(title);
        return this;
    }

    @Override
    public final SubMenu setIcon(Drawable iconDrawable) {
        this.delegate.setIcon(iconDrawable);
        return this;
    }

    public SubMenuWrapper(Context context, SupportSubMenu delegate) {
        super(context, delegate);
        // Kept in a second, SupportSubMenu-typed field as well as being passed to super, so submenu-only
        // calls such as clearHeader need no cast.
        this.delegate = delegate;
    }

    @Override
    public final void clearHeader() {
        this.delegate.clearHeader();
    }

    @Override
    public final MenuItem getItem() {
        // Hands back the item through wrapMenuItem, not the delegate's raw item.
        return wrapMenuItem(this.delegate.getItem());
    }

    @Override
    public final SubMenu setHeaderView(View view) {
        this.delegate.setHeaderView(view);
        return this;
    }
}
