/*
 * Guards the first full load behind a data_loaded flag in SharedPreferences.
 */
package app.jobs;

import android.content.Context;
import android.content.SharedPreferences;

/** Loads both lists from the server until one load has fetched both; after that it does nothing. */
public class DataLoader {
    private final Context context;
    private final SharedPreferences prefs;

    public DataLoader(Context context) {
        this.context = context;
        prefs = context.getSharedPreferences("SOLVIVELPrefsFile", Context.MODE_PRIVATE);
    }

    public void loadIfNeeded() {
        if (prefs.getBoolean("data_loaded", false)) {
            return;
        }
        SyncJob job = new SyncJob(context);
        // The non-short-circuit & runs both fetches even if the shirkadas fetch fails. The flag is
        // set only when both succeed in the same call: for example, if shirkadas loads and prices
        // is offline, both are fetched again on the next call.
        if (job.syncShirkadas() & job.syncPrices()) {
            prefs.edit().putBoolean("data_loaded", true).apply();
        }
    }
}
