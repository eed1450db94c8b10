/*
 * Maps the two job tags to new SyncJob or CheckJob instances, each given this creator's context.
 * Any other tag gives null, which tells android-job that this creator has no job for it.
 */
package solvivel.cawaaleict.com.foreground;

import android.content.Context;

import com.evernote.android.job.Job;
import com.evernote.android.job.JobCreator;

import app.jobs.CheckJob;
import app.jobs.SyncJob;

/** Makes the app's jobs from their tags when android-job runs them. */
public class my_JobCreator implements JobCreator {
    private final Context context;

    public my_JobCreator(Context context) {
        this.context = context;
    }

    @Override
    public Job create(String tag) {
        return SyncJob.TAG.equals(tag) ? new SyncJob(context) : CheckJob.TAG.equals(tag) ? new CheckJob(context) : null;
    }
}
