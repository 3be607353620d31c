package net.norrano.model.engine.plugin;

import net.norrano.model.engine.IPSModelEngine;

/**
 * 模型引擎插件接口
 *
 * @param <E> 所属引擎
 * @param <M> 插件数据
 */
public interface IPSModelEngineAddin<E extends IPSModelEngine<?>, M> {

	/**
	 * 初始化插件,由引擎持有者在建立插件后调用
	 * @param iPSModelEngine 所属引擎
	 * @param data 插件数据
	 * @throws Exception
	 */
	void init(E iPSModelEngine, M data) throws Exception;

	/**
	 * 获取所属引擎
	 * @return
	 */
	E getPSModelEngine();

	/**
	 * 获取插件数据
	 * @return
	 */
	M getAddinData();

	/**
	 * 获取名称
	 * @return
	 */
	String getName();

	/**
	 * 获取完整名称
	 * @return
	 */
	String getFullName();
}
