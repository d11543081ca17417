// Stand-in for material's MaterialTextView and MaterialTextAppearance styleables: text appearance at 0, line height at 1 and 2.
package com.google.android.material;

public final class R {
    public static final class styleable {
        // The platform android:lineHeight stands at both 1 and 2; the app has no lineHeight attribute of its own.
        public static final int[] MaterialTextView = {android.R.attr.textAppearance, android.R.attr.lineHeight, android.R.attr.lineHeight};
        public static final int[] MaterialTextAppearance = MaterialTextView;
    }
}
