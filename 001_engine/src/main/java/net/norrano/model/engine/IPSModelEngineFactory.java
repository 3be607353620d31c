package net.norrano.model.engine;

import net.norrano.model.IPSModelObject;

/**
 * 模型引擎工厂接口
 *
 */
public interface IPSModelEngineFactory {

	/**
	 * 建立模型引擎对象(未初始化)
	 * @param iPSModelObject 模型对象
	 * @param cls 引擎类型
	 * @return
	 * @throws Exception
	 */
	<T> T createPSModelEngine(IPSModelObject iPSModelObject, Class<T> cls) throws Exception;

	/**
	 * 建立引擎插件对象(未初始化)
	 * @param iPSModelEngine 所属引擎
	 * @param data 插件数据
	 * @param cls 插件类型
	 * @return
	 * @throws Exception
	 */
	<T> T createPSModelEngineAddin(IPSModelEngine<?> iPSModelEngine, Object data, Class<T> cls) throws Exception;
}
