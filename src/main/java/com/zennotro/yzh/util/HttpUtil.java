/*
 * Both request kinds go through open, which sets the method, timeouts, headers and the optional
 * identity header. They then go through send, which checks the status, reads the whole body as
 * UTF-8 and disconnects. GET builds its query string from the map; POST writes its body before
 * send asks for the response.
 */
package com.zennotro.yzh.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * The app's HTTP client: GET with URL-encoded parameters, POST with a UTF-8 body. Each call
 * returns the response body; a non-2xx status throws an IOException.
 */
public class HttpUtil {

	public static String get2(String url, Map<String, String> params, String userAgent, String contentType) throws IOException {
		return getWithIdentity(url, params, userAgent, contentType, null);
	}

	/**
	 * identity ("userId;token") goes in the x-zpms-identity header.
	 */
	public static String getWithIdentity(String url, Map<String, String> params, String userAgent, String contentType,
			String identity) throws IOException {
		StringBuilder query = new StringBuilder();
		if (params != null) {
			for (Map.Entry<String, String> e : params.entrySet()) {
				// Keys and values are form-encoded as UTF-8 and joined with &; a null value is
				// sent empty, so a=null gives "a=" and a value "x y" gives "x+y".
				query.append(query.length() == 0 ? "" : "&").append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
						.append(URLEncoder.encode(e.getValue() == null ? "" : e.getValue(), "UTF-8"));
			}
		}
		// A null or empty map leaves the URL as given, with no trailing ?.
		String full = query.length() == 0 ? url : url + "?" + query;
		return send(open(full, "GET", userAgent, contentType, identity));
	}

	public static String post2(String url, String body, String userAgent, String contentType) throws IOException {
		return postWithIdentity(url, body, userAgent, contentType, null);
	}

	public static String postWithIdentity(String url, String body, String userAgent, String contentType, String identity)
			throws IOException {
		HttpURLConnection conn = open(url, "POST", userAgent, contentType, identity);
		// Output must be enabled before getOutputStream; the body is fully written and closed
		// before send reads the status.
		conn.setDoOutput(true);
		OutputStream out = conn.getOutputStream();
		try {
			// A null body is sent as an empty one.
			out.write((body == null ? "" : body).getBytes("UTF-8"));
		} finally {
			out.close();
		}
		return send(conn);
	}

	private static HttpURLConnection open(String url, String method, String userAgent, String contentType, String identity)
			throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setRequestMethod(method);
		// 15 seconds to connect and 30 seconds per read, given in milliseconds.
		conn.setConnectTimeout(15000);
		conn.setReadTimeout(30000);
		conn.setRequestProperty("User-Agent", userAgent);
		conn.setRequestProperty("Content-Type", contentType);
		// Only the identity variants send this header; get2 and post2 pass null.
		if (identity != null) {
			conn.setRequestProperty("x-zpms-identity", identity);
		}
		return conn;
	}

	private static String send(HttpURLConnection conn) throws IOException {
		try {
			int status = conn.getResponseCode();
			// Any status outside 200 to 299 becomes an IOException naming the status and URL, and
			// the body is not read.
			if (status < 200 || status > 299) {
				throw new IOException("HTTP " + status + " from " + conn.getURL());
			}
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream buf = new ByteArrayOutputStream();
			byte[] block = new byte[8192];
			int len;
			// The body is copied in 8 KB blocks to end of stream and decoded once as UTF-8, so a
			// multi-byte character split across two blocks still decodes whole.
			while ((len = in.read(block)) != -1) {
				buf.write(block, 0, len);
			}
			in.close();
			return buf.toString("UTF-8");
		} finally {
			// Disconnect runs after a read and after the status exception alike.
			conn.disconnect();
		}
	}
}
