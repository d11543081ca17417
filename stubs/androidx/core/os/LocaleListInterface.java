// Stand-in for androidx.core.os.LocaleListInterface: the locales LocaleListCompat wraps.
package androidx.core.os;

import java.util.Locale;

public interface LocaleListInterface {
    Locale get(int index);

    int size();
}
