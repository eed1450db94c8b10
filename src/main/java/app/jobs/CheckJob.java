/*
 * A periodic android-job job that calls DataLoader.loadIfNeeded; once a load has fetched both
 * lists, the loader's flag turns every later run into a no-op.
 */
package app.jobs;

import android.content.Context;

import com.evernote.android.job.Job;
import com.evernote.android.job.JobRequest;

/** Loads both lists once they can be had, when the first run was offline (DataLoader). */
public class CheckJob extends Job {
    public static final String TAG = "solvivel_check";
    private final Context context;

    public CheckJob(Context context) {
        this.context = context;
    }

    public void scheduleCheckJob() {
        // There is no network requirement, unlike SyncJob. setUpdateCurrent keeps one request
        // under this tag however often it is scheduled.
        new JobRequest.Builder(TAG).setPeriodic(JobRequest.MIN_INTERVAL).setUpdateCurrent(true).build().schedule();
    }

    @Override
    protected Result onRunJob(Params params) {
        new DataLoader(context).loadIfNeeded();
        return Result.SUCCESS;
    }
}
