// Stand-in for androidx.core ViewCompat.performReceiveContent: offers a payload to a view and returns what it did not take, or null.
package content;

import android.os.Build;
import android.view.ContentInfo;
import android.view.View;
import android.widget.EditText;

import app.content.receive.RichContentReceiver;

public final class ViewContentHelper {
    public static ContentPayload performReceiveContent(View view, ContentPayload payload) {
        if (Build.VERSION.SDK_INT >= 31 && payload.details instanceof ContentPayload.PlatformDetails details) {
            ContentInfo remaining = view.performReceiveContent(details.info);
            return remaining == null ? null : new ContentPayload(new ContentPayload.PlatformDetails(remaining));
        }
        // Before API 31 an editable text view inserts the content itself; other views take none.
        return view instanceof EditText ? new RichContentReceiver().onReceive(view, payload) : payload;
    }
}
