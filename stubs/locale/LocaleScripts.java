// Stand-in for androidx.core.text.ICUCompat's maximizeAndGetScript, split as LocaleListCompat calls it: a locale's likely script.
package locale;

import android.icu.util.ULocale;

import java.util.Locale;

public final class LocaleScripts {
    // Fills in the likely script and region, e.g. "sr" becomes sr_Cyrl_RS.
    public static ULocale likelySubtags(Locale locale) {
        return ULocale.addLikelySubtags(ULocale.forLocale(locale));
    }

    public static String scriptsOf(ULocale locale) {
        return locale.getScript();
    }

    // The script, or "" when there is none.
    public static String primaryScript(String script) {
        return script == null ? "" : script;
    }
}
