/*
 * Volley request for one news category. It fetches that category's feed URL and parses the body
 * into a List of NewsItem objects. Through the CachedRequest hooks, writeCache stores a list in
 * EntityRepository under the category, and readCache loads the stored list for that category back.
 */
package com.landania.android.phosphore.h;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.landania.android.phosphore.database.EntityRepository;
import com.landania.android.phosphore.e.FluxCategory;
import com.landania.android.phosphore.f.FeedParser;
import com.landania.android.phosphore.g.AppLog;
import com.landania.android.volley.CachedRequest;
import com.landania.android.volley.CachedResponseListener;

import java.util.List;

public class NewsRequest extends CachedRequest {
	
	private FluxCategory category = null;
	
	public NewsRequest(CachedResponseListener listener,
			Response.ErrorListener errorListener, FluxCategory category) {
		// Method 0 is GET in Volley's Request.Method constants.
		super(0, category.buildUrl(), listener, errorListener);
		this.category = category;
		AppLog.logDebugFormat("url = %s", category.buildUrl());
	}

	@Override
	protected Response<Object> parseResponse(NetworkResponse response) {
		List items = null;
		Response<Object> returnedResponse = null;
		try {
			// The body is decoded as UTF-8 whatever the response headers say. parseNews returns
			// null on bad XML rather than throwing, so a success response can carry a null list.
			items = new FeedParser().parseNews(new String(response.data, "UTF-8"));
			returnedResponse = Response.success(items, HttpHeaderParser.parseCacheHeaders(response));
		} catch (Exception e) {
			returnedResponse = Response.error(new ParseError(e));
		}
		return returnedResponse;
	}
	
	public void cacheNews(List items) {
		EntityRepository.replaceEntities(items, category);
	}
	
	@Override
	public void writeCache(Object response) {
		cacheNews((List) response);
	}
	
	protected List loadCachedNews() {
		return EntityRepository.queryByCategory(category);
	}
	
	@Override
	protected Object readCache() {
		return loadCachedNews();
	}
}
