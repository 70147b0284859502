/*
 * Posts one notification when this receiver gets a broadcast, with the app name as its title and
 * the intent's "title" extra as its body text. Tapping the notification opens MainActivity. On
 * Android O and later it first registers the "WellCare" channel at high importance; older versions
 * get high priority on the builder instead.
 */
package qa.wellcare.online.recevier;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import qa.wellcare.online.MainActivity;
import qa.wellcare.online.R;

public class NotificationReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {

        // Stays empty when the broadcast has no "title" extra, so the notification is then posted
        // with an empty body.
        String title = "";

        if(intent.getStringExtra("title") != null){
            title = intent.getStringExtra("title");
        }

        String text =  context.getResources().getString(R.string.app_name);
        Intent resultIntent = new Intent(context, MainActivity.class);
        resultIntent.setFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // Request code 0 with FLAG_UPDATE_CURRENT makes every broadcast reuse and refresh the same
        // PendingIntent.
        PendingIntent resultPendingIntent = PendingIntent.getActivity(context, 0, resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        final NotificationManager m = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);

        // Only read inside the O branch, where the N check has already set it to IMPORTANCE_HIGH.
        int importance = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            importance = NotificationManager.IMPORTANCE_HIGH;
        }

        NotificationCompat.Builder mBuilder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            // The channel's visible name is the app name. Creating it again on later broadcasts
            // keeps the channel that is already registered.
            NotificationChannel notificationChannel = new NotificationChannel("WellCare", text, importance);
            m.createNotificationChannel(notificationChannel);

            mBuilder = new NotificationCompat.Builder(context, "WellCare");
            mBuilder.setSmallIcon(R.drawable.notification);
            mBuilder.setLights(Color.RED, 300, 300);
            mBuilder.setChannelId("WellCare");

            mBuilder.setContentTitle(context.getString(R.string.app_name));

        } else {
            mBuilder = new NotificationCompat.Builder(context);
            mBuilder.setSmallIcon(R.drawable.notification);
            // Before O there are no channels, so the builder's priority takes the place of channel
            // importance.
            mBuilder.setPriority(NotificationCompat.PRIORITY_HIGH);
            mBuilder.setLights(Color.RED, 300, 300);

            mBuilder.setContentTitle(context.getString(R.string.app_name));

        }

        mBuilder.setContentIntent(resultPendingIntent);
        mBuilder.setDefaults(Notification.DEFAULT_LIGHTS | Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE);
        mBuilder.setContentText(title);
        mBuilder.setAutoCancel(true);
        // The id is fixed, so each broadcast replaces the previous notification instead of adding
        // another.
        int notificationId = 890;
        m.notify(notificationId, mBuilder.build());
    }
}
