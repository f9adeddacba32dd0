/*
 * Volley GET request for the notifications feed, parsing the body into a List of NotificationEvent
 * objects. It has no cache hooks. RegisterNotificationEventsService waits on it through a
 * RequestFuture.
 */
package com.landania.android.phosphore.h;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.landania.android.phosphore.f.FeedParser;
import com.landania.android.volley.ListenerRequest;

import java.util.List;

public class NotificationRequest extends ListenerRequest {

	public NotificationRequest(Response.Listener listener,
			Response.ErrorListener errorListener) {
		super(0, "http://feeds.example/iphoneXml/notifications.php", listener, errorListener);
	}

	@Override
	protected Response<Object> parseResponse(NetworkResponse response) {
		List items = null;
		Response<Object> returnedResponse = null;
		try {
			// Decoded as UTF-8. A null list from the parser still becomes a success response,
			// which the service then treats like an empty list.
			items = new FeedParser().parseNotifications(new String(response.data, "UTF-8"));
			returnedResponse = Response.success(items, HttpHeaderParser.parseCacheHeaders(response));
		} catch (Exception e) {
			returnedResponse = Response.error(new ParseError(e));
		}
		return returnedResponse;
	}
}
