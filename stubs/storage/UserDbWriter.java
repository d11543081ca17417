// Stand-in for material's MaterialTextView and MaterialTextAppearance styleables: text appearance at 0, line height at 1 and 2.
package storage;

public final class UserDbWriter {
    // The platform android:lineHeight stands at both 1 and 2; the app has no lineHeight attribute of its own.
    public static final int[] LINE_HEIGHT_ATTRS = {android.R.attr.textAppearance, android.R.attr.lineHeight, android.R.attr.lineHeight};
    public static final int[] LINE_HEIGHT_STYLE_ATTRS = LINE_HEIGHT_ATTRS;
}
