// Stand-in for Play services' ListenerHolder: a listener, the looper it is called on, and its key.
package b3;

import android.os.Looper;

public final class h_2<L> {

    /** ListenerKey: the listener and its type name; equal for the same listener and type. */
    public static final class a_2<L> {
        public final L a;
        public final String b;

        public a_2(L listener, String type) {
            this.a = listener;
            this.b = type;
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof a_2 && ((a_2<?>) o).a == a && ((a_2<?>) o).b.equals(b);
        }

        @Override
        public int hashCode() {
            return System.identityHashCode(a) * 31 + b.hashCode();
        }
    }

    public final Looper looper;
    /** The listener; null once released. */
    public volatile L b;
    /** The key; null once released. */
    public volatile a_2<L> c;

    public h_2(Looper looper, L listener, String type) {
        this.looper = looper;
        this.b = listener;
        this.c = new a_2<>(listener, type);
    }
}
