// Stand-in for Play services' ListenerHolder: a listener, the looper it is called on, and its key.
package com.google.android.gms.common.api.internal;

import android.os.Looper;

public final class ListenerHolder<L> {

    /** ListenerKey: the listener and its type name; equal for the same listener and type. */
    public static final class ListenerKey<L> {
        public final L listener;
        public final String listenerType;

        public ListenerKey(L listener, String type) {
            this.listener = listener;
            this.listenerType = type;
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof ListenerKey && ((ListenerKey<?>) o).listener == listener && ((ListenerKey<?>) o).listenerType.equals(listenerType);
        }

        @Override
        public int hashCode() {
            return System.identityHashCode(listener) * 31 + listenerType.hashCode();
        }
    }

    public final Looper looper;
    /** The listener; null once released. */
    public volatile L listener;
    /** The key; null once released. */
    public volatile ListenerKey<L> listenerKey;

    public ListenerHolder(Looper looper, L listener, String type) {
        this.looper = looper;
        this.listener = listener;
        this.listenerKey = new ListenerKey<>(listener, type);
    }
}
