/*
 * Stand-in for the model runtime library, which can't be had: written from the callers in this project.
 */
package net.norrano.model.dataentity.defield;

/**
 * 公式属性
 */
public interface IPSFormulaDEField extends IPSDEField {

	/**
	 * 获取公式格式,以 %1$s 至 %8$s 引用公式列
	 * @return
	 */
	String getFormulaFormat();

	/**
	 * 获取公式列,属性名称以逗号或分号分隔
	 * @return
	 */
	String getFormulaColumns();
}
