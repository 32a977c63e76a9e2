/*
 * Receives push messages, takes a title and body from each message's data payload and posts them
 * as a single system notification that opens the Splash activity. The target screen is picked from
 * words in the title. onMessageReceived fills the title and body fields and hands them to
 * Notification, which sets up the channel, text style, icons and tap action before posting.
 * onNewToken stores each refreshed registration token through SharedPrefsUtils.
 */
package com.allelia.salemmtcekm.fcm;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.app.TaskStackBuilder;
import androidx.core.content.ContextCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.allelia.salemmtcekm.R;
import com.allelia.salemmtcekm.activities.Splash;
import com.allelia.salemmtcekm.util.SharedPrefsUtils;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    /**
     * title and body live on the service instance, starting as empty strings, so a message that
     * lacks either key reuses the value left by the previous message this instance handled.
     */
    private int flag = 0;
    private String title = "";
    private String body = "";

    private String TAG = "MyFirebaseMessagingService";


    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.d(TAG, "From: " + remoteMessage.getFrom());


        // Title and body come from the data payload.
        if (remoteMessage.getData().get("title") != null) {
            title = remoteMessage.getData().get("title");
        }
        if (remoteMessage.getData().get("body") != null) {
            body = remoteMessage.getData().get("body");
        }
        Notification(title, body);


    }

    /**
     * Posts under the fixed id 0 on the channel id "default" that the builder also uses, so each
     * new message replaces a notification still showing instead of stacking beside it.
     */
    private void Notification(String ContentTitle, String ContentText) {

        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from Android O; on older versions the builder's channel id has no
        // effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel1 = new NotificationChannel("default",
                    "default",
                    NotificationManager.IMPORTANCE_HIGH);
            manager.createNotificationChannel(channel1);
        }

        NotificationCompat.BigTextStyle bigStyle = new NotificationCompat.BigTextStyle();
        bigStyle.bigText(ContentText);
        bigStyle.setBigContentTitle(ContentTitle);
        bigStyle.setSummaryText(ContentText);

        Bitmap icon = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);

        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this, "default")
                .setSmallIcon(R.drawable.noti)
                .setAutoCancel(true)
                .setLargeIcon(icon)
                .setContentTitle(ContentTitle) // title for notification
                .setStyle(bigStyle)
                .setTicker(ContentTitle)
                .setPriority(Notification.PRIORITY_DEFAULT)
                .setVibrate(new long[]{0, 100, 50, 100})
                .setColor(ContextCompat.getColor(this, R.color.colorPrimary))
                .setLights(-6348447, 300, 100)
                .setPriority(Notification.PRIORITY_DEFAULT)
                .setDefaults(Notification.DEFAULT_SOUND)
                .setContentText(ContentText);

        Intent resultIntent;

        // The checks run in order on the lowercased title and the first match wins: "Prayer
        // meeting announcement" opens the announcement screen, and a title with none of the three
        // words opens Splash with no screen extra.
        if (ContentTitle.toLowerCase().contains("announcement")) {
            resultIntent = new Intent(this, Splash.class).putExtra("screen", "announcement");
        } else if (ContentTitle.toLowerCase().contains("obituary")) {
            resultIntent = new Intent(this, Splash.class).putExtra("screen", "obituary");
        } else if (ContentTitle.toLowerCase().contains("prayer")) {
            resultIntent = new Intent(this, Splash.class).putExtra("screen", "prayer");
        } else {
            resultIntent = new Intent(this, Splash.class);
        }

        // Adding Splash's parent stack before the intent gives the opened activity a back stack.
        // Request code 0 with FLAG_UPDATE_CURRENT makes each later notification overwrite the
        // extras of the existing pending intent.
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
        stackBuilder.addParentStack(Splash.class);
        stackBuilder.addNextIntent(resultIntent);
        PendingIntent resultPendingIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);

        mBuilder.setContentIntent(resultPendingIntent);
        manager.notify(0, mBuilder.build());
    }

    @Override
    public void onNewToken(String token) {
        Log.d(TAG, "Refreshed token: " + token);

        // Store the token locally.
        SharedPrefsUtils.setFcm(getApplicationContext(), token);
    }
}
