// Stand-in for Play services' RemoteCall: a is accept(client, task source).
package b3;

public interface m_2 {
    void a(a3.a_2.e_2 client, Object taskSource);
}
