/*
 * Holds one parsed news entry: title, summary and content text, two picture URLs and a category.
 * NewsFeedHandler fills the text and picture fields while reading the feed. NewsRequest hands
 * lists of these to EntityRepository under the category it was requested for.
 */
package com.landania.android.phosphore.e;

import java.io.Serializable;

public class NewsItem implements Serializable {
	private String title;
	private long date;
	private String summary;
	private String content;
	/**
	 * Taken from the url attribute of a big_picture element, as pictureUrl is from a picture
	 * element. Either stays null when the item has no such element.
	 */
	private String bigPictureUrl;
	private String pictureUrl;
	private FluxCategory category;
	
	public String getTitle() {
		return title;
	}
	
	public void setDate(long date) {
		this.date = date;
	}
	
	public void setCategory(FluxCategory category) {
		this.category = category;
	}
	
	public void setTitle(String title) {
		this.title = title;
	}
	
	public String getSummary() {
		return summary;
	}
	
	public void setSummary(String summary) {
		this.summary = summary;
	}
	
	public String getContent() {
		return content;
	}
	
	public void setContent(String content) {
		this.content = content;
	}
	
	public String getBigPictureUrl() {
		return bigPictureUrl;
	}
	
	public void setBigPictureUrl(String bigPictureUrl) {
		this.bigPictureUrl = bigPictureUrl;
	}
	
	public String getPictureUrl() {
		return pictureUrl;
	}
	
	public void setPictureUrl(String pictureUrl) {
		this.pictureUrl = pictureUrl;
	}
	
	public FluxCategory getCategory() {
		return category;
	}
}
