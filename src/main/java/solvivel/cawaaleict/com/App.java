/*
 * Application start-up: it runs the crash-reporting setup and keeps the application context in a
 * static field for code that has no Context of its own. It then registers a job creator with
 * JobManager and schedules the sync and check jobs.
 */
package solvivel.cawaaleict.com;

import android.content.Context;
import android.content.ContextWrapper;

import androidx.multidex.MultiDexApplication;

import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.answers.Answers;

import com.evernote.android.job.JobManager;

import f.b.a.a.c_2;

import java.io.File;

import app.jobs.CheckJob;
import app.jobs.SyncJob;

import solvivel.cawaaleict.com.foreground.my_JobCreator;

public class App extends MultiDexApplication {

    /**
     * Set in onCreate, so getAppContext and getImageDir rely on the Application having been
     * created first.
     */
    public static Context appContext;

    public static Context getAppContext() {
        return appContext;
    }

    public static File getImageDir() {
        ContextWrapper c = new ContextWrapper(appContext);
        return c.getDir("imageDir", Context.MODE_PRIVATE);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Set up Crashlytics
        Crashlytics crashlyticsKit = new Crashlytics();
        c_2.a(this, crashlyticsKit);

        // Initialize Crashlytics and Answers Kits
        c_2.a(this, new Answers(), new Crashlytics());
        appContext = getApplicationContext();
        SyncJob syncJob = new SyncJob(this);
        CheckJob checkJob = new CheckJob(this);
        // The creator is added before the two schedule calls so that JobManager can build the jobs
        // it later starts.
        JobManager.create(this).addJobCreator(new my_JobCreator(this));

        //start it
        syncJob.scheduleJobs();
        checkJob.scheduleCheckJob();

    }

}
