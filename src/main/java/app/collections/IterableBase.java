package app.collections;

import data.UserDbWriter;

/**
 * Declares nothing; subclasses get UserDbWriter's members through this class.
 */
public class IterableBase extends UserDbWriter {
}
