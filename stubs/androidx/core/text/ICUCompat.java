// Stand-in for androidx.core.text.ICUCompat: its Api24Impl, whose three calls give a locale's likely script as maximizeAndGetScript does.
package androidx.core.text;

import android.icu.util.ULocale;

import java.util.Locale;

public final class ICUCompat {
    public static final class Api24Impl {
        public static ULocale forLocale(Locale locale) {
            return ULocale.forLocale(locale);
        }

        // Fills in the likely script and region, e.g. "sr" becomes sr_Cyrl_RS.
        public static ULocale addLikelySubtags(Object locale) {
            return ULocale.addLikelySubtags((ULocale) locale);
        }

        // The script, or "" when there is none.
        public static String getScript(Object locale) {
            return ((ULocale) locale).getScript();
        }
    }
}
