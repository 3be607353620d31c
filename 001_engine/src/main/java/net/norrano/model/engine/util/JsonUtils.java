/*
 * Parses JSON object text into a string-keyed map through one shared Jackson mapper, so nested
 * objects and arrays come back as maps and lists.
 */
package net.norrano.model.engine.util;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.Map;

/**
 * JSON辅助对象
 */
public class JsonUtils {

	private final static ObjectMapper MAPPER = new ObjectMapper();

	/**
	 * 将JSON对象文本转换为Map,整数在范围内时为 Integer,如 {"expires_in":3600}
	 * @param strJson
	 * @return
	 * @throws Exception
	 */
	public static Map<String, Object> asMap(String strJson) throws Exception {
		return MAPPER.readValue(strJson, new TypeReference<Map<String, Object>>() {
		});
	}
}
