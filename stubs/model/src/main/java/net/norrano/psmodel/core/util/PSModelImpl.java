/*
 * Stand-in for the model runtime library, which can't be had: written from the callers in this project.
 */
package net.norrano.psmodel.core.util;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 领域模型记录,键统一转为小写
 */
public class PSModelImpl implements IPSModel {

	private final Map<String, Object> valueMap = new LinkedHashMap<>();

	@Override
	public Object get(String strKey) {
		return valueMap.get(strKey.toLowerCase());
	}

	@Override
	public void set(String strKey, Object value) {
		valueMap.put(strKey.toLowerCase(), value);
	}

	@Override
	public String toString() {
		return valueMap.toString();
	}
}
