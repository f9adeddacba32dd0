/*
 * Background service that downloads the notification events and schedules one wake-up alarm per
 * event. Each alarm broadcasts to SendNotificationReceiver with its event attached. It skips all
 * work while the last successful download is under 30 days old. It blocks its worker thread on a
 * Volley future, cancels the alarms it scheduled last time by their request codes, then schedules
 * the new ones. Two preferences carry state between runs: the last check time and the request-code
 * counter.
 */
package com.landania.android.phosphore.service;

import android.app.AlarmManager;
import android.app.IntentService;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.android.volley.toolbox.RequestFuture;
import com.landania.android.phosphore.Application;
import com.landania.android.phosphore.broadcastreceiver.SendNotificationReceiver;
import com.landania.android.phosphore.e.NotificationEvent;
import com.landania.android.phosphore.g.AppLog;
import com.landania.android.phosphore.g.PrefsCommitter;
import com.landania.android.phosphore.h.NotificationRequest;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class RegisterNotificationEventsService extends IntentService {
	/**
	 * Default shared preferences, set in onCreate before any intent is handled.
	 */
	private SharedPreferences preferences;
	
	public RegisterNotificationEventsService() {
		super("RegisterNotificationEventsService");
	}

	private void scheduleNotificationEvents() {
		//Once a month
		long currentTimeMs = new Date().getTime();
		// 30 days is 2,592,000,000 ms, which the 30L keeps in long arithmetic beyond int range.
		// With no stored value the last check counts as 0, so the first run always downloads.
		if (preferences.getLong("NOTIFICATIONS_LAST_CHECK_MS_PREFKEY", 0L) + 30L * 24 * 60 * 60 * 1000 >= currentTimeMs) {
			AppLog.logDebug("Notification events downloaded less than 1 month ago");
			return;
		}
		
		List items;
		// The future serves as both success and error listener, so get() below blocks until either
		// arrives. IntentService runs onHandleIntent on a worker thread, so this does not block
		// the main thread.
		RequestFuture response = RequestFuture.newFuture();
		NotificationRequest request = new NotificationRequest(response, response);
		request.setTag("notification events request tag");
		// Drops any earlier request with this tag still in the queue before adding the new one.
		Application.getRequestQueue().cancelAll("notification events request tag");
		Application.getRequestQueue().add(request);
		try {
			items = (List) response.get();
		} catch (Exception e) {
			AppLog.logException("Error notification events request", e);
			return;
		}
		
		if (items == null || items.isEmpty()) {
			AppLog.logDebugFormat("Notification events from request null or empty %s", items);
			return;
		}
		
		AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
		Calendar calendar = Calendar.getInstance();
		
		Intent intent = new Intent(this, SendNotificationReceiver.class);
		//Cancel old scheduled events
		int oldAlarmRequestId = preferences.getInt("NOTIFICATIONS_LAST_ALARM_REQUEST_ID_PREFKEY", 0);
		// Rebuilds each earlier PendingIntent from the same receiver intent and request codes 1 to
		// the stored value. The stored value is one past the last code used: three events use
		// codes 1, 2 and 3 and store 4, so the loop also tries code 4.
		for (int id = 1; id <= oldAlarmRequestId; id++) {
			PendingIntent pendingIntent = PendingIntent.getBroadcast(this, id, intent, PendingIntent.FLAG_UPDATE_CURRENT);
			alarmManager.cancel(pendingIntent);
		}
		
		//Schedule new events and remember result for next time
		int requestId = 1;
		for (NotificationEvent event : (List<NotificationEvent>) items) {
			// The same Intent is reused. A distinct request code per event keeps each
			// PendingIntent separate, and each one keeps the extra set just before it.
			intent.putExtra("EXTRA_NOTIFICATIONEVENT", event);
			PendingIntent pendingIntent = PendingIntent.getBroadcast(this, requestId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
			// Only year, month, day, hour and minute are set. Seconds and milliseconds keep the
			// values Calendar.getInstance took from the current time.
			calendar.set(event.getYear(), event.getMonth(), event.getDay(), event.getHour(), 0);
			alarmManager.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);
			requestId++;
		}
		// Saved only after a download with events, so a failed or empty download leaves the old
		// check time and is retried on the next run.
		PrefsCommitter.commit(preferences.edit()
				.putInt("NOTIFICATIONS_LAST_ALARM_REQUEST_ID_PREFKEY", requestId)
				.putLong("NOTIFICATIONS_LAST_CHECK_MS_PREFKEY", currentTimeMs));
		AppLog.logDebugFormat("Registration of %d notification events done", items.size());
	}
	
	@Override
	public void onCreate() {
		super.onCreate();
		preferences = PreferenceManager.getDefaultSharedPreferences(this);
	}
	
	@Override
	protected void onHandleIntent(Intent intent) {
		scheduleNotificationEvents();
	}
}
