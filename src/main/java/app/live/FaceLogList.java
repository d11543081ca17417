package app.live;

import java.util.ArrayList;
import java.util.Date;

/**
 * Log of face recognition results. entries holds Entry objects with the newest last, which
 * LogTextBuilder.joinRecentLabels relies on.
 */
public final class FaceLogList
{
    public BestMatch bestMatch;
    public final ArrayList<Entry> entries;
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
         * sign is stored as isReal, conf (the best distance) as distance and dist (the second-best)
         * as secondDistance.
         */
        public Entry( String label, float conf, float dist, float[] features, Date t,  boolean sign) {
            super();
            this.label     = label;
            this.distance  = conf;
            this.secondDistance = dist;
            features.clone() ;
            this.date      = t;
            this.isReal    = sign;
        }

    }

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
