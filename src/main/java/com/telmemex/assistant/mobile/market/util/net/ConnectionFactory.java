package com.telmemex.assistant.mobile.market.util.net;

import android.content.Context;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/** Opens the market's HTTP connections. */
public class ConnectionFactory {
	public static HttpURLConnection open(Context context, URL url) throws IOException {
		return (HttpURLConnection) url.openConnection();
	}
}
