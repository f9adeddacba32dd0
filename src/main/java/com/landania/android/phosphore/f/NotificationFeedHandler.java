/*
 * Builds NotificationEvent objects from SAX events. A Notification start tag opens one. The end
 * tags libelle, jour, mois, annee and heure set its label, day, month, year and hour. The closing
 * Notification tag adds it to the inherited items list.
 */
package com.landania.android.phosphore.f;

import org.xml.sax.Attributes;

import com.landania.android.phosphore.e.NotificationEvent;
import com.landania.android.phosphore.g.AppLog;

public class NotificationFeedHandler extends FeedHandler {

	@Override
	public void endElement(String uri, String localName, String qName) {
		if (currentItem == null) return;
		
		try {
			if (localName.equalsIgnoreCase("libelle")) {
				((NotificationEvent) currentItem).setLabel(currentText);
			} else if (localName.equalsIgnoreCase("jour")) {
				((NotificationEvent) currentItem).setDay(Integer.parseInt(currentText));
			} else if (localName.equalsIgnoreCase("mois")) {
				((NotificationEvent) currentItem).setMonth(Integer.parseInt(currentText));
			} else if (localName.equalsIgnoreCase("annee")) {
				((NotificationEvent) currentItem).setYear(Integer.parseInt(currentText));
			} else if (localName.equalsIgnoreCase("heure")) {
				((NotificationEvent) currentItem).setHour(Integer.parseInt(currentText));
			} else if (localName.equalsIgnoreCase("Notification")) {
				items.add(currentItem);
				currentItem = null;
			}
		} catch (Exception e) {
			// A value that fails Integer.parseInt is logged and only that field is skipped. This
			// includes null text from an empty element. The field keeps its default 0, and the
			// event is still added when its Notification tag closes.
			AppLog.logException("Error parsing notification events from xml", e);
		}
	}

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) {
		if (localName.equalsIgnoreCase("Notification")) {
			currentItem = new NotificationEvent();
		}
		currentText = null;
	}
}
