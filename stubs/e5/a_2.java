// Stand-in for androidx.concurrent's resolvable future (CallbackToFutureAdapter's SafeFuture): a future that can be completed or cancelled.
package e5;

import java.util.concurrent.CompletableFuture;

public class a_2 extends CompletableFuture<Object> {
}
