/*
 * Stand-in for the model runtime library, which can't be had: written from the callers in this project.
 */
package net.norrano.model.dataentity;

import java.util.List;

import net.norrano.model.IPSModuleObject;
import net.norrano.model.dataentity.dataflow.IPSDEDataFlow;
import net.norrano.model.dataentity.defield.IPSDEField;

/**
 * 实体
 */
public interface IPSDataEntity extends IPSModuleObject {

	List<IPSDEDataFlow> getAllPSDEDataFlows();

	/**
	 * 获取表名称
	 * @return
	 */
	String getTableName();

	/**
	 * 获取全部属性
	 * @return
	 */
	List<IPSDEField> getAllPSDEFields();

	/**
	 * 获取主键属性,未定义时抛出异常
	 * @return
	 */
	IPSDEField getKeyPSDEFieldMust();
}
