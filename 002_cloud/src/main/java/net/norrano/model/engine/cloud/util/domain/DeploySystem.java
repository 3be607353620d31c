/*
 * A deploy configuration's top-level keys held in insertion order, with typed access to the system
 * id and to a flattened view of the settings map.
 */
package net.norrano.model.engine.cloud.util.domain;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 部署系统,内容为部署配置(YAML)的顶级映射
 */
public class DeploySystem extends LinkedHashMap<String, Object> {

	private static final long serialVersionUID = 1L;

	public final static String FIELD_DEPLOYSYSTEMID = "deploysystemid";

	public final static String FIELD_SETTINGS = "settings";

	public String getDeploySystemId() {
		// Any non-null value is turned into a string, so a numeric id comes back as text; a
		// missing key gives null.
		Object value = this.get(FIELD_DEPLOYSYSTEMID);
		return value == null ? null : value.toString();
	}

	public void setDeploySystemId(String strDeploySystemId) {
		this.put(FIELD_DEPLOYSYSTEMID, strDeploySystemId);
	}

	/**
	 * 获取设置,嵌套映射展开为以"."连接的参数名,如 subsysserviceapi: {cloudclient: {serviceurl: ..}} 展开为 subsysserviceapi.cloudclient.serviceurl;未定义时返回null
	 * @return
	 */
	public Map<String, Object> getSettings() {
		Object settings = this.get(FIELD_SETTINGS);
		// A missing or non-map settings value gives null, while an empty map gives an empty
		// result.
		if (!(settings instanceof Map)) {
			return null;
		}
		// Insertion order follows the nested traversal, so flattened keys keep the order they had
		// in the configuration.
		Map<String, Object> map = new LinkedHashMap<String, Object>();
		fillSettings(map, null, (Map<?, ?>) settings);
		return map;
	}

	/**
	 * Walks nested maps depth first, joining keys with ".". For example, sysdbscheme: {db2:
	 * {dbtype: MYSQL5}} gives "sysdbscheme.db2.dbtype" mapped to "MYSQL5". An empty nested map
	 * adds nothing, and a later duplicate flattened key overwrites an earlier one.
	 */
	private static void fillSettings(Map<String, Object> map, String strPrefix, Map<?, ?> settings) {
		for (Map.Entry<?, ?> entry : settings.entrySet()) {
			// A key that already holds dots is kept whole, so "subsysserviceapi.cloudclient" plus
			// "serviceurl" becomes "subsysserviceapi.cloudclient.serviceurl". A null key becomes
			// "null".
			String strKey = strPrefix == null ? String.valueOf(entry.getKey()) : String.format("%1$s.%2$s", strPrefix, entry.getKey());
			if (entry.getValue() instanceof Map) {
				fillSettings(map, strKey, (Map<?, ?>) entry.getValue());
			} else {
				map.put(strKey, entry.getValue());
			}
		}
	}
}
