// Stand-in for androidx.core OnReceiveContentListener: takes what it handles of a payload and returns the rest, or null.
package content;

import android.view.View;

public interface ContentListener {
    ContentPayload onReceive(View view, ContentPayload payload);
}
