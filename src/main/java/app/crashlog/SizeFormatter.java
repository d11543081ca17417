/*
 * Formats byte counts with decimal units and holds the date format used for the report's
 * current-date line.
 */
package app.crashlog;

import app.employee.AppUtils;

import java.text.SimpleDateFormat;

/**
 * The type Size formatter.
 */
public final class SizeFormatter {

    /**
     * The constant dateFormat.
     */
    public static final  SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss");

    /**
     * Format size string.
     *
     * @param bytes the bytes
     *
     * @return the string
     */
    public static String formatSize(long bytes) {

        double value = bytes;
        String units;
        // Thresholds are decimal powers and strictly greater: 1,500,000 gives 1.5 in MB, exactly
        // 1,000 stays 1000 B, and negative values such as -1 also fall through to bytes.
        if (bytes > 1000000000) {
            value = bytes / 1.0e9;
            units = "GB";
        } else if (bytes > 1000000) {
            value = bytes / 1.0e6;
            units = "MB";
        } else if (bytes > 1000) {
            value = bytes / 1.0e3;
            units = "KB";
        } else {
            return bytes + " B";
        }

        return AppUtils.twoDecimalFormat.format(value) + " " + units;

    }
}
