// Stand-in for androidx.collection.ArrayMap: a key-value map (getOrDefault comes from HashMap).
package androidx.collection;

import java.util.HashMap;

public class ArrayMap extends HashMap<Object, Object> {
}
