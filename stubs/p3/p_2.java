// Stand-in for Play services' location receiver: the callback to replace and the one to register.
package p3;

public final class p_2 {
    public final m_2 previous;
    public final m_2 active;

    public p_2(int kind, m_2 previous, m_2 active, Object pendingIntent, Object extra, String id) {
        this.previous = previous;
        this.active = active;
    }
}
