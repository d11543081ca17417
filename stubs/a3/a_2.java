// Stand-in for Play services' Api: e_2 is its connected client.
package a3;

public final class a_2 {
    /** A connected API client. */
    public interface e_2 {
    }
}
