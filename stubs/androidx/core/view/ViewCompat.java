// Stand-in for androidx.core ViewCompat.performReceiveContent: offers a payload to a view and returns what it did not take, or null.
package androidx.core.view;

import android.os.Build;
import android.view.ContentInfo;
import android.view.View;
import android.widget.EditText;

import app.content.receive.RichContentReceiver;

public final class ViewCompat {
    public static ContentInfoCompat performReceiveContent(View view, ContentInfoCompat payload) {
        if (Build.VERSION.SDK_INT >= 31 && payload.mCompat instanceof ContentInfoCompat.Compat31Impl details) {
            ContentInfo remaining = view.performReceiveContent(details.mWrapped);
            return remaining == null ? null : new ContentInfoCompat(new ContentInfoCompat.Compat31Impl(remaining));
        }
        // Before API 31 an editable text view inserts the content itself; other views take none.
        return view instanceof EditText ? new RichContentReceiver().onReceiveContent(view, payload) : payload;
    }
}
