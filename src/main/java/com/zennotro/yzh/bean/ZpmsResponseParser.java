/*
 * Turns a JSON reply into a ZpmsResponseMessage whose bizData has the class passed in, using the
 * mapper shared through JsonUtil.
 */
package com.zennotro.yzh.bean;

import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.zennotro.yzh.util.JsonUtil;

import java.io.IOException;

public class ZpmsResponseParser {
	
	public static <T> ZpmsResponseMessage<T> parseResponse(String json, Class<T> clazz) throws IOException {
		ObjectMapper om = JsonUtil.getMapper();
		// Builds the type ZpmsResponseMessage<clazz>. With the raw class alone, Jackson would read
		// bizData as a generic map.
		JavaType type = om.getTypeFactory().constructParametricType(ZpmsResponseMessage.class, clazz);
		return om.readValue(json, type);
	}
	

}
