/*
 * Builds diagnostic reports and handles uncaught exceptions. appendSystemInfo gathers device,
 * application, database, disk, memory, sync counters and the in-memory recent log into a
 * StringBuilder. writeLogFile saves that text on demand, while uncaughtException adds the stack
 * trace, saves it as a time-stamped .STACKTRACE file, starts ErrorReportActivity and ends the
 * process. Both write into AppState.crashLogPath, and clearOldLogFiles prunes that folder by the
 * date encoded in each file name.
 */
package app.crashlog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.StatFs;
import android.provider.Settings;

import com.bridelor.facerecognition.crashreport.ErrorReportActivity;

import app.config.AppConfig;
import app.employee.AppUtils;
import app.employee.DatabaseHelper;
import app.employee.RecentRecords;
import app.jaldador.AppState;
import app.sync.SyncRequest;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;

/**
 * The type Crash handler.
 * On an uncaught exception the handler collects current system info and the in-memory recent
 * log, appends the stack trace and writes it to a time stamped file, then launches the
 * error report activity and exits.
 * Log and stacktrace files older than 10 days are removed by {@link #clearOldLogFiles()}.
 */
public final class CrashHandler implements Thread.UncaughtExceptionHandler {

    /**
     * The constant appContext.
     */
    public static Context appContext;

    /**
     * The Log time format.
     */
    public final static SimpleDateFormat logTimeFormat = new SimpleDateFormat(
            "yyyy-MM-dd HH:mm:ss");

    /**
     * This is a file name format used for crash error files.
     */

    public static final SimpleDateFormat crashFileFormat = new SimpleDateFormat("yyyy_MM_dd HH_mm_ss");
    /**
     * This date string format is used as the file name for a log file.
     */
    public static final SimpleDateFormat logFileFormat = new SimpleDateFormat("yyyy_MM_dd HH_mm_00");

    /**
     * Instantiates a new Crash handler.
     *
     * @param context the context
     */
    public CrashHandler(Context context) {
        super();
        // Stores the application context, which outlives any single activity, in the static field
        // that uncaughtException uses to start the report screen.
        appContext = context.getApplicationContext();
        Thread.getDefaultUncaughtExceptionHandler();
    }

    /**
     * Clear old log files.
     */
    public static void clearOldLogFiles() {
        try {
            // Names only, relative to the crash log folder, as deleteFile expects.
            ArrayList<String> files = FileUtils.listLogFiles();
            Collections.sort(files);
            Date today = new Date();
            for (String fileName : files) {
                try {
                    // Takes the text before the first dot, so a .STACKTRACE or .LOG name yields
                    // its date part; a name without a dot makes substring throw, and the file is
                    // deleted below.
                    String baseName = fileName.substring(0,fileName.indexOf("."));
                    // Parsed with the crash file pattern; log file names, whose seconds are always
                    // 00, also match it.
                    Date date = crashFileFormat.parse(baseName);
                    long diff = (today.getTime() - date.getTime()) / 1000;
                    // Age in fractional days: a file 12.5 days old gives 1,080,000 seconds /
                    // 86,400 = 12.5, above the threshold, so it is deleted; one exactly 10.0 days
                    // old is kept.
                    double daysOld = diff / 86_400D;
                    double DAYS_OLD_THRESHOLD = 10;
                    if (daysOld > DAYS_OLD_THRESHOLD) {
                        FileUtils.deleteFile(fileName);
                    }
                } catch (Exception ignored) {
                    //bad file name format: remove the file

                    try {
                        // This applies to any file in the folder whose name does not parse, not
                        // only crash or log files; a failed delete is ignored and the loop
                        // continues.
                        FileUtils.deleteFile(fileName);
                    } catch (Exception ignored1) {
                    }
                }
            }
        } catch (Exception ex) {
            // Reached only if listing the folder fails; errors for single files are handled inside
            // the loop.
            AppState.logError("clearOldLogFiles", ex);
        }
    }

