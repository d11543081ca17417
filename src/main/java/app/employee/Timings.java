/*
 * Measures named code sections. tic stores a start time, and tocAndLog adds the elapsed seconds to
 * a running total and average, while startFrame feeds frame-rate counting. All three go through
 * getRecord, which creates a record the first time a name is used.
 */
package app.employee;

import app.jaldador.AppState;

import java.text.DecimalFormat;
import java.util.HashMap;

public final class Timings {
    public static final DecimalFormat format = new DecimalFormat("0.000");
    public static final HashMap<String, TimingRecord> records = new HashMap<>();

    public static final TimingRecord getRecord(String name) {
        TimingRecord record = null;
        try {
            // Records live in a static map and are never removed, so each distinct name keeps its
            // record for the life of the class.
            if (records.containsKey(name)) {
                record = records.get(name);
            } else {
                record = new TimingRecord();
                records.put(name, record);
            }
        } catch (Exception error) {
            AppState.logError("TimingRecord_Get", error);
        }

        return record;
    }

    public static final void startFrame(String name) {
        try {
            TimingRecord record = getRecord(name);
            record.newFrame();
        } catch (Exception error) {
            AppState.logError("TimingRecord_NewFrame", error);
        }

    }

    public static final void tic(String name) {
        try {
            TimingRecord record = getRecord(name);
            long currentTimeMillis = System.currentTimeMillis();
            record.startMillis = currentTimeMillis;
        } catch (Exception error) {
            AppState.logError("TimingRecord_Tic", error);
        }

    }

    /**
     * Must follow a tic with the same name; otherwise startMillis is still 0 and the interval is
     * measured from the epoch. Example: tic at 1,000 ms and toc at 1,250 ms add 0.25 s, and after
     * a second interval of 0.35 s the average is 0.3.
     */
    public static final void tocAndLog(String name) {
        try {
            TimingRecord record = getRecord(name);
            record.count++;
            double diff = (System.currentTimeMillis() - record.startMillis) / 1000.0D;
            record.total += diff;
            record.average = record.total / record.count;
        } catch (Exception error) {
            AppState.logError("TimingRecord_TocAndLog", error);
        }

    }

    /**
     * Returns the frame rate counted by startFrame, not the section average, formatted to three
     * decimals.
     */
    public static final String getAverageText(String name) {
        return format.format(getRecord(name).stats.fps);
    }
}
