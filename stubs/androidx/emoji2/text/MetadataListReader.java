// Stand-in for androidx.emoji2 MetadataListReader: finds the emoji metadata ("Emji" in the font's "meta" table).
package androidx.emoji2.text;

import java.io.IOException;
import java.nio.ByteBuffer;

public final class MetadataListReader {
    /**
     * Returns the raw metadata bytes, where androidx's read parses them into a MetadataList.
     */
    public static ByteBuffer read(ByteBuffer font) throws IOException {
        ByteBuffer buffer = font.duplicate();
        int numTables = buffer.getShort(4) & 0xFFFF;
        for (int i = 0; i < numTables; i++) {
            int record = 12 + i * 16;
            if (buffer.getInt(record) == 0x6D657461) {
                int meta = buffer.getInt(record + 8);
                int maps = buffer.getInt(meta + 12);
                for (int j = 0; j < maps; j++) {
                    int map = meta + 16 + j * 12;
                    if (buffer.getInt(map) == 0x456D6A69) {
                        buffer.position(meta + buffer.getInt(map + 4));
                        return buffer.slice();
                    }
                }
            }
        }
        throw new IOException("Cannot read metadata.");
    }
}
