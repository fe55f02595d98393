/*
 * Handles Firebase Cloud Messaging callbacks for the app. When an incoming message carries a
 * notification payload, onMessageReceived passes its title, body and image URL to
 * sendNotification. That method shows a system notification which opens MainActivity when tapped,
 * and it first tries to fetch the image as a large icon. Messages that carry only data produce log
 * output and nothing else. A refreshed registration token is logged and handed to
 * sendRegistrationToServer.
 */
package com.bramerel.collage.familyphoto.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.bramerel.collage.familyphoto.MainActivity;
import com.bramerel.collage.familyphoto.R;
import com.squareup.picasso.Picasso;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "MyFirebaseMsgService";

    @Override
    public void onNewToken(String token) {
        Log.e(TAG, "Refreshed token: " + token);

        sendRegistrationToServer(token);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.e(TAG, "onMessageReceived: "+remoteMessage+"  "
                + (remoteMessage.getNotification() != null ? remoteMessage.getNotification().getBody() : null));

        // Messages without a notification block, such as data-only messages, are ignored here.
        if (remoteMessage.getNotification() != null) {
            sendNotification(remoteMessage.getNotification().getTitle(),
                    remoteMessage.getNotification().getBody(),String.valueOf(remoteMessage.getNotification().getImageUrl()));

            Log.e(TAG, "Message Notification Body: " + remoteMessage.getNotification().getBody());
        }
    }

    private void sendRegistrationToServer(String token) {
    }

    private void handleNow() {
        Log.d(TAG, "Short lived task is done.");
    }

    /**
     * Create and show a simple notification containing the received FCM message.
     */
    private void sendNotification(String messageTitle, String messageBody ,String url) {
        Intent intent = new Intent(this, MainActivity.class);
        // If MainActivity is already in the task, the activities above it are closed instead of
        // stacking a second copy on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // FLAG_ONE_SHOT lets this intent fire only once; API 31+ requires FLAG_IMMUTABLE or FLAG_MUTABLE.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0 /* Request code */, intent,
                PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
        // The builder and the channel below must use the same ID, or the notification will not
        // appear on Android 8.0 and later.
        String channelId = "photoCollageEditor";
        Uri defaultSoundUri= RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(this, channelId)
                        .setSmallIcon(R.mipmap.icon)  //a resource for your custom small icon
                        .setContentTitle(messageTitle) //the "title" value you sent in your notification
                        .setContentText(messageBody) //ditto
                        .setAutoCancel(true)  //dismisses the notification on click
                        .setSound(defaultSoundUri)
                        .setContentIntent(pendingIntent);

        NotificationManager mNotificationManager = (NotificationManager)
                getSystemService(NOTIFICATION_SERVICE);

        // Since android Oreo notification channel is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(channelId,
                    getString(R.string.app_name),
                    NotificationManager.IMPORTANCE_DEFAULT);
            // Runs on every notification, but creating a channel whose ID already exists does not
            // add a duplicate.
            mNotificationManager.createNotificationChannel(channel);
        }

        try {
            // Picasso's get() is a blocking download that waits until the bitmap arrives, scaled
            // to 250x250, or fails. Any failure is caught, so the notification is still posted,
            // just without the large icon.
            Bitmap bitmap = Picasso.get().load(url).resize(250,250).get();
            notificationBuilder.setLargeIcon(bitmap);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Notification notification = notificationBuilder.build();
        // The fixed ID 0 means each new message replaces the notification that is already showing
        // instead of adding another.
        mNotificationManager.notify(0, notification);
    }
}
