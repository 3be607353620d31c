package net.norrano.model.engine.util;

import java.util.Map;

/**
 * 数据对象接口
 */
public interface IEntity {

	/**
	 * 获取全部属性
	 * @return
	 */
	Map<String, Object> any();
}
