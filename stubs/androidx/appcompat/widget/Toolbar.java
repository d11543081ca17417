// Stand-in for androidx.appcompat.widget.Toolbar: the platform Toolbar, tracking its expanded action-view item.
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.view.menu.h_2;

public class Toolbar extends android.widget.Toolbar {

    /** The expanded action-view presenter; its {@code c} is the item now expanded, or null. */
    public f_2 M = new f_2();

    public Toolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static class f_2 {
        public h_2 c;
    }
}
