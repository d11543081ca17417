// Stand-in for Play services' RegistrationMethods.Builder: the register and unregister calls of a listener.
package b3;

public final class l_2<A, L> {
    /** Register call. */
    public m_2 a;
    /** Unregister call. */
    public m_2 b;
    /** Listener holder. */
    public h_2<L> c;
    /** Auto-resolve missing features. */
    public boolean d;
    /** Method key. */
    public int e;
}
