// Stand-in for androidx.core TypefaceCompat: its implementation a, making a Typeface from provider fonts.
package x0;

import android.content.Context;
import android.graphics.Typeface;
import android.os.ParcelFileDescriptor;

import java.io.IOException;

public class e_2 {
    public static final e_2 a = new e_2();

    // The first font the provider returned OK, or null.
    public Typeface b(Context context, b1.l_2[] fonts, int style) {
        for (b1.l_2 font : fonts) {
            if (font.e != 0) {
                continue;
            }
            try (ParcelFileDescriptor fd = context.getContentResolver().openFileDescriptor(font.a, "r", null)) {
                return fd == null ? null : new Typeface.Builder(fd.getFileDescriptor()).build();
            } catch (IOException e) {
                return null;
            }
        }
        return null;
    }
}
