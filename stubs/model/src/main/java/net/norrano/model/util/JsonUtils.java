/*
 * Stand-in for the model runtime library, which can't be had: written from the callers in this project.
 */
package net.norrano.model.util;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;

/**
 * JSON辅助对象
 */
public class JsonUtils {

	private final static ObjectMapper MAPPER = new ObjectMapper();

	/**
	 * 将JSON文本转换为数组节点
	 * @param strJson
	 * @return
	 * @throws Exception 文本不是JSON数组
	 */
	public static ArrayNode toArrayNode(String strJson) throws Exception {
		JsonNode node = MAPPER.readTree(strJson);
		if (!(node instanceof ArrayNode)) {
			throw new Exception(String.format("JSON内容[%1$s]不是数组", strJson));
		}
		return (ArrayNode) node;
	}
}
