// Stand-in for androidx.appcompat.app.AppCompatActivity: a platform Activity that is a LifecycleOwner.
package androidx.appcompat.app;

import android.app.Activity;
import android.os.Bundle;

import androidx.lifecycle.k_2;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Base of the screens. Its {@link k_2} state follows the activity callbacks: CREATED after
 * onCreate, STARTED after onStart, RESUMED after onResume, back to STARTED on onPause, CREATED on
 * onStop and DESTROYED on onDestroy. Observers are called on the main thread.
 */
public class AppCompatActivity extends Activity implements k_2 {

    private final CopyOnWriteArrayList<Observer> observers = new CopyOnWriteArrayList<>();
    private int state = INITIALIZED;
    private ActionBar actionBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        moveTo(CREATED);
    }

    @Override
    protected void onStart() {
        super.onStart();
        moveTo(STARTED);
    }

    @Override
    protected void onResume() {
        super.onResume();
        moveTo(RESUMED);
    }

    @Override
    protected void onPause() {
        moveTo(STARTED);
        super.onPause();
    }

    @Override
    protected void onStop() {
        moveTo(CREATED);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        moveTo(DESTROYED);
        super.onDestroy();
    }

    private void moveTo(int newState) {
        if (state == newState) return;
        state = newState;
        for (Observer observer : observers) observer.onStateChanged(this, newState);
    }

    @Override
    public void addObserver(Observer observer) {
        observers.add(observer);
        observer.onStateChanged(this, state);
    }

    @Override
    public void removeObserver(Observer observer) {
        observers.remove(observer);
    }

    /** The action bar, wrapping this activity's platform action bar. */
    public ActionBar getSupportActionBar() {
        if (actionBar == null) actionBar = new WindowDecorActionBar(getActionBar());
        return actionBar;
    }
}
