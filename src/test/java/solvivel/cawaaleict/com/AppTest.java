/*
 * Robolectric tests that drive the app through the splash launch, the main screen's pager, push
 * messages, the jobs and DataLoader. A FileServer on port 8765 is started before each test and
 * stopped after it. Assertions read the preferences, the database through DataHelper.rows, and the
 * pager's list adapters.
 */
package solvivel.cawaaleict.com;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.media.*;
import android.os.*;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.evernote.android.job.*;
import com.evernote.android.job.util.JobCat;
import com.google.firebase.messaging.RemoteMessage;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.*;

import org.json.JSONArray;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowMediaPlayer;

import app.base.core.data.DataHelper;
import app.base.core.notify.ArticleStore;
import app.jobs.*;
import server.FileServer;
import solvivel.cawaaleict.com.Fragments.MainActivity;
import solvivel.cawaaleict.com.NotificationPackage.MyFirebaseMessagingService;
import solvivel.cawaaleict.com.SplashUI.LaunchScreenActivity;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * This is the preferences file DataLoader uses; the tests read its version_code and
     * data_loaded entries.
     */
    private final SharedPreferences version = context.getSharedPreferences("SOLVIVELPrefsFile", Context.MODE_PRIVATE);
    /**
     * Holds the tab position that MainActivity is asked to open.
     */
    private final SharedPreferences tab = context.getSharedPreferences("prefID_NotificationPosition", Context.MODE_PRIVATE);
    private HttpServer server;

    @Before
    public void startServer() throws Exception {
        server = FileServer.start(8765, new File("stubs/server/data"));
    }

    @After
    public void tearDown() throws Exception {
        server.stop(0);
        // android-job keeps its manager in a static that outlives the test's App.
        Field instance = JobManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private List<String> rows(String table) {
        return new DataHelper(context).rows(table);
    }

    /**
     * For a page the pager has already created, instantiateItem returns the existing fragment, so
     * its view is the ListView and getItem(row) is a string that DataHelper.rows built.
     */
    private static Object pageRow(MainActivity main, int position, int row) {
        Fragment page = (Fragment) main.viewPager.getAdapter().instantiateItem(main.viewPager, position);
        return ((ListView) page.getView()).getAdapter().getItem(row);
    }

    /**
     * Starts the splash and moves the looper clock 10 s past its timed steps. It then waits up to
     * 200 × 50 ms of real time for background work to finish the splash, and returns the intent it
     * started, which must target MainActivity.
     */
    private Intent launch(Intent intent) throws Exception {
        Activity splash = Robolectric.buildActivity(LaunchScreenActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        for (int i = 0; i < 200 && !splash.isFinishing(); i++) {
            Thread.sleep(50);
            idle();
        }
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        return next;
    }

    @Test
    public void firstRunInitialisesThenOpensMainScreen() throws Exception {
        launch(new Intent());
        // The first launch stores version code 11, creates the image directory and loads the
        // served shirkadas list of two rows.
        assertEquals(11, version.getInt("version_code", 0));
        assertTrue(App.getImageDir().isDirectory());
        assertEquals(2, rows(DataHelper.SHIRKADAS).size());
    }

    @Test
    public void sameVersionFromTrayNotificationSyncsStoresArticleAndHandsExtrasOn() throws Exception {
        // A stored version equal to the app's sends launch down the same-version path, which fills
        // prices without setting DataLoader's flag.
        version.edit().putInt("version_code", 11).commit();
        Intent main = launch(new Intent().putExtra("headline", "Sale").putExtra("article_info", "Half price")
                .putExtra("position", "2").putExtra("timestamp", "2026-12-16"));
        assertFalse(version.getBoolean("data_loaded", false));
        assertEquals(2, rows(DataHelper.PRICES).size());
        // The timestamp reaches MainActivity prefixed with POSTED, and the position string 2 is
        // stored as an int in the tab preferences.
        assertEquals("POSTED 2026-12-16", main.getStringExtra("timestamp"));
        assertEquals("Sale\nHalf price", rows(DataHelper.ARTICLES).get(0));
        assertEquals(2, tab.getInt("position", 1));
    }

    @Test
    public void storedTabPositionOpensOnceThenTab1() {
        // The stored position is used only by the first MainActivity; the second one opens on tab
        // 1.
        tab.edit().putInt("position", 2).commit();
        MainActivity first = Robolectric.setupActivity(MainActivity.class);
        idle();
        assertEquals(2, first.viewPager.getCurrentItem());
        assertEquals(1, Robolectric.setupActivity(MainActivity.class).viewPager.getCurrentItem());
    }

    @Test
    public void promoWhileResumedShowsTab2WithTheNewArticle() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        new ArticleStore(context).addArticle("Sale", "Half price", null);
        // The broadcast makes the resumed activity switch to tab 2. Because articles are listed
        // newest first, the new article is row 0.
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("NOTIFY_NEW_PROMO"));
        idle();
        assertEquals(2, main.viewPager.getCurrentItem());
        assertEquals("Sale\nHalf price", pageRow(main, 2, 0));
    }

    @Test
    public void appStartSchedulesJobsAndTheSyncJobFillsBothPages() {
        // Both jobs are already scheduled once the test's App has started.
        assertEquals(1, JobManager.instance().getAllJobRequestsForTag(CheckJob.TAG).size());
        JobRequest sync = JobManager.instance().getAllJobRequestsForTag(SyncJob.TAG).iterator().next();
        // Runs the scheduled sync request at once through android-job's common proxy, instead of
        // waiting for its period.
        new JobProxy.Common(context, new JobCat("t"), sync.getJobId()).executeJobRequest(sync, null);
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        assertEquals("Shirkad B\nRemittance", pageRow(main, 0, 1));
        assertEquals("Rice, 50 kg\n32 USD", pageRow(main, 1, 0));
    }

    @Test
    public void failedFetchKeepsTheListAndTheLoaderLoadsOnlyOnce() throws Exception {
        // With the server down, both fetches fail, so the Kept row survives and data_loaded stays
        // false. After the restart, the loader tries again and gets two rows. Once it has
        // succeeded, emptying prices and calling the loader again leaves the list empty.
        server.stop(0);
        new DataHelper(context).replace(DataHelper.PRICES, new JSONArray("[{\"name\": \"Kept\", \"value\": \"1\"}]"));
        new DataLoader(context).loadIfNeeded();
        assertEquals(Arrays.asList("Kept\n1"), rows(DataHelper.PRICES));
        startServer();
        new DataLoader(context).loadIfNeeded();
        assertEquals(2, rows(DataHelper.PRICES).size());
        new DataHelper(context).replace(DataHelper.PRICES, new JSONArray());
        new DataLoader(context).loadIfNeeded();
        assertEquals(0, rows(DataHelper.PRICES).size());
    }

    @Test
    public void dataMessageStoresBroadcastsAndPostsBigPictureThatOpensMainScreen() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        // A data message with an image link on the test server: the article is stored and shown on
        // page 2 at once, and the notification carries the decoded picture.
        Robolectric.setupService(MyFirebaseMessagingService.class).onMessageReceived(new RemoteMessage.Builder("app")
                .addData("headline", "Sale").addData("article_info", "Half price")
                .addData("image_link", "http://localhost:8765/promo.png").build());
        idle();
        assertEquals("Sale\nHalf price", pageRow(main, 2, 0));
        Notification posted = shadowOf(context.getSystemService(NotificationManager.class)).getAllNotifications().get(0);
        assertNotNull(posted.extras.get(Notification.EXTRA_PICTURE));
        // The tap intent carries the headline as title and resolves to MainActivity.
        Intent tap = shadowOf(posted.contentIntent).getSavedIntent();
        assertEquals("Sale", tap.getStringExtra("title"));
        assertEquals(MainActivity.class.getName(), context.getPackageManager().resolveActivity(tap, 0).activityInfo.name);
    }

    @Test
    public void notificationMessagePlaysTheSound() {
        MediaPlayer[] player = new MediaPlayer[1];
        // Sets a non-zero ring volume and gives every media source a 500 ms duration; the create
        // listener captures the MediaPlayer that the ringtone makes.
        context.getSystemService(AudioManager.class).setStreamVolume(AudioManager.STREAM_RING, 5, 0);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
        ShadowMediaPlayer.setCreateListener((created, shadow) -> player[0] = created);
        Bundle bundle = new Bundle();
        // This key marks the message as a notification message rather than a data message.
        bundle.putString("gcm.n.e", "1");
        Robolectric.setupService(MyFirebaseMessagingService.class).onMessageReceived(new RemoteMessage(bundle));
        idle();
        assertTrue(player[0].isPlaying());
    }
}
