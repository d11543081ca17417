// Stand-in for appcompat's TooltipCompatHandler: shows a view's tooltip text in a popup under it.
package androidx.appcompat.widget;

import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

public class TooltipCompatHandler {

    private final View anchor;
    private final CharSequence text;

    public TooltipCompatHandler(View anchor, CharSequence text) {
        this.anchor = anchor;
        this.text = text;
    }

    /** Shows the tooltip below the anchor; it closes when touched outside. */
    public void show(boolean fromTouch) {
        TextView label = new TextView(anchor.getContext());
        label.setText(text);
        PopupWindow popup = new PopupWindow(label, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        popup.setOutsideTouchable(true);
        popup.showAsDropDown(anchor);
    }
}
