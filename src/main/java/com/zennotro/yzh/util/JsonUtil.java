package com.zennotro.yzh.util;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

/**
 * The one Jackson mapper that the requests and the reply envelope share. Properties that a bean
 * lacks are skipped.
 */
public class JsonUtil {

	/**
	 * Every request and reply shares this mapper, so callers must not reconfigure what getMapper
	 * returns.
	 */
	private static final ObjectMapper MAPPER = new ObjectMapper()
			.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

	public static ObjectMapper getMapper() {
		return MAPPER;
	}
}
