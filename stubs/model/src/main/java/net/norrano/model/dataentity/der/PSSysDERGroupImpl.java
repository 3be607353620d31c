/*
 * Stand-in for the model runtime library, which can't be had: written from the callers in this project.
 */
package net.norrano.model.dataentity.der;

import net.norrano.model.PSModelObjectImpl;

/**
 * 系统实体关系组
 */
public class PSSysDERGroupImpl extends PSModelObjectImpl {

	/**
	 * 获取组标记
	 * @return
	 */
	public String getGroupTag() {
		return getString("groupTag");
	}

	/**
	 * 获取组标记2
	 * @return
	 */
	public String getGroupTag2() {
		return getString("groupTag2");
	}
}
