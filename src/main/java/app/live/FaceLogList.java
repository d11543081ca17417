/*
 * Holds data for a face recognition log: the per-result entries, the frame timestamps and the
 * distances of the best match.
 */
package app.live;

import java.util.ArrayList;
import java.util.Date;

/**
 * Log of face recognition results. entries holds Entry objects with the newest last, which
 * LogTextBuilder.joinRecentLabels relies on.
 */
public final class FaceLogList
{
    /**
     * Best match distances; null until something assigns it, since the constructor leaves it
     * unset.
     */
    public BestMatch bestMatch;
    public final ArrayList<Entry> entries;
    /**
     * One FrameTime per processed frame, kept apart from the recognition entries.
     */
    public final ArrayList<FrameTime> frames;


    public FaceLogList()
    {
        this.entries = new ArrayList<>();
        this.frames = new ArrayList<>();
    }


    public static final class Entry
    {
        public final  float    distance;
        public final  String   label;
        public final  Date     date;
        public final boolean isReal;
        public final float    secondDistance;

        /**
         * Only label, the two distances, date and isReal are stored in fields.
         */
        public Entry( String label, float distance, float secondDistance, float[] features, Date date,  boolean isReal) {
            super();
            this.label     = label;
            this.distance  = distance;
            this.secondDistance = secondDistance;
            features.clone() ;
            this.date      = date;
            this.isReal    = isReal;
        }

    }

    /**
     * Timestamp of one frame, as stored in frames.
     */
    public static final class FrameTime
    {
        public final Date date;

        public FrameTime(Date date)
        {
            super();
            this.date = date;
        }
    }

    public static final class BestMatch
    {
        public float distance;
        public float secondDistance;
    }
}
