// Stand-in for Play services' OnFailureListener.
package x3;

public interface d_2 {
    void d(Exception error);
}
