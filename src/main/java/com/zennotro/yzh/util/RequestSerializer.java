package com.zennotro.yzh.util;

import com.fasterxml.jackson.core.JsonGenerator;

import java.io.IOException;

/**
 * Writes a request bean as the JSON body, with non-ASCII text as unicode escapes.
 */
public class RequestSerializer {

	public static String serialize(Object request) throws IOException {
		// with() returns a new writer, so the shared mapper's own settings stay unchanged.
		return JsonUtil.getMapper().writer().with(JsonGenerator.Feature.ESCAPE_NON_ASCII).writeValueAsString(request);
	}
}
