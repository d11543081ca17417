package app.collections;

import androidx.viewbinding.ViewBindings;

/**
 * Declares nothing; subclasses get ViewBindings' members through this class.
 */
public class IterableBase extends ViewBindings {
}
