// Stand-in for androidx.core InputConnectionCompat.OnCommitContentListener: who receives content an input method commits.
package input;

public interface CommitContentListener {
}
