// Stand-in for androidx.lifecycle.LifecycleOwner: an owner whose state can be observed.
package androidx.lifecycle;

/**
 * Something with a lifecycle (the screens' base activity {@code AppCompatActivity} is one). The state only
 * moves through the constants below; observers hear each change, and a binder can release its
 * resources when it hears {@link #DESTROYED}.
 */
public interface k_2 {

    int DESTROYED = 0;
    int INITIALIZED = 1;
    int CREATED = 2;
    int STARTED = 3;
    int RESUMED = 4;

    /** Adds an observer; it is told the current state at once, then every change. */
    void addObserver(Observer observer);

    void removeObserver(Observer observer);

    interface Observer {
        void onStateChanged(k_2 owner, int state);
    }
}