    /**
     * Format log entry string.
     *
     * @param record the record
     *
     * @return the string
     */
    public static String formatLogEntry(final RecentRecords.Record record) {

        // Produces one block per record: a line of the form --Label: time  primary (count), then
        // secondary, then tertiary when not blank; a blank tertiary still leaves a trailing empty
        // line.
        StringBuilder builder = new StringBuilder();

        builder.append("\n--");
        // Kinds outside 0 to 3 get no label, so the line starts with -- followed directly by the
        // time.
        switch (record.kind) {
            case 0:
                builder.append("Info: ");
                break;
            case 1:
                builder.append("Debug: ");
                break;
            case 2:
                builder.append("Warning: ");
                break;
            case 3:
                builder.append("Error: ");
                break;
        }

        builder.append(logTimeFormat.format(record.timestamp));
        builder.append("  ");

        builder.append(record.primary + " (" + record.count + ")\n");
        builder.append(record.secondary);
        builder.append("\n");
        String tertiary = record.tertiary;
        if (!AppUtils.isBlank(tertiary)) {
            builder.append(tertiary);
        }
        builder.append("\n");
        return builder.toString();
    }

    /**
     * Format log info.
     * Place system info in the builder.
     *
     * @param builder the builder
     */
    public static void appendSystemInfo(StringBuilder builder) {
        // Sections are appended in a fixed order: device, version, database, memory and
        // communication counters, then the recent log. Each database probe has its own try block,
        // so a failure is written as text and the remaining figures are still reported.
        builder.append("\n--- System and Device ----------------\n");
        String dateString = SizeFormatter.dateFormat.format(new Date());
        String device = Build.DEVICE;
        // Reads ANDROID_ID through AppState.appContext, not this class's appContext, so it depends
        // on AppState having been set up.
        String deviceId = AppConfig.deviceIdPrefix
                + Settings.Secure.getString(AppState.appContext.getContentResolver(), Settings.Secure.ANDROID_ID);
        builder.append
                ("Current date: " + dateString + "\n" +
                         "Device: " + device + "\n" +
                         "Device Id: " + deviceId + "\n" +
                         "Model: " + Build.MODEL + "\n" +
                         "Android: " + Build.VERSION.RELEASE + "\n" +
                         "Hardware: " + Build.HARDWARE + "\n" +
                         "Display: " + Build.DISPLAY + "\n" +
                         "Serial: " + Build.SERIAL + "\n" +
                         "Id: " + Build.ID + "\n");

        //# application version

        builder.append("\n--- Application Version ----------------\n");
        String version = AppState.versionName;
        // The settings and database version numbers here are fixed literals, not read at runtime.
        builder.append
                ("Application version: " + version + "\n" +
                         "Settings version: 5\n" +
                         "Database version: 10\n"
                        );

        //# db details

        builder.append("\n--- Database ----------------\n");


        // Database lines are collected separately and appended to the report in one piece after
        // all probes have run.
        StringBuilder sizeInfo = new StringBuilder();


        try {
            // Used only as an access probe; the result is discarded and only success or the
            // exception class is reported.
            AppState.databaseHelper.getLocations();
            sizeInfo.append("Database: access ok\n");
        } catch (Exception ex) {
            sizeInfo.append("Database: access error (" + ex.getClass().getName() + ")" +
                                    ex.getMessage());
            sizeInfo.append("\n");
        }

        try {
            DatabaseHelper.DbInfo info = AppState.databaseHelper.getDbInfo();
            sizeInfo.append("Db file = ");
            sizeInfo.append(info.path);
            sizeInfo.append("\n");

            String path = info.path;
            // -1 stays when reading the length throws, and formatSize prints it as -1 B.
            long fileSize = -1;
            try {
                fileSize = new File(path).length();
            } catch (Exception ignored) {
            }

            sizeInfo.append("Db file size = ");
            sizeInfo.append(SizeFormatter.formatSize(fileSize));
            sizeInfo.append("\n");

            sizeInfo.append("Db current size from pages = ");
            sizeInfo.append(SizeFormatter.formatSize(info.size));
            sizeInfo.append("\n");

            sizeInfo.append("Db max size = ");
            sizeInfo.append(SizeFormatter.formatSize(info.maxSize));
            sizeInfo.append("\n");

            sizeInfo.append("Db : page size = ");
            sizeInfo.append(SizeFormatter.formatSize(info.pageSize));
            sizeInfo.append("\n");


            //Disk space
            try {

                // Disk figures are taken for the file system holding the database file; a failure
                // here is reported without losing the database lines above.
                StatFs stat = new StatFs(path);
                long freeSize = stat.getFreeBytes();
                long totalSize = stat.getTotalBytes();

                sizeInfo.append("Disk total size = ");
                sizeInfo.append(SizeFormatter.formatSize(totalSize));
                sizeInfo.append("\n");

                sizeInfo.append("Disk free size = ");
                sizeInfo.append(SizeFormatter.formatSize(freeSize));
                sizeInfo.append("\n");

            } catch (Exception ex) {
                sizeInfo.append("Disk size error (" + ex.getClass().getName() + ") " +
                                        ex.getMessage());
                sizeInfo.append("\n");
            }


        } catch (Exception ex) {
            sizeInfo.append("Database: file error (" + ex.getClass().getName() + ") " +
                                    ex.getMessage());
            sizeInfo.append("\n");
        }

        // Employee and attendance counts are guarded separately from the file probes, so a failure
        // in one group does not hide the other.
        try {
            sizeInfo.append("Number of employees = ");
            sizeInfo.append(AppState.employeeStore.size());
            sizeInfo.append("\n");

            int numTransactions;
            try {
                numTransactions = AppState.databaseHelper.countTransactions(null,
                                                                            null,
                                                                            null,
                                                                            true,
                                                                            true);
            } catch (Exception ignored) {
                // -1 in the report marks a failed count, distinct from a real zero.
                numTransactions = -1;
            }
            sizeInfo.append("Number of Attendance = ");
            sizeInfo.append(numTransactions);
            sizeInfo.append("\n");
        } catch (Exception ex) {
            sizeInfo.append("Database: file error (" + ex.getClass().getName() + ") " +
                                    ex.getMessage());
            sizeInfo.append("\n");
        }

        builder.append(sizeInfo.toString());

        //# memory stats

        builder.append("\n--- Memory/Communication----------------\n");
        String memoryInfo;
        // Values are megabytes as floats, computed from the Java runtime by
        // FileUtils.readMemoryInfo. This memory and counter section has no try block, so an
        // exception here propagates to the caller.
        FileUtils.MemoryInfo info = FileUtils.readMemoryInfo();

        String maxMem = "Memory:  Max= " + AppUtils.formatTwoDecimals(info.maxMemory);
        String totalMem = " Total= " + AppUtils.formatTwoDecimals(info.totalMemory);
        // Used is the allocated heap minus its free part; total 64 and free 16 give Used= 48.
        String usedMem = "Used= " + AppUtils.formatTwoDecimals(info.totalMemory - info.freeMemory);
        String freeMem = " Free= " + AppUtils.formatTwoDecimals(info.freeMemory);

        // Room the heap can still grow into plus its free part: max 256, total 64 and free 16 give
        // 256 - 64 + 16 = 208.
        float availableMemory = info.maxMemory - info.totalMemory + info.freeMemory;
        String availMem = " Available= " + AppUtils.formatTwoDecimals(availableMemory);
        memoryInfo =
                maxMem + totalMem + "\n" +
                        usedMem + freeMem + availMem + "\n";

        //# http
        String httpCounts = "HTTP:  Total=" + SyncRequest.instanceCount;

        int httpSyncCount = AppConfig.httpSyncCount;
        httpCounts += "  HTTP Syncs= " + httpSyncCount;

        String attendCounts = "Attendance Error/Total= " +
                AppConfig.attendanceErrorCount + "/" + AppConfig.attendanceTotalCount;
        String commandCounts = "Commands Error/Total= " +
                AppConfig.commandsErrorCount + "/" + AppConfig.commandsTotalCount;

        String unsentCounts = "Attendance not synched count " + AppState.transCountUnsent;

        builder.append(memoryInfo +
                               httpCounts + "\n" +
                               attendCounts + "\n" +
                               commandCounts + "\n" +
                               unsentCounts + "\n"
                      );

        //# get the recent info

        String logData;
        builder.append("\n--- log ----------------\n");
        // If iterating or formatting the records throws, the exception's message replaces the
        // whole log section.
        try {
            ArrayList<RecentRecords.Record> records = AppState.logger.records;
            StringBuilder recordData = new StringBuilder();
            for (RecentRecords.Record record : records) {
                recordData.append(formatLogEntry(record));
            }
            logData = recordData.toString();
        } catch (Exception ex) {
            logData = ex.getMessage();
        }

        builder.append
                (logData)
        ;

    }
    /** Write log file. */
    public static void writeLogFile() {

        // Writes the same report as a crash, but without a stack trace.
        try {
            StringBuilder logBuilder = new StringBuilder();
            appendSystemInfo(logBuilder);

                    // The name keeps minutes but writes a literal 00 for seconds, so calls within
                    // the same minute produce the same name; because the writer does not append,
                    // the later report replaces the earlier one.
                    String fileName = logFileFormat.format(new Date()) + ".LOG";
            String text = logBuilder.toString();

                    File folder = new File(AppState.crashLogPath);
                    String path = new File(folder, fileName).getPath();
                    try (Writer writer = new FileWriter(path, false)) {
                        writer.append(text);
                        writer.flush();
                    }
        } catch (Exception ignored) {
        }
    }

