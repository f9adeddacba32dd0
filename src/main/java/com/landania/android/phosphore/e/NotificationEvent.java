/*
 * Carries one notification read from the notifications feed: a label plus the day, month, year and
 * hour it fires. RegisterNotificationEventsService passes these to Calendar.set, so month is read
 * as Calendar's zero-based month.
 */
package com.landania.android.phosphore.e;

import java.io.Serializable;

public class NotificationEvent implements Serializable {
	private int eventId;
	private String label;
	private int day;
	private int month;
	private int year;
	private int hour;

	public String getLabel() {
		return label;
	}
	
	public void setLabel(String label) {
		this.label = label;
	}
	
	public void setDay(int day) {
		this.day = day;
	}
	
	public int getDay() {
		return day;
	}
	
	public void setMonth(int month) {
		this.month = month;
	}
	
	public int getMonth() {
		return month;
	}
	
	public void setYear(int year) {
		this.year = year;
	}
	
	public int getYear() {
		return year;
	}
	
	public void setHour(int hour) {
		this.hour = hour;
	}
	
	public int getHour() {
		return hour;
	}
	
	public int getEventId() {
		return eventId;
	}
}
