/*
 * Stand-in for the model runtime library, which can't be had: written from the callers in this project.
 */
package net.norrano.model.dataentity.defield;

import net.norrano.model.dataentity.der.IPSDERBase;

/**
 * 链接属性,取关系主实体的指定属性
 */
public interface IPSLinkDEField extends IPSDEField {

	/**
	 * 获取所在关系,未定义时抛出异常
	 * @return
	 */
	IPSDERBase getPSDERMust();

	/**
	 * 获取关系主实体的链接目标属性,未定义时抛出异常
	 * @return
	 */
	IPSDEField getRelatedPSDEFieldMust();
}
