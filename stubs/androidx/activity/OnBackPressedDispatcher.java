// Stand-in for androidx.activity.OnBackPressedDispatcher: runs the activity's back action.
package androidx.activity;

public class OnBackPressedDispatcher {

    private final Runnable fallback;

    public OnBackPressedDispatcher(Runnable fallback) {
        this.fallback = fallback;
    }

    /** Handles a back press. */
    public void onBackPressed() {
        fallback.run();
    }
}
