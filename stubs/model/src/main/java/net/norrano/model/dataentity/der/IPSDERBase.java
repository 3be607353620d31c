/*
 * Stand-in for the model runtime library, which can't be had: written from the callers in this project.
 */
package net.norrano.model.dataentity.der;

import net.norrano.model.IPSModelObject;
import net.norrano.model.dataentity.IPSDataEntity;

public interface IPSDERBase extends IPSModelObject {

	/**
	 * 获取关系类型,取值见 PSModelEnums.DERType(键名为 "dERType")
	 * @return
	 */
	String getDERType();

	/**
	 * 获取主实体,未定义时抛出异常
	 * @return
	 */
	IPSDataEntity getMajorPSDataEntityMust();

	/**
	 * 获取从实体,未定义时抛出异常
	 * @return
	 */
	IPSDataEntity getMinorPSDataEntityMust();
}
