/*
 * Turns a feed's XML text into a raw List of items by running a SAX reader with a feed-specific
 * handler. parseNews and parseNotifications only pick the handler and share the parsing path. Any
 * failure is logged and yields null instead of an exception, so callers must handle a null list.
 */
package com.landania.android.phosphore.f;

import android.util.Log;

import java.io.StringReader;
import java.util.List;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class FeedParser {
	private SAXParserFactory factory = SAXParserFactory.newInstance();
	
	private List parse(FeedHandler handler, String feed) {
		try {
			// The handlers match on localName, which SAX fills only when namespace processing is
			// on.
			factory.setNamespaceAware(true);
			SAXParser parser = factory.newSAXParser();
			XMLReader reader = parser.getXMLReader();
			try {
				reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
				reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			} catch (SAXException e) {
				// Parser does not support these features; it goes on with its defaults
			}
			reader.setContentHandler(handler);
            InputSource inputSource = new InputSource(new StringReader(feed));
            inputSource.setEncoding("UTF-8");
            reader.parse(inputSource);
		} catch(Exception e){
			Log.e(getClass().getName(), "Error in parsing", e);
			return null;
		}
		// Each public method builds a fresh handler, so the list returned here holds only this
		// parse's items.
		return handler.getItems();
	}
	
	public List parseNews(String feed) {
		return parse(new NewsFeedHandler(), feed);
	}
	
	public List parseNotifications(String feed) {
		return parse(new NotificationFeedHandler(), feed);
	}
}
