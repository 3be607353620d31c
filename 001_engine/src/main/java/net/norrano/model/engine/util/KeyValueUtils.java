/*
 * Makes identifiers in two ways: a random one from a UUID with its hyphens removed, and a
 * repeatable one as the hex MD5 of the text's UTF-8 bytes.
 */
package net.norrano.model.engine.util;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import org.springframework.util.DigestUtils;

/**
 * 键值辅助对象
 */
public class KeyValueUtils {

	/**
	 * 生成全局唯一标识(32位十六进制,无连字符),可用作目录名称
	 * @return
	 */
	public static String genGuidEx() {
		return UUID.randomUUID().toString().replace("-", "");
	}

	/**
	 * 按内容生成唯一标识(MD5十六进制),相同内容得到相同标识
	 * @param strText
	 * @return
	 */
	public static String genUniqueId(String strText) {
		return DigestUtils.md5DigestAsHex(strText.getBytes(StandardCharsets.UTF_8));
	}
}
