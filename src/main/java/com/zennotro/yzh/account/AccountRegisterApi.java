/*
 * Registers a user by POSTing a serialized request with the mobile number, password, serial
 * number, verification code, gender and display name to the registration URL from the application
 * object, then parses the reply into a typed response message. The token from the x-zpms-token
 * header, the gender code and the mobile number are then stored in user preferences. Clients share
 * one static pooled connection manager, so each request returns its connection in a finally block.
 * Any exception is printed and yields null.
 */
package com.zennotro.yzh.account;

import android.content.Context;

import com.zennotro.yzh.MyApplication;
import com.zennotro.yzh.bean.GenderEnum;
import com.zennotro.yzh.bean.ZpmsResponseMessage;
import com.zennotro.yzh.bean.ZpmsResponseParser;
import com.zennotro.yzh.bean.regist.UserRegisterExRequest;
import com.zennotro.yzh.bean.regist.UserRegisterResponse;
import com.zennotro.yzh.manager.UserInfoPreferences;
import com.zennotro.yzh.util.RequestSerializer;

import org.apache.commons.httpclient.DefaultHttpMethodRetryHandler;
import org.apache.commons.httpclient.Header;
import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.MultiThreadedHttpConnectionManager;
import org.apache.commons.httpclient.methods.PostMethod;
import org.apache.commons.httpclient.params.HttpMethodParams;

public class AccountRegisterApi {
	
	/**
	 * One pool for every client this class creates; separate from the login class's pool.
	 */
	private static MultiThreadedHttpConnectionManager connectionManager = new MultiThreadedHttpConnectionManager();     
	
	/**
	 * Same settings as the login client: UTF-8 charset, up to 5 retries including already-sent
	 * requests, and a 30 s socket read timeout.
	 */
	public static HttpClient createHttpClient() {     
		HttpClient client = new HttpClient(connectionManager);
		client.getParams().setParameter(HttpMethodParams.HTTP_CONTENT_CHARSET, "UTF-8");     
		client.getParams().setParameter(HttpMethodParams.RETRY_HANDLER, new DefaultHttpMethodRetryHandler(5,true));     
		client.getParams().setSoTimeout(30000);
		
		return client;
	}
	
	/**
	 * Returns the parsed message, or null on any failure, including a null gender, which throws at
	 * getCode below.
	 */
	public ZpmsResponseMessage<UserRegisterResponse> register(String mobile, String password, String serialNumber, String verificationCode, GenderEnum gender,
			String displayName, Context context) {
		
		UserRegisterExRequest request = new UserRegisterExRequest();
		request.setDisplayName(displayName);
		request.setGender(gender);
		request.setMobile(mobile);
		request.setPassword(password);
		request.setSerialNumber(serialNumber);
		request.setVerificationCode(verificationCode);
		
		ZpmsResponseMessage<UserRegisterResponse> result = null;
		
		try {
			String requestParamUnicode = RequestSerializer.serialize(request);
					
			// A non-MyApplication application context throws ClassCastException here, caught below
			// as a null result.
			MyApplication c = ((MyApplication)context.getApplicationContext());
			String url = c.URL_USER_REGIST;
			
			HttpClient httpClient = createHttpClient();
			String responseBodyAsString = null;
			String responseHeaderToken = null;
			{
			    PostMethod post = new PostMethod(url);
			    post.addRequestHeader("User-Agent", c.userAgent);
			    post.setRequestHeader("Content-Type", c.CONTENTTYPE);
			    post.setRequestBody(requestParamUnicode);
			    
			    try {
			        // The status code is ignored; the body is parsed whatever the status.
			        httpClient.executeMethod(post);
			        responseBodyAsString = post.getResponseBodyAsString();
			        Header responseHeader = post.getResponseHeader("x-zpms-token");
			        if (responseHeader != null) {
			            responseHeaderToken = responseHeader.getValue();
			        }
			    
			    } finally {
			        // Runs even if executeMethod throws, so the pooled connection is always
			        // returned.
			        post.releaseConnection();
			    }
			}
							
			// Parsing sits outside the inner try, so the connection is already released when a
			// parse error is thrown.
			result = ZpmsResponseParser.parseResponse(responseBodyAsString, UserRegisterResponse.class);
			
			// 保存 token、性别和手机号
			UserInfoPreferences userInfoPreferences = new UserInfoPreferences(context);
			userInfoPreferences.saveString("token", responseHeaderToken);
			// Stores the gender's numeric code rather than the enum, so reading it back needs a
			// lookup by code.
			userInfoPreferences.saveInt("genderCode", gender.getCode());
			userInfoPreferences.saveString("userPhoneNum", mobile);
			userInfoPreferences.commitEdits();
		} catch(Exception e) {
			e.printStackTrace();
			// A result parsed before a failing preferences write is replaced by null here.
			result = null;
		}
		
		return result;
	}
}
