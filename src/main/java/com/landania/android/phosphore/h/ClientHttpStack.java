package com.landania.android.phosphore.h;

import com.a.a.a.k;
import com.b.a.p;

import java.net.HttpURLConnection;
import java.net.URL;

public class ClientHttpStack extends k {
	private final p client;

	/**
	 * Each stack built this way creates its own p. Pass one to the other constructor to share it
	 * across stacks.
	 */
	public ClientHttpStack() {
		this(new p());
	}

	/**
	 * Create a new HTTP stack with a custom Client instance.
	 *
	 * @param client
	 *            Client instance to perform web requests with. Cannot be null.
	 */
	public ClientHttpStack(p client) {
		if (client == null) {
			throw new NullPointerException("Client must not be null.");
		}
		this.client = client;
	}

	@Override
	protected HttpURLConnection a(URL url) {
		return client.a(url);
	}

}
