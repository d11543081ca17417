/*
 * Keeps a bounded, newest-first list of records, and folds a new record into an older identical
 * one by adding up their counts; addRecord is synchronized on the instance.
 */
package app.employee;

import java.util.ArrayList;
import java.util.Date;

public final class RecentRecords {
    public int maxSize = 1000;
    public final ArrayList records;

    public static final class Record {
        public final Date timestamp;
        public final int kind;
        public int count;
        public final String primary;
        public final String secondary;
        public final String tertiary;

        public Record(int kind, String primary, String secondary, String tertiary) {
            this.kind = kind;
            this.primary = primary;
            this.secondary = secondary;
            this.tertiary = tertiary;
            this.timestamp = new Date();
            this.count = 1;
        }
    }

    public final synchronized void addRecord(Record record) {
        int maxRecords = maxSize;
        // At capacity, the oldest record at the end is dropped before the new one is inserted at
        // the front.
        if (records.size() > (maxRecords - 1)) {
            records.remove(records.size() - 1);
        }

        records.add(0, record);
        // Merge with the most distant identical record
        for (int i = records.size() - 1; i > 0; i--) {
            Record prevRec = (Record) records.get(i);
            boolean merge = record.kind == prevRec.kind &&
                    AppUtils.equalsOrBothEmpty(record.primary, prevRec.primary) &&
                    AppUtils.equalsOrBothEmpty(record.secondary, prevRec.secondary) &&
                    AppUtils.equalsOrBothEmpty(record.tertiary, prevRec.tertiary);
            if (merge) {
                int count = record.count;
                int prevCount = prevRec.count;
                record.count = count + prevCount;
                records.remove(i);
                break;
            }
        }
    }

    public RecentRecords() {
        this.maxSize = 1000;
        this.records = new ArrayList(this.maxSize);
    }
}
