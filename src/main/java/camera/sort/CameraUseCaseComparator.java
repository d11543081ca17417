package camera.sort;

import android.media.MediaCodec;

import androidx.camera.core.Preview;
import androidx.camera.core.VideoCapture;

import java.util.Comparator;

import androidx.camera.core.impl.SessionConfig;

/**
 * Sorts output entries ascending by surface type: Preview gets 0, MediaCodec or VideoCapture gets 2, everything
 * else 1.
 */
public final class CameraUseCaseComparator implements Comparator {
    public final SessionConfig.ValidatingBuilder owner;

    public CameraUseCaseComparator(SessionConfig.ValidatingBuilder owner) {
        this.owner = owner;
    }

    @Override
    public final int compare(Object first, Object second) {
        // Raw comparator; elements that are not OutputConfig throw ClassCastException.
        SessionConfig.OutputConfig firstEntry = (SessionConfig.OutputConfig) first;
        SessionConfig.OutputConfig secondEntry = (SessionConfig.OutputConfig) second;
        // Lower priorities sort first
        Class<?> type = firstEntry.getSurface().containerClass;
        int secondPriority = 1;
        int firstPriority;
        if (type == MediaCodec.class || type == VideoCapture.class) {
            firstPriority = 2;
        } else if (type == Preview.class) {
            firstPriority = 0;
        } else {
            firstPriority = 1;
        }
        Class<?> type2 = secondEntry.getSurface().containerClass;
        if (type2 == MediaCodec.class || type2 == VideoCapture.class) {
            secondPriority = 2;
        } else if (type2 == Preview.class) {
            secondPriority = 0;
        }
        // Priorities are 0 to 2, so the difference stays within -2..2 and cannot overflow.
        return firstPriority - secondPriority;
    }
}
