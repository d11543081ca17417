// Stand-in for an ML Kit common component type (guess: its shared-preferences manager), only looked up by type.
package com.google.mlkit.common.sdkinternal;

public interface SharedPrefManager {
}
