// Stand-in for androidx.emoji2 MetadataRepo: made from the emoji font and its metadata, which nothing here reads.
package androidx.emoji2.text;

import android.graphics.Typeface;

import java.nio.ByteBuffer;

public final class MetadataRepo {
    public MetadataRepo(Typeface typeface, ByteBuffer metadata) {
    }
}
