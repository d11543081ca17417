// Stand-in for androidx.core.app.NotificationCompat: its Builder builds a platform Notification on a channel.
package androidx.core.app;

import android.app.Notification;
import android.content.Context;

public class NotificationCompat {

    public static class Builder {

        private static final int MAX_CHARSEQUENCE_LENGTH = 5 * 1024;

        private final Context mContext;
        private final String mChannelId;
        public CharSequence mContentTitle;
        public CharSequence mContentText;
        /** Holds the settings with no setter here (icon, when). */
        public final Notification mNotification = new Notification();

        public Builder(Context context, String channelId) {
            this.mContext = context;
            this.mChannelId = channelId;
            mNotification.when = System.currentTimeMillis();
        }

        /** Cuts a text to the longest a notification keeps; null stays null. */
        public static CharSequence limitCharSequenceLength(CharSequence cs) {
            if (cs == null || cs.length() <= MAX_CHARSEQUENCE_LENGTH) return cs;
            return cs.subSequence(0, MAX_CHARSEQUENCE_LENGTH);
        }

        public Notification build() {
            return new Notification.Builder(mContext, mChannelId)
                    .setContentTitle(mContentTitle)
                    .setContentText(mContentText)
                    .setSmallIcon(mNotification.icon)
                    .setWhen(mNotification.when)
                    .build();
        }
    }
}
