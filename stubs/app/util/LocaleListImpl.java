// Stand-in for androidx.core.os.LocaleListPlatformWrapper: a platform LocaleList behind StatusController.
package app.util;

import android.os.LocaleList;

import java.util.Locale;

public final class LocaleListImpl implements StatusController {
    private final LocaleList list;

    public LocaleListImpl(LocaleList list) {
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
        return other instanceof LocaleListImpl && list.equals(((LocaleListImpl) other).list);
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
