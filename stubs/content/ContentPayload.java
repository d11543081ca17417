// Stand-in for androidx.core ContentInfoCompat: content offered to a view (clip, source, flags), with its builders.
package content;

import android.content.ClipData;
import android.net.Uri;
import android.os.Bundle;
import android.view.ContentInfo;

public final class ContentPayload {
    public final Details details;

    public ContentPayload(Details details) {
        this.details = details;
    }

    public interface Details {
        ClipData getClip();

        int getSource();

        int getFlags();
    }

    public interface Builder {
        void setLinkUri(Uri linkUri);

        void setExtras(Bundle extras);

        ContentPayload build();
    }

    // API 31 and up: the platform ContentInfo.
    public static final class PlatformDetails implements Details {
        public final ContentInfo info;

        public PlatformDetails(ContentInfo info) {
            this.info = info;
        }

        public ClipData getClip() {
            return info.getClip();
        }

        public int getSource() {
            return info.getSource();
        }

        public int getFlags() {
            return info.getFlags();
        }
    }

    public static final class PlatformBuilder implements Builder {
        private final ContentInfo.Builder builder;

        public PlatformBuilder(ClipData clip, int source) {
            builder = new ContentInfo.Builder(clip, source);
        }

        public void setLinkUri(Uri linkUri) {
            builder.setLinkUri(linkUri);
        }

        public void setExtras(Bundle extras) {
            builder.setExtras(extras);
        }

        public ContentPayload build() {
            return new ContentPayload(new PlatformDetails(builder.build()));
        }
    }

    // Below API 31: the values as given.
    public static final class CompatBuilder implements Builder, Details {
        private final ClipData clip;
        private final int source;
        private Uri linkUri;
        private Bundle extras;

        public CompatBuilder(ClipData clip, int source) {
            this.clip = clip;
            this.source = source;
        }

        public void setLinkUri(Uri linkUri) {
            this.linkUri = linkUri;
        }

        public void setExtras(Bundle extras) {
            this.extras = extras;
        }

        public ContentPayload build() {
            return new ContentPayload(this);
        }

        public ClipData getClip() {
            return clip;
        }

        public int getSource() {
            return source;
        }

        public int getFlags() {
            return 0;
        }
    }
}
