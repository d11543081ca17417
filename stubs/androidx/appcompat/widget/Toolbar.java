// Stand-in for androidx.appcompat.widget.Toolbar: the platform Toolbar, tracking its expanded action-view item.
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.view.menu.MenuItemImpl;

public class Toolbar extends android.widget.Toolbar {

    /** The expanded action-view presenter; its mCurrentExpandedItem is the item now expanded, or null. */
    public ExpandedActionViewMenuPresenter mExpandedMenuPresenter = new ExpandedActionViewMenuPresenter();

    public Toolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static class ExpandedActionViewMenuPresenter {
        public MenuItemImpl mCurrentExpandedItem;
    }
}
