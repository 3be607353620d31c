/*
 * Stand-in for the model runtime library, which can't be had: written from the callers in this project.
 */
package net.norrano.model.dataentity.defield;

import net.norrano.model.IPSModelObject;

/**
 * 实体属性,名称即数据库列名;"@type" 为 IPSLinkDEField 或 IPSFormulaDEField 时为链接属性或公式属性
 */
public interface IPSDEField extends IPSModelObject {

	/**
	 * 获取标准数据类型,取值见 {@link net.norrano.model.util.DataTypes}
	 * @return
	 */
	int getStdDataType();

	/**
	 * 获取数据类型名称
	 * @return
	 */
	String getDataType();

	/**
	 * 是否为物理属性
	 * @return
	 */
	boolean isPhisicalDEField();

	/**
	 * 是否为链接属性
	 * @return
	 */
	boolean isLinkDEField();

	/**
	 * 是否为公式属性
	 * @return
	 */
	boolean isFormulaDEField();
}
