/*
 * Receives the server reply to an attendance log upload. Both callbacks first lower the in-flight
 * counter that syncAttLogs raised, then log, and finally set AppState.isFirstRun. Only an OK reply
 * whose body starts with "OK" marks every transaction of the batch as synced, while an error reply
 * also raises the attendance error count.
 */
package app.device.protocol;

import app.employee.Transaction;
import app.jaldador.AppState;
import app.sync.SyncRequest;

import app.config.AppConfig;

import java.util.ArrayList;
import java.util.List;

/**
     * Callback for an attendance log upload. On an OK response the uploaded
     * transactions are marked as synced in the local database.
     */
    public final class AttLogSyncListener implements SyncRequest.SyncListener
    {
        /**
         * The uploaded batch, read only on success to mark each row by its id.
         */
        public final List<Transaction> transactions;


        public AttLogSyncListener(ArrayList<Transaction> records)
        {
            this.transactions = records;
        }

        @Override
        public void onOk(SyncRequest req)
        {
            try
            {
                String resp = req.responseBody;
                // Decremented before the body is read, so the counter still drops if the body is
                // null and startsWith throws into the catch.
                AppState.adjustCounter(-1);

                AppState.logDebug("HttpAttLog.syncListOfTrans.ok", resp);
                if (resp.startsWith("OK"))
                {
                    for (Transaction trans : transactions)
                    {
                        AppState.databaseHelper.markTransactionSynced(trans.id);
                    }
                } else
                {
                    AppState.logWarning("HttpAttLog.syncListOfTrans.ok(server returned not ok)", "Server response=(" + resp + ")", null);

                }
            } catch (Exception e)
            {
                AppState.logError("HttpAttLog.syncListOfTrans.ok", e);
            }
            // Set to true whether or not the body started with "OK" and even if the handling above
            // threw.
            AppState.isFirstRun = true;
        }

        @Override
        public void onError(SyncRequest req)
        {
            try
            {
                AppState.adjustCounter(-1);
                // Increase current immediate error count
                ++AppConfig.attendanceErrorCount;

                if (req.error != null) // There was some exception during the request
                {
                    AppState.logError("HttpAttLog.syncListOfTrans.error", req.error);
                } else // The server returned an unsuccessful response
                {
                    // With no exception recorded, the failure is described by the code and text of
                    // req.response.
                    AppState.logErrorMessage("HttpAttLog.syncListOfTrans.error", "Server returned " + req.response.getCode(), req.response.getText());
                }
            } catch (Exception e)
            {
                AppState.logError("HttpAttLog.syncListOfTrans.error", e);
            }
            // True only when the failed request still carried response code 200.
            AppState.isFirstRun = (req.responseCode == 200);
        }
    }
