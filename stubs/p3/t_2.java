// Stand-in for Play services' LocationRequestUpdateData: a legacy registration of a callback for a request.
package p3;

public final class t_2 {
    public final r_2 request;
    public final m_2 callback;
    public final f_2 status;

    public t_2(int kind, r_2 request, Object binder, m_2 callback, Object pendingIntent, f_2 status, String id) {
        this.request = request;
        this.callback = callback;
        this.status = status;
    }
}
