/*
 * Feeds small XML strings straight to FeedParser and checks the raw lists it returns: NewsItems
 * from parseNews and NotificationEvents from parseNotifications. A document that does not close
 * gives null.
 */
package com.landania.android.phosphore.f;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.landania.android.phosphore.e.NewsItem;
import com.landania.android.phosphore.e.NotificationEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FeedParserTest {

    @Test
    public void readsEachItemWithItsFieldsAndPictures() {
        // The title outside any item must be ignored, the &amp; entity decoded and the CDATA
        // content kept as raw HTML. Both picture URLs come from url attributes, and TITLE is read
        // like title.
        List items = new FeedParser().parseNews("<items><title>outside</title>"
                + "<item><title>One</title><summary>S &amp; 1</summary><content><![CDATA[<p>C1</p>]]></content>"
                + "<big_picture url=\"http://feeds.example/b1.png\"/><picture url=\"http://feeds.example/p1.png\"/></item>"
                + "<item><TITLE>Two</TITLE></item></items>");

        assertEquals(2, items.size());
        NewsItem first = (NewsItem) items.get(0);
        assertEquals("One", first.getTitle());
        assertEquals("S & 1", first.getSummary());
        assertEquals("<p>C1</p>", first.getContent());
        assertEquals("http://feeds.example/b1.png", first.getBigPictureUrl());
        assertEquals("http://feeds.example/p1.png", first.getPictureUrl());
        assertEquals("Two", ((NewsItem) items.get(1)).getTitle());
    }

    @Test
    public void readsNotificationsAndKeepsAnEventWithABadNumber() {
        // Notification fields come from the libelle, jour, mois, annee and heure tags, each number
        // parsed as an int.
        List events = new FeedParser().parseNotifications("<Notifications>"
                + "<Notification><libelle>Rendu</libelle><jour>3</jour><mois>4</mois><annee>2030</annee><heure>9</heure></Notification>"
                + "<Notification><libelle>Oral</libelle><jour>x</jour></Notification></Notifications>");

        assertEquals(2, events.size());
        NotificationEvent event = (NotificationEvent) events.get(0);
        assertEquals("Rendu", event.getLabel());
        assertEquals(3, event.getDay());
        assertEquals(4, event.getMonth());
        assertEquals(2030, event.getYear());
        assertEquals(9, event.getHour());
        // The unparsable jour leaves the day at 0, and the event stays in the list.
        assertEquals(0, ((NotificationEvent) events.get(1)).getDay());
    }

    @Test
    public void malformedFeedGivesNull() {
        // Unclosed elements give null rather than an empty list, so callers must check for null.
        assertNull(new FeedParser().parseNews("<items><item>"));
    }
}
