package app.tasks;

import android.os.AsyncTask;

import app.employee.Transaction;
import app.jaldador.AppState;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the transactions of one filter off the UI thread, without their photos, and hands them to
 * the listener on the UI thread. A read error is logged and gives an empty list.
 */
public final class TransFetchTask extends AsyncTask<TransFetchTask.Params, Void, List<Transaction>> {

    public interface Listener {
        /**
         * firstPage comes from the params: the list starts again at its first page.
         */
        void onShow(List<Transaction> transactions, boolean firstPage);
    }

    /**
     * from and to are database timestamps (null for no bound); userId filters by user id.
     */
    public static final class Params {
        public String from;
        public String to;
        public String userId;
        public boolean synced;
        public boolean notSynced;
        public boolean firstPage;
    }

    public final Listener listener;
    public Params params;

    public TransFetchTask(Listener listener) {
        this.listener = listener;
    }

    @Override
    protected List<Transaction> doInBackground(Params... args) {
        params = args[0];
        try {
            return AppState.databaseHelper.getTransactions(params.from, params.to, params.userId,
                    params.synced, params.notSynced, false, 0, 0, false, false, false, false, false, false);
        } catch (Exception e) {
            AppState.logError("TransFetchTask", e);
            return new ArrayList<>();
        }
    }

    @Override
    protected void onPostExecute(List<Transaction> transactions) {
        listener.onShow(transactions, params.firstPage);
    }
}
