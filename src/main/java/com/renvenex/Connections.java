package com.renvenex;

import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Talks to the online score table.
 */
public class Connections {
	
	/**
	 * A plain GET that returns the body as read; any failure, an answer other than 200 OK
	 * included, throws.
	 */
	public static String executeHttpGet(String url) throws Exception {
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		try {
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK)
				throw new IOException("Answer " + connection.getResponseCode() + " from " + url);
			StringBuilder body = new StringBuilder();
			InputStreamReader in = new InputStreamReader(connection.getInputStream(), "UTF-8");
			int c = in.read();
			while (c != -1) {
				body.append((char) c);
				c = in.read();
				}
			in.close();
			return body.toString();
			} finally {
			connection.disconnect();
			}
	}
}
