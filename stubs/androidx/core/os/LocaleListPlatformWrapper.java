// Stand-in for androidx.core.os.LocaleListPlatformWrapper: a platform LocaleList behind LocaleListInterface.
package androidx.core.os;

import android.os.LocaleList;

import java.util.Locale;

/**
 * Forwards only get and size; androidx's wrapper also forwards isEmpty, indexOf and
 * toLanguageTags.
 */
public final class LocaleListPlatformWrapper implements LocaleListInterface {
    private final LocaleList list;

    public LocaleListPlatformWrapper(LocaleList list) {
        this.list = list;
    }

    @Override
    public Locale get(int index) {
        return list.get(index);
    }

    @Override
    public int size() {
        return list.size();
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof LocaleListPlatformWrapper && list.equals(((LocaleListPlatformWrapper) other).list);
    }

    @Override
    public int hashCode() {
        return list.hashCode();
    }

    @Override
    public String toString() {
        return list.toString();
    }
}
