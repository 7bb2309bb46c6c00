/*
 * Sends a username and password as a serialized body in an HTTP POST to the login URL held by the
 * application object, then parses the reply into a typed response message. The token from the
 * x-zpms-token reply header and the username are then stored in user preferences. Every client
 * made here shares one static pooled connection manager, so each request must hand its connection
 * back after use. Any exception in any step is printed and turns the result into null.
 */
package com.zennotro.yzh.account;

import android.content.Context;

import com.zennotro.yzh.MyApplication;
import com.zennotro.yzh.bean.ZpmsResponseMessage;
import com.zennotro.yzh.bean.ZpmsResponseParser;
import com.zennotro.yzh.bean.login.UserLoginRequest;
import com.zennotro.yzh.bean.login.UserLoginResponse;
import com.zennotro.yzh.manager.UserInfoPreferences;
import com.zennotro.yzh.util.RequestSerializer;

import org.apache.commons.httpclient.DefaultHttpMethodRetryHandler;
import org.apache.commons.httpclient.Header;
import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.MultiThreadedHttpConnectionManager;
import org.apache.commons.httpclient.methods.PostMethod;
import org.apache.commons.httpclient.params.HttpMethodParams;

public class AccountLoginApi {
	
	/**
	 * Shared by every client that createHttpClient returns, so connections are pooled across calls
	 * and must be returned through releaseConnection.
	 */
	private static MultiThreadedHttpConnectionManager connectionManager = new MultiThreadedHttpConnectionManager();     
	/**
	 * Builds a new client over the shared pool with a UTF-8 content charset, up to 5 retries (the
	 * true flag allows retrying requests already sent) and a 30000 ms (30 s) socket read timeout.
	 */
	public static HttpClient createHttpClient() {     
		HttpClient client = new HttpClient(connectionManager);
		client.getParams().setParameter(HttpMethodParams.HTTP_CONTENT_CHARSET, "UTF-8");     
		client.getParams().setParameter(HttpMethodParams.RETRY_HANDLER, new DefaultHttpMethodRetryHandler(5,true));     
		client.getParams().setSoTimeout(30000);
		
		return client;
	}
	
	/**
	 * Blocks on the network and returns null when any step throws, so callers must handle null.
	 */
	public ZpmsResponseMessage<UserLoginResponse> login(String userName, String password, Context context) {
	
		UserLoginRequest request = new UserLoginRequest();
		request.setPassword(password);
		request.setUserName(userName);
		
		ZpmsResponseMessage<UserLoginResponse> result = null;
		
		try {
			String requestParamUnicode = RequestSerializer.serialize(request);
			
			// The cast requires the application context to be a MyApplication; otherwise the
			// ClassCastException lands in the catch and null is returned.
			MyApplication c = ((MyApplication)context.getApplicationContext());
			String url = c.URL_USER_LOGIN;
			
			HttpClient httpClient = createHttpClient();
			String responseBodyAsString = null;
			// Stays null when the reply has no x-zpms-token header, and null is then what gets
			// saved as the token.
			String responseHeaderToken = null;
			{
				PostMethod post = new PostMethod(url);
				post.addRequestHeader("User-Agent", c.userAgent);
				post.setRequestHeader("Content-Type", c.CONTENTTYPE);
				post.setRequestBody(requestParamUnicode);
				
				try {
				// The returned status code is not used; whatever body comes back goes to the
				// parser.
				httpClient.executeMethod(post);
				
				// Read inside the try, before the finally releases the connection the body is read
				// from.
				responseBodyAsString = post.getResponseBodyAsString();
				Header responseHeader = post.getResponseHeader("x-zpms-token");
				if (responseHeader != null) {
					responseHeaderToken = responseHeader.getValue();
				}
				
				} finally {
				// Returns the connection to the shared pool, also when execution throws above.
				post.releaseConnection();
				}
			}
							
			result = ZpmsResponseParser.parseResponse(responseBodyAsString, UserLoginResponse.class);
			
			// 保存 token 和手机号
			UserInfoPreferences userInfoPreferences = new UserInfoPreferences(context);
			// These writes do not look at the parsed content, so they happen after any reply that
			// parses without throwing.
			userInfoPreferences.saveString("token", responseHeaderToken);
			userInfoPreferences.saveString("userPhoneNum", userName);
			userInfoPreferences.commitEdits();
		} catch(Exception e) {
			e.printStackTrace();
			// Also discards a result already parsed when a later preferences step throws.
			result = null;
		}
		
		return result;
	}

}
