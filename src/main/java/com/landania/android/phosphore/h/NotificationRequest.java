package com.landania.android.phosphore.h;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.landania.android.phosphore.f.FeedParser;
import com.landania.android.volleyball.e.d;
import com.landania.android.volleyball.j;

import java.util.List;

public class NotificationRequest extends d {

	public NotificationRequest(com.landania.android.volleyball.f.b listener,
			Response.ErrorListener errorListener) {
		super(0, "http://feeds.example/iphoneXml/notifications.php", listener, errorListener);
	}

	@Override
	protected j a(NetworkResponse response) {
		List items = null;
		j returnedResponse = null;
		try {
			// Same handling as NewsRequest: the body is decoded as UTF-8, a null parser result is
			// passed through, and any thrown exception is wrapped instead of propagated.
			items = new FeedParser().parseNotifications(new String(response.data, "UTF-8"));
			returnedResponse = j.a(items, HttpHeaderParser.parseCacheHeaders(response));
		} catch (Exception e) {
			returnedResponse = com.landania.android.volleyball.j.a(new ParseError(e));
		}
		return returnedResponse;
	}
}
