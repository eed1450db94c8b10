/*
 * Posts promo notifications on one channel, with an optional big picture fetched from a link, and
 * plays the default notification sound. Both public show methods end in show, which builds the
 * notification with a tap intent. isAppInBackground stands apart and reads only the process's own
 * importance.
 */
package app.base.core.notify;

import android.app.ActivityManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import java.io.InputStream;
import java.net.URL;

import solvivel.cawaaleict.com.R;

/** Posts the promo notifications and plays the notification sound. */
public class NotificationHelper {
    private final Context context;

    public NotificationHelper(Context context) {
        this.context = context;
    }

    public static boolean isAppInBackground(Context context) {
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo();
        ActivityManager.getMyMemoryState(process);
        // Any importance other than IMPORTANCE_FOREGROUND, such as a visible or cached process,
        // counts as background.
        return process.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
    }

    public void playNotificationSound() {
        RingtoneManager.getRingtone(context, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)).play();
    }

    public void showNotification(String title, String content, String time, Intent intent) {
        show(title, content, time, intent, null);
    }

    public void showImageNotification(String title, String content, String time, Intent intent, String imageURL) {
        Bitmap picture = null;
        // Fetches the image on the calling thread. Any failure, or a stream that doesn't decode,
        // leaves picture null, and the notification goes out without it.
        try (InputStream in = new URL(imageURL).openStream()) {
            picture = BitmapFactory.decodeStream(in);
        } catch (Exception e) {
        }
        show(title, content, time, intent, picture);
    }

    private void show(String title, String content, String time, Intent intent, Bitmap picture) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel that already exists is allowed, so this runs on every post; its
            // id must match the builder's.
            manager.createNotificationChannel(new NotificationChannel("promos", "Promos", NotificationManager.IMPORTANCE_DEFAULT));
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "promos")
                .setSmallIcon(R.drawable.ic_launcher).setContentTitle(title).setContentText(content).setSubText(time)
                .setAutoCancel(true).setContentIntent(PendingIntent.getActivity(context, 0, intent,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        if (picture != null) {
            builder.setStyle(new NotificationCompat.BigPictureStyle().bigPicture(picture));
        }
        // The millisecond clock cut to int gives each post its own id, so a new promo doesn't
        // replace an earlier one.
        manager.notify((int) System.currentTimeMillis(), builder.build());
    }
}
