/*
 * Stand-in for the model runtime library, which can't be had: written from the callers in this project.
 */
package net.norrano.model.dataentity.ds;

import java.util.List;

import net.norrano.model.IPSModelObject;
import net.norrano.model.dataentity.IPSDataEntity;

/**
 * 实体数据查询
 */
public interface IPSDEDataQuery extends IPSModelObject {

	/**
	 * 获取查询的实体,未定义时抛出异常
	 * @return
	 */
	IPSDataEntity getPSDataEntityMust();

	/**
	 * 获取查询列(属性名称),未定义时查询实体的全部物理、链接及公式属性
	 * @return
	 */
	List<String> getColumnNames();

	/**
	 * 获取查询条件,各条件以与(AND)组合
	 * @return
	 */
	List<IPSDEDQCondition> getPSDEDQConditions();
}
