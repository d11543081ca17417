// Stand-in for CameraX's CameraFilter: narrows the cameras a selector may pick.
package t;

public interface n_2 {
}
