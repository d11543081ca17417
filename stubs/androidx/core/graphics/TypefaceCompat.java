// Stand-in for androidx.core TypefaceCompat: its implementation sTypefaceCompatImpl, making a Typeface from provider fonts.
package androidx.core.graphics;

import android.content.Context;
import android.graphics.Typeface;
import android.os.ParcelFileDescriptor;

import androidx.core.provider.FontsContractCompat;

import java.io.IOException;

public class TypefaceCompat {
    public static final TypefaceCompat sTypefaceCompatImpl = new TypefaceCompat();

    // The first font the provider returned OK, or null.
    public Typeface createFromFontInfo(Context context, FontsContractCompat.FontInfo[] fonts, int style) {
        for (FontsContractCompat.FontInfo font : fonts) {
            if (font.mResultCode != 0) {
                continue;
            }
            try (ParcelFileDescriptor fd = context.getContentResolver().openFileDescriptor(font.mUri, "r", null)) {
                return fd == null ? null : new Typeface.Builder(fd.getFileDescriptor()).build();
            } catch (IOException e) {
                return null;
            }
        }
        return null;
    }
}
