/*
 * Stand-in for the model runtime library, which can't be had: written from the callers in this project.
 */
package net.norrano.model.dataentity.der;

import net.norrano.model.PSModelObjectImpl;

/**
 * 实体继承关系
 */
public class PSDERInheritImpl extends PSModelObjectImpl {

	/**
	 * 获取继承模式
	 * @return
	 */
	public int getInheritMode() {
		return getInt("inheritMode");
	}
}
