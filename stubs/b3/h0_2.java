// Stand-in for Play services' API-manager message: a call for a client (its sequence number is not read here).
package b3;

public final class h0_2 {
    public final q0_2 a;
    public final a3.c c;

    public h0_2(q0_2 call, int sequence, a3.c client) {
        this.a = call;
        this.c = client;
    }
}
