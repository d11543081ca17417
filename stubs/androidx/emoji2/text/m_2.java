// Stand-in for androidx.emoji2 MetadataRepo: the emoji font and its emoji metadata.
package androidx.emoji2.text;

import android.graphics.Typeface;

import java.nio.ByteBuffer;

public final class m_2 {
    public final Typeface typeface;
    public final ByteBuffer metadata;

    public m_2(Typeface typeface, ByteBuffer metadata) {
        this.typeface = typeface;
        this.metadata = metadata;
    }
}
