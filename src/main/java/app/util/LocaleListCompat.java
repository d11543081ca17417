/*
 * Wraps a platform LocaleList behind a small compat type. forLanguageTags turns a comma-separated
 * tag string into a list and falls back to a shared empty DEFAULT, while the instance methods pass
 * equality, hashing, text and indexed access to the wrapped list. LocaleListApi holds the platform
 * factory calls. LocaleHelper parses tags and decides whether two locales share language and
 * script, with pseudo-locales matching nothing but themselves.
 */
package app.util;

import android.os.LocaleList;

import androidx.core.os.LocaleListInterface;
import androidx.core.os.LocaleListPlatformWrapper;
import androidx.core.text.ICUCompat;

import java.util.Locale;

public final class LocaleListCompat {
    public static final LocaleListCompat DEFAULT;
    public final LocaleListInterface locales;

    static {
        // An empty locale list
        LocaleList localeList = LocaleListApi.create();
        DEFAULT = new LocaleListCompat(new LocaleListPlatformWrapper(localeList));
    }

    /**
     * Splitting with limit -1 keeps empty pieces, so "en,fr," yields three tags with an empty last
     * one; repeated locales make the LocaleList constructor throw IllegalArgumentException.
     */
    public static LocaleListCompat forLanguageTags(String tags) {
        if (tags != null && !tags.isEmpty()) {
            String[] tagArray = tags.split(",", -1);
            int length = tagArray.length;
            Locale[] localeArray = new Locale[length];
            for (int i = 0; i < length; i++) {
                localeArray[i] = LocaleHelper.parseTag(tagArray[i]);
            }
            LocaleList localeList = LocaleListApi.create(localeArray);
            return new LocaleListCompat(new LocaleListPlatformWrapper(localeList));
        }
        // Null and empty input both return the same shared DEFAULT instance.
        return DEFAULT;
    }

    @Override
    public final boolean equals(Object obj) {
        // instanceof is false for null, so equals(null) returns false without dereferencing.
        if (!(obj instanceof LocaleListCompat)) {
            return false;
        } else {
            LocaleListCompat other = (LocaleListCompat) obj;
            return this.locales.equals(other.locales);
        }
    }

    @Override
    public final int hashCode() {
        return this.locales.hashCode();
    }

    @Override
    public final String toString() {
        return locales.toString();
    }

    public final Locale get(int index) {
        return locales.get(index);
    }

    public final int size() {
        return locales.size();
    }

    public LocaleListCompat(LocaleListPlatformWrapper impl) {
        this.locales = impl;
    }

    public static final class LocaleListApi {
        public static LocaleList create(Locale... localeArray) {
            return new LocaleList(localeArray);
        }

        public static LocaleList getAdjustedDefault() {
            LocaleList localeList = LocaleList.getAdjustedDefault();
            return localeList;
        }

        public static LocaleList getDefault() {
            LocaleList localeList = LocaleList.getDefault();
            return localeList;
        }
    }

    public static final class LocaleHelper {
        /**
         * Android's English and Arabic pseudo-locales, en-XA and ar-XB.
         */
        public static final Locale[] PSEUDO_LOCALES = new Locale[]{
                new Locale("en", "XA"), new Locale("ar", "XB")};

        public static Locale parseTag(String tag) {
            Locale locale = Locale.forLanguageTag(tag);
            return locale;
        }

        /**
         * The languages must be equal; after that, scripts from likely subtags decide, e.g. zh-TW
         * (Hant) against zh-CN (Hans) gives false while en-US against en-GB (both Latn) gives
         * true.
         */
        public static boolean matchesLanguageAndScript(Locale first, Locale second) {
            if (first.equals(second)) {
                return true;
            } else if (!first.getLanguage().equals(second.getLanguage())) {
                return false;
            } else {
                Locale[] pseudoLocales = PSEUDO_LOCALES;
                int length = pseudoLocales.length;
                int index = 0;

                // If first is a pseudo-locale the match fails, and the loop below does the same
                // for second, so only the equality check above can pair a pseudo-locale.
                boolean firstIsPseudo;
                while (true) {
                    if (index >= length) {
                        firstIsPseudo = false;
                        break;
                    }

                    if (pseudoLocales[index].equals(first)) {
                        firstIsPseudo = true;
                        break;
                    }

                    ++index;
                }

                if (firstIsPseudo) {
                    return false;
                }

                for (index = 0; index < length; ++index) {
                    if (pseudoLocales[index].equals(second)) {
                        return false;
                    }
                }

                String script = ICUCompat.Api24Impl.getScript(ICUCompat.Api24Impl.addLikelySubtags(ICUCompat.Api24Impl.forLocale(first)));
                // With no script known, first's country decides: an empty country matches any
                // country of second, otherwise the countries must be equal.
                if (script.isEmpty()) {
                    String country = first.getCountry();
                    return country.isEmpty() || country.equals(second.getCountry());
                }
                return script.equals(ICUCompat.Api24Impl.getScript(ICUCompat.Api24Impl.addLikelySubtags(ICUCompat.Api24Impl.forLocale(second))));
            }
        }
    }
}
