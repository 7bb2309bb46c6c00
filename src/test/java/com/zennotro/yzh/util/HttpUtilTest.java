/*
 * Runs HttpUtil's GET and POST helpers against a local JDK HttpServer. Its /echo handler writes
 * back, space-separated, the method, raw query, User-Agent, Content-Type, x-zpms-identity header
 * and body, so each assertion reads exactly what was sent. A fresh server on a free port is made
 * before each test and stopped after it.
 */
package com.zennotro.yzh.util;

import static org.junit.Assert.assertEquals;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.util.LinkedHashMap;
import java.util.Map;

/** HttpUtil against a server on 127.0.0.1 that echoes what it got. */
public class HttpUtilTest {

	private HttpServer server;
	private String base;

	@Before
	public void start() throws IOException {
		// Port 0 lets the system pick a free port, which is read back into base below.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/echo", new HttpHandler() {
			@Override
			public void handle(HttpExchange ex) throws IOException {
				InputStream in = ex.getRequestBody();
				ByteArrayOutputStream body = new ByteArrayOutputStream();
				int b;
				while ((b = in.read()) != -1) {
					body.write(b);
				}
				// A missing query or header joins the reply as the text null.
				String reply = ex.getRequestMethod() + " " + ex.getRequestURI().getRawQuery() + " "
						+ ex.getRequestHeaders().getFirst("User-Agent") + " " + ex.getRequestHeaders().getFirst("Content-Type")
						+ " " + ex.getRequestHeaders().getFirst("x-zpms-identity") + " " + body.toString("UTF-8");
				byte[] bytes = reply.getBytes("UTF-8");
				// Paths ending in fail answer 500. The length is counted in bytes, because UTF-8
				// characters such as 张三 take more than one byte each.
				ex.sendResponseHeaders(ex.getRequestURI().getPath().endsWith("fail") ? 500 : 200, bytes.length);
				ex.getResponseBody().write(bytes);
				ex.close();
			}
		});
		server.start();
		base = "http://127.0.0.1:" + server.getAddress().getPort() + "/echo";
	}

	@After
	public void stop() {
		server.stop(0);
	}

	@Test
	public void getSendsEncodedParamsHeadersAndIdentity() throws IOException {
		Map<String, String> params = new LinkedHashMap<String, String>();
		params.put("city", "北京 市");
		params.put("page", "1");
		// The space is encoded as + and each Chinese character as UTF-8 percent escapes;
		// LinkedHashMap keeps city before page.
		assertEquals("GET city=%E5%8C%97%E4%BA%AC+%E5%B8%82&page=1 android;7;1.0 application/x-json u1;tk ",
				HttpUtil.getWithIdentity(base, params, "android;7;1.0", "application/x-json", "u1;tk"));
		// An empty map gives no query, and get2 sends no identity header.
		assertEquals("GET null ua application/json null ",
				HttpUtil.get2(base, new LinkedHashMap<String, String>(), "ua", "application/json"));
	}

	@Test
	public void postSendsBodyAsUtf8() throws IOException {
		assertEquals("POST null ua application/json u1;tk {\"name\":\"张三\"}",
				HttpUtil.postWithIdentity(base, "{\"name\":\"张三\"}", "ua", "application/json", "u1;tk"));
	}

	@Test(expected = IOException.class)
	public void errorStatusThrows() throws IOException {
		HttpUtil.post2(base + "/fail", "{}", "ua", "application/json");
	}
}
