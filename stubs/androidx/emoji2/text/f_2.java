// Stand-in for androidx.emoji2 EmojiCompat: its MetadataRepoLoaderCallback, told when the metadata loads or fails.
package androidx.emoji2.text;

public final class f_2 {
    public abstract static class h_2 {
        public abstract void b(m_2 repo);

        public abstract void a(Throwable failure);
    }
}
