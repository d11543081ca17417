// Stand-in for androidx.core.app.NotificationCompat.Builder: builds a platform Notification on a channel.
package u0;

import android.app.Notification;
import android.content.Context;

public class l_2 {

    private static final int MAX_TEXT_LENGTH = 5 * 1024;

    private final Context context;
    private final String channelId;
    /** Content title. */
    public CharSequence e;
    /** Content text. */
    public CharSequence f;
    /** Holds the settings with no setter here (icon, when). */
    public final Notification o = new Notification();

    public l_2(Context context, String channelId) {
        this.context = context;
        this.channelId = channelId;
        o.when = System.currentTimeMillis();
    }

    /** Cuts a text to the longest a notification keeps; null stays null. */
    public static CharSequence c(CharSequence text) {
        if (text == null || text.length() <= MAX_TEXT_LENGTH) return text;
        return text.subSequence(0, MAX_TEXT_LENGTH);
    }

    /** Builds the notification. */
    public Notification a() {
        return new Notification.Builder(context, channelId)
                .setContentTitle(e)
                .setContentText(f)
                .setSmallIcon(o.icon)
                .setWhen(o.when)
                .build();
    }
}
