package net.norrano.model.engine.plugin;

import net.norrano.model.engine.IPSModelEngine;
import net.norrano.model.engine.util.IAction;

/**
 * 模型引擎脚本接口,插件数据为脚本代码
 *
 * @param <E> 所属引擎
 */
public interface IPSModelEngineScript<E extends IPSModelEngine<?>> extends IPSModelEngineAddin<E, Object> {

	/**
	 * 调用默认(EXECUTE)处理
	 * @param args
	 * @return
	 */
	Object call(Object... args);

	/**
	 * 调用指定名称及模式(BEFORE、EXECUTE、AFTER)的处理
	 * @param name
	 * @param mode
	 * @param args
	 * @return
	 */
	Object call(String name, String mode, Object... args);

	/**
	 * 是否包含指定名称及模式的处理
	 * @param name
	 * @param mode
	 * @return
	 */
	boolean contains(String name, String mode);

	/**
	 * 是否支持指定名称的处理(任一模式)
	 * @param name
	 * @return
	 */
	boolean support(String name);

	/**
	 * 环绕调用:BEFORE,EXECUTE 或传入操作,AFTER
	 * @param name
	 * @param iAction
	 * @param args
	 * @return
	 * @throws Throwable
	 */
	Object callAround(String name, IAction<?> iAction, Object... args) throws Throwable;
}
