/*
 * Static helpers that send GET requests with a parameter map or POST requests with a serialized
 * object through HttpUtil and parse the reply body into a ZpmsResponseMessage of the given class.
 * The variants differ in the content type taken from the application object (CONTENTTYPE or
 * NEW_CONTENTTYPE) and in whether an identity string built from the stored userId and token is
 * sent. Every method prints any exception and returns null, so null stands for any failure.
 */
package com.zennotro.yzh.network;

import android.content.Context;

import com.zennotro.yzh.MyApplication;
import com.zennotro.yzh.bean.ZpmsResponseMessage;
import com.zennotro.yzh.bean.ZpmsResponseParser;
import com.zennotro.yzh.manager.UserInfoPreferences;
import com.zennotro.yzh.util.HttpUtil;
import com.zennotro.yzh.util.RequestSerializer;

import java.util.Map;

public class ZpmsApi {
	
	/**
	 * clazz is a raw Class and T is not checked against it, so a mismatch surfaces only as a
	 * ClassCastException where the caller uses the data.
	 */
	public static <T, S> ZpmsResponseMessage<T> fetch(Class clazz, String url, Map<String, String> param, Context context) {
		
		ZpmsResponseMessage<T> result = null;
		
		try {
			// Casts the application context to MyApplication twice; a different type throws and
			// the method returns null.
			String responseBody = HttpUtil.get2(url, param, ((MyApplication)context.getApplicationContext()).userAgent, ((MyApplication)context.getApplicationContext()).CONTENTTYPE);
			
			result = ZpmsResponseParser.parseResponse(responseBody, clazz);
		} catch(Exception e) {
			e.printStackTrace();
		}
		
		return result;
	}
	
	/**
	 * Serializes param with RequestSerializer before posting; a serialization failure also ends in
	 * null.
	 */
	public static <T, S> ZpmsResponseMessage<T> post(S param, Class clazz, String url, Context context) {
		ZpmsResponseMessage<T> result = null;
		
		try {
			String paramStr = RequestSerializer.serialize(param);			
			String responseBody = HttpUtil.post2(url, paramStr, ((MyApplication)context.getApplicationContext()).userAgent, ((MyApplication)context.getApplicationContext()).CONTENTTYPE);
			
			result = ZpmsResponseParser.parseResponse(responseBody, clazz);
		} catch(Exception e) {
			e.printStackTrace();
		}
		
		return result;
	}
	
	public static <T, S> ZpmsResponseMessage<T> fetchWithAuth(Class clazz, String url, Map<String, String> param, Context context) {
		ZpmsResponseMessage<T> result = null;
		
		try {
			// The identity is userId, a semicolon, then the token, each defaulting to empty:
			// userId "42" with no token gives "42;", and with nothing stored it is just ";".
			UserInfoPreferences userInfoPreferences = new UserInfoPreferences(context.getApplicationContext());
			String responseBody = HttpUtil.getWithIdentity(url, param, ((MyApplication)context.getApplicationContext()).userAgent, ((MyApplication)context.getApplicationContext()).CONTENTTYPE, userInfoPreferences.getString("userId",
					"") + ";" + userInfoPreferences.getString("token", ""));
			
			result = ZpmsResponseParser.parseResponse(responseBody, clazz);
		} catch(Exception e) {
			e.printStackTrace();
		}
		
		return result;
	}
	
	/**
	 * Same as post but also sends the stored userId;token identity string.
	 */
	public static <T, S> ZpmsResponseMessage<T> postWithAuth(S param, Class clazz, String url, Context context) {
		ZpmsResponseMessage<T> result = null;
		
		try {
			String paramStr = RequestSerializer.serialize(param);			
			UserInfoPreferences userInfoPreferences = new UserInfoPreferences(context.getApplicationContext());
			String responseBody = HttpUtil.postWithIdentity(url, paramStr, ((MyApplication)context.getApplicationContext()).userAgent, ((MyApplication)context.getApplicationContext()).CONTENTTYPE, userInfoPreferences.getString("userId",
					"") + ";" + userInfoPreferences.getString("token", ""));
			
			result = ZpmsResponseParser.parseResponse(responseBody, clazz);
		} catch(Exception e) {
			e.printStackTrace();
		}
		
		return result;
	}
	
	/**
	 * Same as fetch except the content type comes from NEW_CONTENTTYPE.
	 */
	public static <T, S> ZpmsResponseMessage<T> fetchNew(Class clazz, String url, Map<String, String> param, Context context) {
		
		ZpmsResponseMessage<T> result = null;
		
		try {
			String responseBody = HttpUtil.get2(url, param, ((MyApplication)context.getApplicationContext()).userAgent, ((MyApplication)context.getApplicationContext()).NEW_CONTENTTYPE);
			
			result = ZpmsResponseParser.parseResponse(responseBody, clazz);
		} catch(Exception e) {
			e.printStackTrace();
		}
		
		return result;
	}
	
	/**
	 * Despite pairing with fetchNew, this calls postWithIdentity, so it always sends the
	 * userId;token identity along with NEW_CONTENTTYPE.
	 */
	public static <T, S> ZpmsResponseMessage<T> postNew(S param, Class clazz, String url, Context context) {
		ZpmsResponseMessage<T> result = null;
		
		try {
			String paramStr = RequestSerializer.serialize(param);			
			UserInfoPreferences userInfoPreferences = new UserInfoPreferences(context.getApplicationContext());
			String responseBody = HttpUtil.postWithIdentity(url, paramStr, ((MyApplication)context.getApplicationContext()).userAgent, ((MyApplication)context.getApplicationContext()).NEW_CONTENTTYPE, userInfoPreferences.getString("userId",
					"") + ";" + userInfoPreferences.getString("token", ""));
			
			result = ZpmsResponseParser.parseResponse(responseBody, clazz);
		} catch(Exception e) {
			e.printStackTrace();
		}
		
		return result;
	}
	
	/**
	 * Combines the NEW_CONTENTTYPE header with the identity string built the same way as in
	 * fetchWithAuth.
	 */
	public static <T, S> ZpmsResponseMessage<T> fetchNewWithAuth(Class clazz, String url, Map<String, String> param, Context context) {
		ZpmsResponseMessage<T> result = null;
		
		try {
			UserInfoPreferences userInfoPreferences = new UserInfoPreferences(context.getApplicationContext());
			String responseBody = HttpUtil.getWithIdentity(url, param, ((MyApplication)context.getApplicationContext()).userAgent, ((MyApplication)context.getApplicationContext()).NEW_CONTENTTYPE, userInfoPreferences.getString("userId",
					"") + ";" + userInfoPreferences.getString("token", ""));
			
			result = ZpmsResponseParser.parseResponse(responseBody, clazz);
		} catch(Exception e) {
			e.printStackTrace();
		}
		
		return result;
	}
}
