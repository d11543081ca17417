// Stand-in for androidx.core InputConnectionCompat.OnCommitContentListener: who receives content an input method commits.
package androidx.core.view.inputmethod;

public final class InputConnectionCompat {
    public interface OnCommitContentListener {
    }
}
