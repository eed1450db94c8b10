/*
 * Receives Firebase Cloud Messaging pushes. A notification part only plays a sound. A data payload
 * is saved as an article, then broadcast locally as NOTIFY_NEW_PROMO so that an open MainActivity
 * can switch to page 2, and finally shown as a system notification, with an image when the payload
 * has an image link. One Intent carries the article extras first to the broadcast and then to the
 * notification.
 */
package solvivel.cawaaleict.com.NotificationPackage;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import app.base.core.notify.ArticleStore;
import app.base.core.notify.NotificationHelper;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    /**
     * Replaced with a new helper each time a notification is shown.
     */
    public NotificationHelper notifier;

    /**
     * Formats the current moment in GMT, with the date followed by 24-hour time, so 9:05:02 PM GMT
     * is written as 21:05:02 after the date part.
     */
    public static String getCurrentTimestamp() {
        Calendar calendar = Calendar.getInstance();
        Date now = calendar.getTime();
        SimpleDateFormat dataFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        dataFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
        return dataFormat.format(now);
    }

    @Override
    public void onMessageReceived(RemoteMessage message) {
        if (message.getNotification() != null) {
            handleNotificationBody(message.getNotification().getBody());
        }

        // A message can carry both parts, so the two checks are independent. Any exception from
        // the data path is dropped here without a log.
        if (message.getData().size() > 0) {
            try {
                handleDataMessage(message);
            } catch (Exception e) {

            }
        }

    }

    public final void handleNotificationBody(String body) {
        if (!NotificationHelper.isAppInBackground(getApplicationContext())) {
            new NotificationHelper(getApplicationContext()).playNotificationSound();
        } else {
            new NotificationHelper(getApplicationContext()).playNotificationSound();
        }
    }

    public final void handleDataMessage(RemoteMessage message) {
        try {
            // extract the information we have from the payload
            message.getSentTime();
            // A missing key gives null, which is stored and sent on unchanged.
            String heading = message.getData().get("headline");
            String image_URL = message.getData().get("image_link");
            // Taken at the moment of receipt in GMT, not from the message's sent time.
            String timeStamp = getCurrentTimestamp();
            String articleData = message.getData().get("article_info");
            ArticleStore localSave = new ArticleStore(this);
            localSave.addArticle(heading, articleData, image_URL);

            //introduce the article into the system
            Intent i = new Intent();
            i.setAction("NOTIFY_NEW_PROMO");
            // 2 is the same page that MainActivity's receiver switches to.
            i.putExtra("position", 2);
            i.putExtra("title", heading);
            i.putExtra("timestamp", timeStamp);
            i.putExtra("article_data", articleData);
            i.putExtra("image", image_URL);
            LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(i);

            // TextUtils.isEmpty treats both null and an empty string as no image, so a payload
            // without image_link takes the plain path.
            if (TextUtils.isEmpty(image_URL)) {
                showNotification(getApplicationContext(), heading, articleData, timeStamp, i);
            } else {
                showImageNotification(getApplicationContext(), heading, articleData, timeStamp, i, image_URL);
            }
        } catch (Exception e) {
            Log.e("handleDataMessage", "promo not stored or shown", e);
        }

    }

    public final void showNotification(Context context, String title, String content, String time, Intent i) {
        notifier = new NotificationHelper(context);
        // The flags change the same Intent that was already broadcast, and they matter only if the
        // helper launches an activity with it.
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        notifier.showNotification(title, content, time, i);
    }

    public final void showImageNotification(Context context, String title, String content, String time, Intent intent, String imageURL) {
        notifier = new NotificationHelper(context);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_CLEAR_TASK);
        notifier.showImageNotification(title, content, time, intent, imageURL);
    }

}
