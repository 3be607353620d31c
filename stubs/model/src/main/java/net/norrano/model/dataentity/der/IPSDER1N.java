/*
 * Stand-in for the model runtime library, which can't be had: written from the callers in this project.
 */
package net.norrano.model.dataentity.der;

import net.norrano.model.dataentity.defield.IPSDEField;

/**
 * 一对多关系
 */
public interface IPSDER1N extends IPSDERBase {

	/**
	 * 获取从实体中引用主实体主键的外键属性,未定义时抛出异常
	 * @return
	 */
	IPSDEField getPSPickupDEFieldMust();
}
