// Stand-in for kotlin.sequences.Sequence: values read through an iterator.
package app.collections;

import java.util.Iterator;

public interface ElementSequence {
    Iterator iterator();
}
