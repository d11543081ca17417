// Stand-in for CameraX's SessionConfig: its output configs and the surfaces they name.
package androidx.camera.core.impl;

import java.util.List;

import camera.sort.CameraUseCaseComparator;

public final class SessionConfig {
    // DeferrableSurface: containerClass is the class of the use case or encoder that consumes it.
    public static final class DeferrableSurface {
        public final Class<?> containerClass;

        public DeferrableSurface(Class<?> containerClass) {
            this.containerClass = containerClass;
        }
    }

    public static final class OutputConfig {
        private final DeferrableSurface surface;

        public OutputConfig(DeferrableSurface surface) {
            this.surface = surface;
        }

        public DeferrableSurface getSurface() {
            return surface;
        }
    }

    // The owner of CameraUseCaseComparator, sorting its outputs with it.
    public static final class ValidatingBuilder {
        public void sort(List<OutputConfig> outputs) {
            outputs.sort(new CameraUseCaseComparator(this));
        }
    }
}
