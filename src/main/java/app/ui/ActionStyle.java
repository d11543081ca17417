/*
 * Bundles colours, sizes and two label bitmaps for action buttons. createDefault fills in a light
 * grey scheme with black stroke and text, white icons, padding 16 and button size 20. It also
 * renders the Edit and Del icons as text bitmaps through DrawableFactory.
 */
package app.ui;

import android.graphics.Bitmap;
import android.graphics.Color;

// 스타일 지정
public final class ActionStyle {
    public int backgroundColor;
    public Bitmap deleteIcon;
    public Bitmap editIcon;
    public int grayColor;
    public int iconColor;
    public int pressedColor;
    public boolean showIcons;
    public int buttonSize;
    public int strokeColor;
    public int paddingDp;
    public int textColor;

    public static ActionStyle createDefault() {
        ActionStyle style = new ActionStyle();

        style.grayColor = Color.GRAY; // 회색
        style.backgroundColor = Color.rgb(240, 240, 240);
        style.pressedColor = Color.rgb(200, 200, 200);
        style.strokeColor = Color.rgb(0, 0, 0);
        style.textColor = Color.rgb(0, 0, 0);
        style.iconColor = Color.rgb(255, 255, 255);

        // 아이콘 모음
        style.paddingDp = 16;
        style.buttonSize = 20;
        style.showIcons = true;
        style.editIcon = DrawableFactory.renderLabelBitmap("Edit");
        style.deleteIcon = DrawableFactory.renderLabelBitmap("Del");
        return style;
    }
}
