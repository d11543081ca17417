// Stand-in for androidx.core ContentInfoCompat: content offered to a view (clip, source, flags), with its builders.
package androidx.core.view;

import android.content.ClipData;
import android.net.Uri;
import android.os.Bundle;
import android.view.ContentInfo;

public final class ContentInfoCompat {
    public static final int SOURCE_INPUT_METHOD = 2;
    public static final int FLAG_CONVERT_TO_PLAIN_TEXT = 1;

    public final Compat mCompat;

    public ContentInfoCompat(Compat compat) {
        this.mCompat = compat;
    }

    public interface Compat {
        ClipData getClip();

        int getSource();

        int getFlags();
    }

    public interface BuilderCompat {
        void setLinkUri(Uri linkUri);

        void setExtras(Bundle extras);

        ContentInfoCompat build();
    }

    // API 31 and up: the platform ContentInfo.
    public static final class Compat31Impl implements Compat {
        public final ContentInfo mWrapped;

        public Compat31Impl(ContentInfo info) {
            this.mWrapped = info;
        }

        public ClipData getClip() {
            return mWrapped.getClip();
        }

        public int getSource() {
            return mWrapped.getSource();
        }

        public int getFlags() {
            return mWrapped.getFlags();
        }
    }

    public static final class BuilderCompat31Impl implements BuilderCompat {
        private final ContentInfo.Builder builder;

        public BuilderCompat31Impl(ClipData clip, int source) {
            builder = new ContentInfo.Builder(clip, source);
        }

        public void setLinkUri(Uri linkUri) {
            builder.setLinkUri(linkUri);
        }

        public void setExtras(Bundle extras) {
            builder.setExtras(extras);
        }

        public ContentInfoCompat build() {
            return new ContentInfoCompat(new Compat31Impl(builder.build()));
        }
    }

    // Below API 31: the values as given.
    public static final class BuilderCompatImpl implements BuilderCompat, Compat {
        private final ClipData clip;
        private final int source;
        private Uri linkUri;
        private Bundle extras;

        public BuilderCompatImpl(ClipData clip, int source) {
            this.clip = clip;
            this.source = source;
        }

        public void setLinkUri(Uri linkUri) {
            this.linkUri = linkUri;
        }

        public void setExtras(Bundle extras) {
            this.extras = extras;
        }

        /**
         * Returns the builder itself, so later setter calls still change the built content;
         * androidx's build copies the builder's values into a separate object.
         */
        public ContentInfoCompat build() {
            return new ContentInfoCompat(this);
        }

        public ClipData getClip() {
            return clip;
        }

        public int getSource() {
            return source;
        }

        /**
         * Always 0, since this builder has no setFlags; androidx's builder keeps the flags it is
         * given.
         */
        public int getFlags() {
            return 0;
        }
    }
}
