package com.landania.android.phosphore.f;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.helpers.DefaultHandler;

public abstract class FeedHandler extends DefaultHandler {
	protected String currentText;
	private String rawText;
	protected Object currentItem;
	protected List items = new ArrayList();
	
	public List getItems() {
		return items;
	}
	
	/**
	 * SAX may deliver one text node in several chunks, so the chunks are appended untrimmed and
	 * currentText holds their trimmed whole until a start tag resets it.
	 */
	@Override
	public void characters(char[] ch, int start, int length) {
		String text = new String(ch, start, length);
		if (currentText != null) {
			rawText += text;
		} else {
			rawText = text;
		}
		currentText = rawText.trim();
	}
}
