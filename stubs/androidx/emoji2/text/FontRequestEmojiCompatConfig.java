// Stand-in for androidx.emoji2 FontRequestEmojiCompatConfig: its font provider helper and the loader that fetches the emoji font.
package androidx.emoji2.text;

import android.content.Context;
import android.content.pm.PackageManager;
import android.provider.FontRequest;
import android.provider.FontsContract;

import androidx.core.provider.FontsContractCompat;

public final class FontRequestEmojiCompatConfig {
    /**
     * Empty here; androidx's helper holds fetchFonts and buildTypeface.
     */
    public static class FontProviderHelper {
    }

    public static final class FontRequestMetadataLoader {
        public final Context mContext;
        public final FontRequest mRequest;
        public final FontProviderHelper mFontProviderHelper;
        public final Object mLock = new Object();
        public EmojiCompat.MetadataRepoLoaderCallback mCallback;

        public FontRequestMetadataLoader(Context context, FontRequest request, FontProviderHelper fontProviderHelper) {
            this.mContext = context.getApplicationContext();
            this.mRequest = request;
            this.mFontProviderHelper = fontProviderHelper;
        }

        // The first font the provider gives; a failed fetch throws.
        public FontsContractCompat.FontInfo retrieveFontInfo() throws PackageManager.NameNotFoundException {
            // Calls the platform FontsContract directly; androidx routes this fetch through
            // mFontProviderHelper.
            FontsContract.FontFamilyResult result = FontsContract.fetchFonts(mContext, null, mRequest);
            if (result.getStatusCode() != 0) {
                throw new RuntimeException("fetchFonts failed (" + result.getStatusCode() + ")");
            }
            FontsContract.FontInfo[] fonts = result.getFonts();
            if (fonts == null || fonts.length == 0) {
                throw new RuntimeException("fetchFonts failed (empty result)");
            }
            return new FontsContractCompat.FontInfo(fonts[0].getUri(), fonts[0].getResultCode());
        }

        // Done loading: the callback is dropped.
        public void cleanUp() {
            synchronized (mLock) {
                mCallback = null;
            }
        }
    }
}