    /**
     * Two independent steps: save the report file, then start the report screen. A failure in the
     * first does not stop the second, and the finally block ends the process with status 1 whether
     * or not the screen started.
     */
    @Override public final void uncaughtException(final Thread thread,
                                            final Throwable ex) {

            //#### first write the crash into the log file
            try {
                StringWriter stringWriter = new StringWriter();
                PrintWriter printWriter = new PrintWriter(stringWriter);
                // The stack trace is rendered to a string first so it can be written after the
                // system info.
                ex.printStackTrace(printWriter);
                String stacktrace = stringWriter.toString();
                printWriter.close();


                StringBuilder builder = new StringBuilder();
                appendSystemInfo(builder);
                builder.append("--- crash stack-trace -------\n")
                    .append(stacktrace);
                // The file name is the crash time to the second plus the .STACKTRACE extension,
                // which clearOldLogFiles later parses back to a date.
                String dateString = crashFileFormat.format(new Date());
                String fileName = dateString + ".STACKTRACE";
                String text = builder.toString();
                File folder = new File(AppState.crashLogPath);
                String path = new File(folder, fileName).getPath();
                try (Writer writer = new FileWriter(path, false)) {
                    writer.append(text);
                    writer.flush();
                }
            } catch (Exception ignored) {
            }

        try {
            StringWriter stringWriter = new StringWriter();
            ex.printStackTrace(new PrintWriter(stringWriter));
            // The extras carry a fixed message and the full stack trace; NEW_TASK is required to
            // start an activity from a non-activity context such as the application context.
            Intent intent = new Intent(appContext, ErrorReportActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("error_message", "An unexpected error occurred");
            intent.putExtra("stack_trace", stringWriter.toString());
            if (appContext instanceof Activity) {
                appContext.startActivity(intent);
            } else {
                // Outside of Activity context, add NEW_TASK flag
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                appContext.startActivity(intent);
            }
        } catch (Exception e1) {
            // A launch failure is only printed; the finally block still exits.
            e1.printStackTrace();
        } finally {
            // Exit the application
            System.exit(1);
        }
    }


}
