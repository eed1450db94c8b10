/*
 * Splash screen built on the a_2 activity. a(...) fills the given settings object, using a short
 * delay and storing the article when the launch carries notification extras. o() starts a
 * background task that compares the stored version code with 11. On a match, it syncs and opens
 * MainActivity directly; otherwise InitTask prepares the image directory, loads data and syncs
 * before opening MainActivity and finishing. mainIntent and prefHelper are set both in onCreate
 * and in a(...).
 */
package solvivel.cawaaleict.com.SplashUI;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;

import app.base.core.data.DataHelper;
import app.base.core.data.ImageDirHelper;
import app.jobs.DataLoader;
import app.jobs.SyncJob;
import app.base.core.notify.ArticleStore;

import com.daimajia.androidanimations.library.Techniques;

import d.j.a.a.e.a_2;

import solvivel.cawaaleict.com.Fragments.MainActivity;
import solvivel.cawaaleict.com.R;

public class LaunchScreenActivity extends a_2 {
    public Intent mainIntent;
    public DataHelper dataHelper;
    /**
     * 3000 until a(...) replaces it with 5 for a notification launch or 2000 otherwise, and that
     * value is then passed to several of the config calls.
     */
    public int splashDelay = 3000;


    public DataLoader prefHelper;

    @Override
    public void o() {
        new DelayedStartTask().execute();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mainIntent = new Intent(this, MainActivity.class);
        prefHelper = new DataLoader(this);
    }

    @Override
    public void a(d.j.a.a.f.a_2 config) {
        mainIntent = new Intent(this, MainActivity.class);
        prefHelper = new DataLoader(this);

        Log.e("initSplash", "send time: " + getPackageName());
        //getNotificationData
        Intent i = getIntent();

        // Only a launch carrying a headline extra is treated as coming from a notification.
        if (i.hasExtra("headline")) {
            // Arrives as text and is parsed below: "2" is stored as 2, while null or non-numeric
            // text makes Integer.parseInt throw NumberFormatException.
            String position = i.getStringExtra("position");
            String title = i.getStringExtra("headline");
            String articleData = i.getStringExtra("article_info");
            // Prefixed here, so the extra that MainActivity receives reads "POSTED " followed by
            // the sender's timestamp.
            String timestamp = "POSTED " + getIntent().getStringExtra("timestamp");
            String image = getIntent().getStringExtra("image_link");
            Log.d("getNotificationData", "positions" + position);
            splashDelay = 5;
            ArticleStore articleStore = new ArticleStore(getApplicationContext());
            articleStore.addArticle(title, articleData, image);
            mainIntent.putExtra("position", position);
            mainIntent.putExtra("title", title);
            mainIntent.putExtra("timestamp", timestamp);
            mainIntent.putExtra("article_data", articleData);
            mainIntent.putExtra("image", image);
            //for the tabs
            SharedPreferences preferences = getSharedPreferences("prefID_NotificationPosition", MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putInt("position", Integer.parseInt(position));
            editor.apply();

        } else {
            splashDelay = 2000;
        }


        config.f(R.color.colorAccent);
        config.a(splashDelay);
        config.m(3);
        config.n(1);
        config.g(R.drawable.ic_launcher);
        config.b(splashDelay);
        config.a(Techniques.Bounce);
        config.h(400);
        config.i(400);

        config.d(splashDelay);
        config.l(3);
        config.k(R.color.colorPrimary);

        config.c(splashDelay);
        config.j(R.color.colorPrimaryDark);
        config.a(getString(R.string.app_Title));
        config.o(R.color.colorPrimaryDark);
        config.a(30.0F);

        config.e(splashDelay);
        config.b(Techniques.FlipInX);

    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }

    public final void checkVersionCode() {
        final SharedPreferences prefs = getSharedPreferences("SOLVIVELPrefsFile", MODE_PRIVATE);
        // -1 marks a first run, where no version has ever been stored.
        final int oldVersionCode = prefs.getInt("version_code", -1);
        // Only an exact match with this value skips initialization; first runs, upgrades and
        // downgrades all start InitTask.
        final int VERSION = 11;

        //Determine whether to start the app, or start the app and call an initializing method

        if (VERSION == oldVersionCode) {

            // The two syncs run on the calling thread, which is DelayedStartTask's background
            // thread, before MainActivity is started.
            SyncJob syncJob = new SyncJob(LaunchScreenActivity.this);
            syncJob.syncShirkadas();
            syncJob.syncPrices();
            startActivity(mainIntent);
            finish();
            // Returning here skips the version write below, which would only store the same value
            // again.
            return;
        } else if (oldVersionCode == -1) {
            //Its the first time the app is being run... Get the Data
            new InitTask().execute();
        } else if (VERSION > oldVersionCode) {
            new InitTask().execute();
        } else {
            new InitTask().execute();

        }

        //Update the shared preferences with the current version

        SharedPreferences.Editor edit = prefs.edit();
        // Stored as soon as InitTask has been started, not when it completes.
        edit.putInt("version_code", VERSION).apply();

    }

    /**
     * Moves the version check off the main thread. onPostExecute does nothing because each path in
     * checkVersionCode opens MainActivity itself.
     */
    public class DelayedStartTask extends AsyncTask<Void, Void, Void> {
        @Override
        public Void doInBackground(Void... params) {
            runVersionCheck(LaunchScreenActivity.this);
            return null;
        }

        @Override
        public void onPostExecute(Void result) {

        }
    }

    public static void runVersionCheck(LaunchScreenActivity activity) {
        activity.checkVersionCode();

    }

    /**
     * Prepares the local data and storage, then opens the main screen.
     */
    public class InitTask extends AsyncTask {

        public InitTask() {
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        public Object doInBackground(Object[] params) {
            try {

                dataHelper = new DataHelper(LaunchScreenActivity.this);
                ImageDirHelper imageDirHelper = new ImageDirHelper(LaunchScreenActivity.this);
                // Uses the same "imageDir" name that App.getImageDir opens.
                imageDirHelper.prepareDirectory("imageDir");

                getPrefHelper(LaunchScreenActivity.this).loadIfNeeded();
                SyncJob job = new SyncJob(LaunchScreenActivity.this);
                job.syncShirkadas();
                job.syncPrices();

                // Keeps the splash up for five more seconds after setup and sync. Only an
                // InterruptedException is caught, and it just ends this wait early.
                Thread.sleep(5000);

            } catch (InterruptedException e) {
            }
            return null;

        }

        @Override
        public void onPostExecute(Object r) {
            super.onPostExecute(r);
            // Runs on the main thread after doInBackground and starts the intent last built in
            // a(...) or onCreate, along with any notification extras.
            startActivity(getMainIntent(LaunchScreenActivity.this));
            finish();

        }
    }

    public static DataLoader getPrefHelper(LaunchScreenActivity activity) {
        return activity.prefHelper;
    }

    public static Intent getMainIntent(LaunchScreenActivity activity) {
        return activity.mainIntent;
    }
}
