// Stand-in for androidx.activity.result.ActivityResultRegistry: the keys, callbacks and parked results PendingResultRunnable delivers through.
package androidx.activity.result;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class e_2 {
    // Request code -> key.
    public final Map<Integer, String> b = new HashMap<>();
    // Keys whose launch still waits for a result.
    public final ArrayList<String> e = new ArrayList<>();
    // Key -> registered callback.
    public final Map<String, a_2> f = new HashMap<>();
    // Key -> result that arrived with no callback.
    public final Map<String, Object> g = new HashMap<>();
    // Key -> pending result as activity results are stored on recreation.
    public final Bundle h = new Bundle();

    public static final class a_2 {
        public final b_2 a;

        public a_2(b_2 a) {
            this.a = a;
        }
    }
}
