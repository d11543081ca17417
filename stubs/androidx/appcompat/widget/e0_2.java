// Stand-in for androidx.appcompat.widget.AppCompatTextView: the platform TextView.
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class e0_2 extends TextView {

    public e0_2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
