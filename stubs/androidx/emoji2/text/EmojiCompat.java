// Stand-in for androidx.emoji2 EmojiCompat: its MetadataRepoLoaderCallback, told when the metadata loads or fails.
package androidx.emoji2.text;

public final class EmojiCompat {
    public abstract static class MetadataRepoLoaderCallback {
        public abstract void onLoaded(MetadataRepo metadataRepo);

        public abstract void onFailed(Throwable throwable);
    }
}
