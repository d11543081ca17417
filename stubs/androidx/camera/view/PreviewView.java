// Stand-in for CameraX's PreviewView: an empty view that offers a surface provider; the preview shows nothing.
package androidx.camera.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.camera.core.l_2;

public class PreviewView extends FrameLayout implements l_2.SurfaceProvider {

    /** ScaleType. */
    public enum e_2 { FIT_CENTER }

    public e_2 scaleType = e_2.FIT_CENTER;

    public PreviewView(Context context) {
        super(context);
    }

    public PreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public l_2.SurfaceProvider getSurfaceProvider() {
        return this;
    }

    public void setScaleType(e_2 scaleType) {
        this.scaleType = scaleType;
    }
}
