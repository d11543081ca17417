/*
 * Uploads a batch of attendance transactions as one ATTLOG POST. syncAttLogs is the entry point:
 * it skips the batch when too many requests are in flight, raises the shared counter and each
 * record's trial count, then builds this request with an AttLogSyncListener over the same list and
 * sends it. The listener lowers the counter again when the reply comes. The constructor writes one
 * newline-ended, tab-separated line per transaction.
 */
package app.device.protocol;

import android.util.Pair;

import app.employee.AppUtils;
import app.employee.DatabaseHelper;
import app.employee.Transaction;
import app.jaldador.AppState;
import app.sync.SyncRequest;

import app.config.AppConfig;

import app.network.ServerRequest;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class AttLogUploadRequest extends ServerRequest {
    public final List<Transaction> records;

    public AttLogUploadRequest(AttLogSyncListener attLogSyncListener, ArrayList<Transaction> list) throws ParseException {
        this.isGetRequest = false;
        this.records = list;

        String url;
        // Protocol version 3 with the lower-case flag selects the lower-case path; any other
        // setting uses the mixed-case one.
        if (AppConfig.protocolVersion == 3 && AppConfig.usesLowerCaseProtocol) {
            url = "/iclock/cdata?SN=" + ServerRequest.getSerialNumber() + "&table=ATTLOG";
        } else {
            url = "/iClock/CData?SN=" + ServerRequest.getSerialNumber() + "&table=ATTLOG";
        }

        StringBuilder sb = new StringBuilder();
        for (Transaction transaction : list) {
            // The stored date is reparsed and written as "yyyy-MM-dd HH:mm:ss"; a date that does
            // not parse throws ParseException out of the constructor, which syncAttLogs catches.
            Date date = DatabaseHelper.timeFormat.parse(transaction.date);
            sb.append(transaction.userId);
            sb.append("\t");

            sb.append(TimeFormats.dateFormat.format(date));

            String location = transaction.location;
            String latLongStr = "";
            // Any failure while parsing or formatting the location leaves latLongStr empty, so the
            // line then has no coordinates.
            try {
                Pair<Double, Double> latLng = AppUtils.parseLatLng(location);
                String longitudeText = AppUtils.formatSixDecimals(latLng.second.doubleValue());
                String latitudeText = AppUtils.formatSixDecimals(latLng.first.doubleValue());

                // Appended to the timestamp field with the longitude first, e.g.
                // ",<longitude>,<latitude>".
                latLongStr = "," + longitudeText + "," + latitudeText;
            } catch (Exception ignored) {

            }
            sb.append(latLongStr);

            // A finished line reads "<userId>\t<timestamp>,<lon>,<lat>\t255\t105\t1\t1", with five
            // more fields under lower-case version 3.
            sb.append("\t255\t105\t1\t1");
            if (AppConfig.protocolVersion == 3 && AppConfig.usesLowerCaseProtocol) {
                sb.append("\t0\t255\t0\t0\t1");
            }

            sb.append("\n");

        }
        this.request = new SyncRequest(attLogSyncListener, url, sb.toString(), this);
    }

    public static void syncAttLogs(ArrayList<Transaction> trans)
    {
        AttLogSyncListener syncListener;
        try
        {
            // Nothing is sent while 15 or more requests are in flight (AppConfig.counter).
            if (AppConfig.counter >= 15)
            {
                return;
            }

            // Raised before anything that can throw, so the decrement in the catch always has an
            // increment to undo.
            AppState.adjustCounter(1);
            // Counts how many syncs were tried since last app run
            ++AppConfig.attendanceTotalCount;

            // Update on trans (trials)
            for (Transaction tran : trans)
            {
                // Trials are counted before the request is built, so a batch that then fails to
                // build still counts one trial per record.
                AppState.databaseHelper.incrementTrials(tran.id);
            }

            // Post the logs
            syncListener = new AttLogSyncListener(trans);
            AttLogUploadRequest pushRequest = new AttLogUploadRequest(syncListener, trans);
            pushRequest.send();

        } catch (Exception e)
        {
            // No listener runs for a batch that failed before it was sent.
            AppState.adjustCounter(-1);
            AppState.logError("HttpAttLog.syncListOfTrans", e);
        }
    }

}
