// Stand-in for datatransport's CreationContextFactory: the factory a backend registry is built with.
package com.google.android.datatransport.runtime.backends;

public final class CreationContextFactory {
}
