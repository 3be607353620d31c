/*
 * Stand-in for the model runtime library, which can't be had: written from the callers in this project.
 */
package net.norrano.model.dataentity.ds;

/**
 * 实体数据查询属性条件
 */
public interface IPSDEDQFieldCondition extends IPSDEDQCondition {

	/**
	 * 获取属性名称
	 * @return
	 */
	String getFieldName();

	/**
	 * 获取条件值,值类型为上下文时为上下文中的键名
	 * @return
	 */
	String getCondValue();

	/**
	 * 获取条件值类型,为空时直接使用条件值,DATACONTEXT 或 SESSION 时取参数中对应上下文的值
	 * @return
	 */
	String getCondValueType();
}
