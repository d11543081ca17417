// Stand-in for CameraX's SessionConfig: its output configs and the surfaces they name.
package session;

public final class SessionSetup {
    // DeferrableSurface: type is the class of the use case or encoder that consumes it.
    public static final class Surface {
        public final Class<?> type;

        public Surface(Class<?> type) {
            this.type = type;
        }
    }

    public static final class OutputEntry {
        private final Surface surface;

        public OutputEntry(Surface surface) {
            this.surface = surface;
        }

        public Surface getSurface() {
            return surface;
        }
    }
}
