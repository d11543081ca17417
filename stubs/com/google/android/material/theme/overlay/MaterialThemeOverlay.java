// Stand-in for material's MaterialThemeOverlay.wrap: the context with the view's android:theme overlay applied.
package com.google.android.material.theme.overlay;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;

public final class MaterialThemeOverlay {
    public static Context wrap(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // Reads only android:theme; material's version wraps with the materialThemeOverlay
        // attribute first.
        TypedArray array = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.theme}, defStyleAttr, defStyleRes);
        int themeId = array.getResourceId(0, 0);
        array.recycle();
        return themeId == 0 ? context : new ContextThemeWrapper(context, themeId);
    }
}
