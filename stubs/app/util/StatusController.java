// Stand-in for androidx.core.os.LocaleListInterface: the locales LocaleListCompat wraps.
package app.util;

import java.util.Locale;

public interface StatusController {
    Locale get(int index);

    int size();
}
