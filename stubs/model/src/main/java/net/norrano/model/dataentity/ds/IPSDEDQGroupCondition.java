/*
 * Stand-in for the model runtime library, which can't be had: written from the callers in this project.
 */
package net.norrano.model.dataentity.ds;

import java.util.List;

import net.norrano.model.dataentity.der.IPSDERBase;

/**
 * 实体数据查询条件组
 */
public interface IPSDEDQGroupCondition extends IPSDEDQCondition {

	/**
	 * 是否取反
	 * @return
	 */
	boolean isNotMode();

	/**
	 * 获取子条件
	 * @return
	 */
	List<IPSDEDQCondition> getPSDEDQConditions();

	/**
	 * 获取连接类型,为 ON 或 ONNOT 时子条件作用于关系的从实体,判断存在或不存在
	 * @return
	 */
	String getJoinType();

	/**
	 * 获取连接关系,未定义时抛出异常
	 * @return
	 */
	IPSDERBase getPSDERMust();
}
