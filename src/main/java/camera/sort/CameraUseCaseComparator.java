package camera.sort;

import android.media.MediaCodec;

import androidx.camera.core.Preview;
import androidx.camera.core.VideoCapture;

import java.util.Comparator;

import session.SessionSetup;

/**
 * Sorts output entries ascending by surface type: Preview gets 0, MediaCodec or VideoCapture gets 2, everything
 * else 1.
 */
public final class CameraUseCaseComparator implements Comparator {
    public final OutputSorter owner;

    public CameraUseCaseComparator(OutputSorter owner) {
        this.owner = owner;
    }

    @Override
    public final int compare(Object first, Object second) {
        // Raw comparator; elements that are not OutputEntry throw ClassCastException.
        SessionSetup.OutputEntry firstEntry = (SessionSetup.OutputEntry) first;
        SessionSetup.OutputEntry secondEntry = (SessionSetup.OutputEntry) second;
        // Lower priorities sort first
        Class<?> type = firstEntry.getSurface().type;
        int secondPriority = 1;
        int firstPriority;
        if (type == MediaCodec.class || type == VideoCapture.class) {
            firstPriority = 2;
        } else if (type == Preview.class) {
            firstPriority = 0;
        } else {
            firstPriority = 1;
        }
        Class<?> type2 = secondEntry.getSurface().type;
        if (type2 == MediaCodec.class || type2 == VideoCapture.class) {
            secondPriority = 2;
        } else if (type2 == Preview.class) {
            secondPriority = 0;
        }
        // Priorities are 0 to 2, so the difference stays within -2..2 and cannot overflow.
        return firstPriority - secondPriority;
    }
}
