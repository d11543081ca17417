// Stand-in for datatransport's MetadataBackendRegistry: made from a context and a backend factory, which nothing here reads.
package com.google.android.datatransport.runtime.backends;

import android.content.Context;

public final class MetadataBackendRegistry {
    public MetadataBackendRegistry(Context context, CreationContextFactory factory) {
    }
}
