package app.live;

import java.util.ArrayList;
import java.util.Date;

/**
 * Log of face recognition results. entries holds LogEntry objects with the newest last, which
 * LogTextBuilder.joinRecentLabels relies on.
 */
public final class FaceLogList
{
    public LogScores owner;
    public final ArrayList entries;
    public final ArrayList dates;


    public FaceLogList()
    {
        this.entries = new ArrayList();
        this.dates = new ArrayList();
    }


    public final class LogEntry
    {
        public final  float    distance;
        public final  String   label;
        public final  Date     time;
        public final boolean isMatch;
        public final float    conf;

        /**
         * sign is stored as isMatch, and dist as distance.
         */
        public LogEntry( String label, float conf, float dist, float[] features, Date t,  boolean sign) {
            super();
            this.label     = label;
            this.conf      = conf;
            this.distance      = dist;
            features.clone() ;
            this.time      = t;
            this.isMatch   = sign;
        }

    }

    public final class DateEntry
    {
        public final Date date;

        public DateEntry(Date date)
        {
            super();
            this.date = date;
        }
    }

    public static final class LogScores
    {
        public float min;
        public float max;
    }
}
