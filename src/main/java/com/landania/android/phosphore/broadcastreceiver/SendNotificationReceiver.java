/*
 * Turns a broadcast that carries a NotificationEvent into a system notification. The notification
 * shows the app name as its title and the event label as both its short and expanded text. The
 * event id serves as the notification id, so a later event with the same id replaces the
 * notification already shown instead of adding another.
 */
package com.landania.android.phosphore.broadcastreceiver;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;

import com.landania.android.phosphore.R;
import com.landania.android.phosphore.e.NotificationEvent;
import com.landania.android.phosphore.g.AppLog;

public class SendNotificationReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        AppLog.logDebug("Send notification receiver");

        final Bundle extras = intent.getExtras();
        // The intent must carry extras with a NotificationEvent under this key; otherwise a
        // NullPointerException is thrown before anything is posted.
        final NotificationEvent event = (NotificationEvent) extras.get("EXTRA_NOTIFICATIONEVENT");

        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);


        NotificationCompat.Builder builder = new NotificationCompat.Builder(context).setSmallIcon(R.drawable.ic_launcher)
                .setContentTitle(context.getString(R.string.app_name))
                .setStyle(new NotificationCompat.BigTextStyle()
                        .bigText(event.getLabel()))
                .setContentText(event.getLabel())
                        // Automatically dismiss the notification when it is touched.
                .setAutoCancel(true);
        notificationManager.notify(
                event.getEventId(),
                builder.build());
    }
}
