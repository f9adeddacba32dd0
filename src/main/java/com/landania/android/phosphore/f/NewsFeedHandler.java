/*
 * Builds NewsItem objects from SAX events. An item start tag opens a new object, and picture start
 * tags copy their url attribute into it. The title, summary and content end tags copy the text
 * gathered since the last start tag. The closing item tag appends the object to the inherited
 * items list.
 */
package com.landania.android.phosphore.f;

import org.xml.sax.Attributes;

import com.landania.android.phosphore.e.NewsItem;

public class NewsFeedHandler extends FeedHandler {

	@Override
	public void endElement(String uri, String localName, String qName) {
		// Text elements outside any item are ignored.
		if (currentItem == null) return;
		
		if (localName.equalsIgnoreCase("title")) {
			((NewsItem) currentItem).setTitle(currentText);
		} else if (localName.equalsIgnoreCase("summary")) {
			((NewsItem) currentItem).setSummary(currentText);
		} else if (localName.equalsIgnoreCase("content")) {
			((NewsItem) currentItem).setContent(currentText);
		} else if (localName.equalsIgnoreCase("item")) {
			items.add(currentItem);
			currentItem = null;
		}
	}

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) {
		if (localName.equalsIgnoreCase("item")) {
			currentItem = new NewsItem();
		} else if (localName.equalsIgnoreCase("big_picture")) {
			((NewsItem) currentItem).setBigPictureUrl(attributes.getValue("url"));
		} else if (localName.equalsIgnoreCase("picture")) {
			((NewsItem) currentItem).setPictureUrl(attributes.getValue("url"));
		}
		// Cleared on every start tag, so text from an earlier element never prefixes the next one.
		currentText = null;
	}
}
