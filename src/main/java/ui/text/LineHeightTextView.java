package ui.text;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.resources.MaterialAttributes;
import com.bridelor.facerecognition.R;
import com.google.android.material.theme.overlay.MaterialThemeOverlay;

/**
 * Text view that also applies a line height, taken from its own attributes or else from its text
 * appearance, when textAppearanceLineHeightEnabled resolves true (the default).
 */
public final class LineHeightTextView extends AppCompatTextView {

    public LineHeightTextView(Context context, AttributeSet attributeSet) {
        // The context is wrapped before super runs, so the view and getContext() both see the
        // overlaid theme.
        super(MaterialThemeOverlay.wrap(context, attributeSet, android.R.attr.textViewStyle, 0), attributeSet, android.R.attr.textViewStyle);
        Context themedContext = getContext();
        if (MaterialAttributes.resolveBoolean(themedContext, R.attr.textAppearanceLineHeightEnabled, true)) {
            Resources.Theme theme = themedContext.getTheme();
            int[] lineHeightAttrs = com.google.android.material.R.styleable.MaterialTextView;
            TypedArray viewAttributes = theme.obtainStyledAttributes(attributeSet, lineHeightAttrs, android.R.attr.textViewStyle, 0);
            // Indices 1 and 2 are tried in that order; -1 means neither holds a dimension.
            int resolveDimensionPixel = resolveDimensionPixel(themedContext, viewAttributes, 1, 2);
            viewAttributes.recycle();
            boolean hasLineHeight = false;
            if (resolveDimensionPixel != -1) {
                hasLineHeight = true;
            }
            // Without a line height set on the view itself, take it from the text appearance
            if (!hasLineHeight) {
                TypedArray appearanceAttributes = theme.obtainStyledAttributes(attributeSet, lineHeightAttrs, android.R.attr.textViewStyle, 0);
                // Index 0 is read as a text appearance resource id; -1 means none is set.
                int resourceId = appearanceAttributes.getResourceId(0, -1);
                appearanceAttributes.recycle();
                if (resourceId != -1) {
                    applyLineHeight(resourceId, theme);
                }
            }
        }
    }

    /**
     * Returns the first non-negative pixel size among the given indices, or -1 if none resolves or
     * no indices are passed.
     */
    public static int resolveDimensionPixel(Context context, TypedArray typedArray, int... attrs) {
        int pixelSize;
        int length = attrs.length;
        int result = -1;
        // The loop stops as soon as a non-negative size is found, so earlier indices win.
        for (int index = 0; index < length && result < 0; result = pixelSize) {
            int attr = attrs[index];
            TypedValue typedValue = new TypedValue();
            // Type 2 is TypedValue.TYPE_ATTRIBUTE; other types are read as dimensions directly.
            if (!typedArray.getValue(attr, typedValue) || typedValue.type != 2) {
                pixelSize = typedArray.getDimensionPixelSize(attr, -1);
            } else {
                // The value refers to a theme attribute, so resolve it against the theme
                TypedArray themeAttributes = context.getTheme().obtainStyledAttributes(new int[]{typedValue.data});
                pixelSize = themeAttributes.getDimensionPixelSize(0, -1);
                themeAttributes.recycle();
            }
            index++;
        }
        return result;
    }

    /**
     * Leaves the current line height untouched when the style gives no usable size.
     */
    public final void applyLineHeight(int resId, Resources.Theme theme) {
        TypedArray appearanceAttributes = theme.obtainStyledAttributes(resId, com.google.android.material.R.styleable.MaterialTextAppearance);
        int resolveDimensionPixel = resolveDimensionPixel(getContext(), appearanceAttributes, 1, 2);
        appearanceAttributes.recycle();
        if (resolveDimensionPixel >= 0) {
            setLineHeight(resolveDimensionPixel);
        }
    }

    @Override
    public final void setTextAppearance(Context context, int resId) {
        // Runs after super so the appearance cannot overwrite the line height set below.
        super.setTextAppearance(context, resId);
        // The flag is resolved against the passed context, not the view's own.
        if (MaterialAttributes.resolveBoolean(context, R.attr.textAppearanceLineHeightEnabled, true)) {
            applyLineHeight(resId, context.getTheme());
        }
    }
}
