// Stand-in for androidx.core OnReceiveContentListener: takes what it handles of a payload and returns the rest, or null.
package androidx.core.view;

import android.view.View;

public interface OnReceiveContentListener {
    ContentInfoCompat onReceiveContent(View view, ContentInfoCompat payload);
}
