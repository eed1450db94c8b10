/*
 * An android-job job that, on each run, downloads the shirkadas and prices JSON arrays and hands
 * each to DataHelper.replace. The public sync methods let DataLoader run the same fetches outside
 * the job and see whether each succeeded.
 */
package app.jobs;

import android.content.Context;

import com.evernote.android.job.Job;
import com.evernote.android.job.JobRequest;

import org.json.JSONArray;

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;

import app.base.core.data.DataHelper;
import solvivel.cawaaleict.com.R;

/** Fetches the shirkadas and prices lists from the app's server into DataHelper's database. */
public class SyncJob extends Job {
    public static final String TAG = "solvivel_sync";
    private final Context context;

    public SyncJob(Context context) {
        this.context = context;
    }

    public void scheduleJobs() {
        // Runs only on a connected network, repeating at android-job's shortest period.
        new JobRequest.Builder(TAG).setPeriodic(JobRequest.MIN_INTERVAL).setUpdateCurrent(true)
                .setRequiredNetworkType(JobRequest.NetworkType.CONNECTED).build().schedule();
    }

    @Override
    protected Result onRunJob(Params params) {
        syncShirkadas();
        syncPrices();
        // Results are ignored: a failed fetch just waits for the next period.
        return Result.SUCCESS;
    }

    public boolean syncShirkadas() {
        return sync(DataHelper.SHIRKADAS);
    }

    public boolean syncPrices() {
        return sync(DataHelper.PRICES);
    }

    /** Replaces the stored list with the server's; a failed fetch keeps what was stored. */
    private boolean sync(String table) {
        // The URL is the server_url resource followed by, for example, prices.json. An HTTP error
        // or unreachable host throws here and gives false.
        try (InputStream in = new URL(context.getString(R.string.server_url) + table + ".json").openStream()) {
            // The \\A delimiter makes next() return the whole body. An empty body throws and, like
            // bad JSON, gives false.
            new DataHelper(context).replace(table, new JSONArray(new Scanner(in, "UTF-8").useDelimiter("\\A").next()));
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
