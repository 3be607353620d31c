/*
 * Stand-in for the model runtime library, which can't be had: written from the callers in this project.
 */
package net.norrano.psmodel.core.util;

/**
 * 领域模型记录,按小写键存取值
 */
public interface IPSModel {

	/**
	 * 获取指定键的值
	 * @param strKey 键名(不区分大小写)
	 * @return 未设置时为 null
	 */
	Object get(String strKey);

	/**
	 * 设置指定键的值
	 * @param strKey 键名(不区分大小写)
	 * @param value
	 */
	void set(String strKey, Object value);
}
