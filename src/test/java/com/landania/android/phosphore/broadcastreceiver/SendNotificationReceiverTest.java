/*
 * Calls SendNotificationReceiver.onReceive directly with an event in the intent, then reads the
 * posted notification back from the shadow NotificationManager.
 */
package com.landania.android.phosphore.broadcastreceiver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.landania.android.phosphore.e.NotificationEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SendNotificationReceiverTest {

    @Test
    public void postsTheEventsLabelUnderTheEventsId() {
        Context context = RuntimeEnvironment.getApplication();
        NotificationEvent event = new NotificationEvent();
        event.setLabel("Les oraux commencent demain.");

        // The event must travel under the key "EXTRA_NOTIFICATIONEVENT".
        new SendNotificationReceiver().onReceive(context, new Intent().putExtra("EXTRA_NOTIFICATIONEVENT", event));

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification is looked up by the event's own id, which this test never sets. So the
        // id's default value must be the one the receiver posts under.
        Notification notification = shadowOf(manager).getNotification(event.getEventId());
        assertEquals("Les oraux commencent demain.", shadowOf(notification).getContentText().toString());
        // The title is fixed, and only the text comes from the event.
        assertEquals("Phosphore", shadowOf(notification).getContentTitle().toString());
    }
}
