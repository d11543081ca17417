// Stand-in for androidx.emoji2 MetadataRepo: made from the emoji font and its metadata, which nothing here reads.
package androidx.emoji2.text;

import android.graphics.Typeface;

import java.nio.ByteBuffer;

public final class m_2 {
    public m_2(Typeface typeface, ByteBuffer metadata) {
    }
}
