package com.landania.android.phosphore.h;

import com.android.volley.toolbox.HurlStack;
import com.squareup.okhttp.OkHttpClient;

import java.net.HttpURLConnection;
import java.net.URL;

public class ClientHttpStack extends HurlStack {
	private final OkHttpClient client;

	/**
	 * Each stack built this way creates its own OkHttpClient. Pass one to the other constructor to share it
	 * across stacks.
	 */
	public ClientHttpStack() {
		this(new OkHttpClient());
	}

	/**
	 * Create a new HTTP stack with a custom Client instance.
	 *
	 * @param client
	 *            Client instance to perform web requests with. Cannot be null.
	 */
	public ClientHttpStack(OkHttpClient client) {
		if (client == null) {
			throw new NullPointerException("Client must not be null.");
		}
		this.client = client;
	}

	@Override
	protected HttpURLConnection createConnection(URL url) {
		return client.open(url);
	}

}
