/*
 * Stand-in for the model runtime library, which can't be had: written from the callers in this project.
 */
package net.norrano.model.dataentity.ds;

import net.norrano.model.IPSModelObject;

/**
 * 实体数据查询条件,"@type" 为 IPSDEDQGroupCondition(条件组)或 IPSDEDQFieldCondition(属性条件)
 */
public interface IPSDEDQCondition extends IPSModelObject {

	/**
	 * 获取条件操作,条件组为 AND 或 OR,属性条件为 EQ、NOTEQ、GT、GTANDEQ、LT、LTANDEQ、ISNULL、ISNOTNULL、LIKE、LEFTLIKE、RIGHTLIKE、IN、NOTIN
	 * @return
	 */
	String getCondOp();
}
