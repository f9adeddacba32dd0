/*
 * Tests RegisterNotificationEventsService under Robolectric against a local FeedServer that
 * answers the notifications feed from a temporary folder. Each test copies a feed into that folder
 * with serve(), runs the service with run(), and where it can waits for the request-id commit
 * before reading the shadow AlarmManager and the default SharedPreferences. Together they check
 * one RTC_WAKEUP alarm per event, no download soon after a check, replacement of older alarms, and
 * no change after a failed or empty download.
 */
package com.landania.android.phosphore.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.landania.android.phosphore.MainLooper;
import com.landania.android.phosphore.broadcastreceiver.SendNotificationReceiver;
import com.landania.android.phosphore.e.NotificationEvent;

import feedserver.FeedServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class RegisterNotificationEventsServiceTest {

    /**
     * Used to move the last check 31 days back, far enough that the next run downloads again.
     */
    private static final long DAY_MS = 24L * 60 * 60 * 1000;

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private FeedServer server;

    private SharedPreferences preferences;

    private ShadowAlarmManager alarms;

    @Before
    public void setUp() throws Exception {
        // use() points the JVM's HTTP proxy at this server, so it must run before the service
        // makes its first request.
        server = FeedServer.start(folder.getRoot()).use();
        Context context = RuntimeEnvironment.getApplication();
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
        alarms = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private void serve(String notifications) throws Exception {
        // The server reads notifications.xml on every request, so replacing it switches the feed
        // between two runs of one test.
        Files.copy(new File(notifications).toPath(), new File(folder.getRoot(), "notifications.xml").toPath(),
                StandardCopyOption.REPLACE_EXISTING);
    }

    /** Runs the service's work on a worker thread, as IntentService does. */
    private void run() throws Exception {
        // Only onCreate runs here; onHandleIntent is then called directly, not through
        // onStartCommand.
        RegisterNotificationEventsService service = Robolectric.buildService(RegisterNotificationEventsService.class).create().get();
        Thread worker = new Thread(() -> service.onHandleIntent(new Intent()));
        worker.start();
        MainLooper.runUntil(() -> !worker.isAlive());
    }

    /** Waits for the off-thread commit of the next alarm request id. */
    private void awaitCommit(int requestId) throws Exception {
        // The stored value is one past the last request code: two events get codes 1 and 2 and
        // store 3, and a later run with one event stores 2, so codes restart from 1 on each run.
        MainLooper.runUntil(() -> preferences.getInt("NOTIFICATIONS_LAST_ALARM_REQUEST_ID_PREFKEY", 0) == requestId);
    }

    private static long at(int year, int month, int day, int hour) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month, day, hour, 0);
        // Calendar.set keeps the current seconds and milliseconds and counts months from 0 (2 is
        // March), so the result is whole minutes, compared with trigger times divided the same
        // way.
        return calendar.getTimeInMillis() / 60000;
    }

    @Test
    public void firstRunSchedulesEachEventAndAnotherWithinThirtyDaysDownloadsNothing() throws Exception {
        serve("stubs/feeds/notifications.xml");
        long before = System.currentTimeMillis();
        run();
        awaitCommit(3);

        List<ShadowAlarmManager.ScheduledAlarm> scheduled = alarms.getScheduledAlarms();
        assertEquals(2, scheduled.size());
        long[] expected = {at(2030, 2, 14, 9), at(2030, 4, 2, 18)};
        for (int i = 0; i < 2; i++) {
            // getNextScheduledAlarm takes the earliest alarm off the shadow's list, so expected
            // must be in ascending order.
            ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
            assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
            assertEquals(expected[i], alarm.getTriggerAtMs() / 60000);
            Intent intent = shadowOf(alarm.operation).getSavedIntent();
            assertEquals(SendNotificationReceiver.class.getName(), intent.getComponent().getClassName());
            assertTrue(intent.getSerializableExtra("EXTRA_NOTIFICATIONEVENT") instanceof NotificationEvent);
            // Request codes follow trigger order, starting from 1.
            assertEquals(i + 1, shadowOf(alarm.operation).getRequestCode());
        }
        long checked = preferences.getLong("NOTIFICATIONS_LAST_CHECK_MS_PREFKEY", 0);
        // The check time is written during the run, so it lies between the times read before and
        // after.
        assertTrue(checked >= before && checked <= System.currentTimeMillis());

        int requests = server.requests.get();
        run();
        // An unchanged request count shows the second run downloaded nothing, because the last
        // check was just made.
        assertEquals(requests, server.requests.get());
    }

    @Test
    public void laterRunCancelsTheEarlierAlarms() throws Exception {
        serve("stubs/feeds/notifications.xml");
        run();
        awaitCommit(3);
        // commit() writes synchronously, so the next run already sees the check as 31 days old.
        preferences.edit().putLong("NOTIFICATIONS_LAST_CHECK_MS_PREFKEY", System.currentTimeMillis() - 31 * DAY_MS).commit();
        serve("src/test/resources/one-notification.xml");
        run();
        awaitCommit(2);

        // Only the new event's alarm remains, so the first run's two alarms were cancelled, not
        // kept beside it.
        assertEquals(1, alarms.getScheduledAlarms().size());
        assertEquals(at(2031, 0, 5, 8), alarms.peekNextScheduledAlarm().getTriggerAtMs() / 60000);
    }

    @Test
    public void failedOrEmptyDownloadLeavesAlarmsAndPreferences() throws Exception {
        serve("stubs/feeds/notifications.xml");
        run();
        awaitCommit(3);
        // A check time of 1 makes the next runs download; the snapshot taken after it shows any
        // rewrite of that time.
        preferences.edit().putLong("NOTIFICATIONS_LAST_CHECK_MS_PREFKEY", 1L).commit();
        Map<String, ?> saved = preferences.getAll();

        // With the file gone the server answers 404.
        new File(folder.getRoot(), "notifications.xml").delete();
        run();
        // No request-id commit is expected here, so a fixed wait gives any off-thread write time
        // to land before the comparison.
        Thread.sleep(100);
        assertEquals(saved, preferences.getAll());
        assertEquals(2, alarms.getScheduledAlarms().size());

        // A feed with no events must leave the old alarms and preferences as they were.
        serve("src/test/resources/no-notification.xml");
        run();
        Thread.sleep(100);
        assertEquals(saved, preferences.getAll());
        assertEquals(2, alarms.getScheduledAlarms().size());
    }
}
