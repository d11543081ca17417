// Stand-in for androidx.appcompat.app.AppCompatActivity: a platform Activity that is a LifecycleOwner.
package androidx.appcompat.app;

import android.app.Activity;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Base of the screens. Its {@link Lifecycle} follows the activity callbacks: ON_CREATE after
 * onCreate, ON_START after onStart, ON_RESUME after onResume, ON_PAUSE before onPause, ON_STOP
 * before onStop and ON_DESTROY before onDestroy. Observers are called on the main thread.
 */
public class AppCompatActivity extends Activity implements LifecycleOwner {

    private final ActivityLifecycle lifecycle = new ActivityLifecycle();
    private ActionBar actionBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lifecycle.moveTo(Lifecycle.Event.ON_CREATE);
    }

    @Override
    protected void onStart() {
        super.onStart();
        lifecycle.moveTo(Lifecycle.Event.ON_START);
    }

    @Override
    protected void onResume() {
        super.onResume();
        lifecycle.moveTo(Lifecycle.Event.ON_RESUME);
    }

    @Override
    protected void onPause() {
        lifecycle.moveTo(Lifecycle.Event.ON_PAUSE);
        super.onPause();
    }

    @Override
    protected void onStop() {
        lifecycle.moveTo(Lifecycle.Event.ON_STOP);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        lifecycle.moveTo(Lifecycle.Event.ON_DESTROY);
        super.onDestroy();
    }

    @Override
    public Lifecycle getLifecycle() {
        return lifecycle;
    }

    /** The action bar, wrapping this activity's platform action bar. */
    public ActionBar getSupportActionBar() {
        if (actionBar == null) actionBar = new WindowDecorActionBar(getActionBar());
        return actionBar;
    }

    /**
     * The activity's lifecycle (what LifecycleRegistry does for a real one). Only
     * LifecycleEventObservers are told the events; an observer added later is told at once the
     * events up to the current state, or ON_DESTROY if the activity is destroyed.
     */
    private final class ActivityLifecycle extends Lifecycle {

        private final CopyOnWriteArrayList<LifecycleEventObserver> observers = new CopyOnWriteArrayList<>();
        private State state = State.INITIALIZED;

        void moveTo(Event event) {
            State newState = event.getTargetState();
            if (state == newState) return;
            state = newState;
            for (LifecycleEventObserver observer : observers) {
                observer.onStateChanged(AppCompatActivity.this, event);
            }
        }

        @Override
        public void addObserver(LifecycleObserver observer) {
            if (!(observer instanceof LifecycleEventObserver)) return;
            LifecycleEventObserver eventObserver = (LifecycleEventObserver) observer;
            observers.add(eventObserver);
            if (state == State.DESTROYED) {
                eventObserver.onStateChanged(AppCompatActivity.this, Event.ON_DESTROY);
                return;
            }
            for (State at = State.INITIALIZED; at != state; at = Event.upFrom(at).getTargetState()) {
                eventObserver.onStateChanged(AppCompatActivity.this, Event.upFrom(at));
            }
        }

        @Override
        public void removeObserver(LifecycleObserver observer) {
            observers.remove(observer);
        }

        @Override
        public State getCurrentState() {
            return state;
        }
    }
}
