// Stand-in for Play services' OnSuccessListener.
package x3;

public interface e_2 {
    void a(Object result);
}
