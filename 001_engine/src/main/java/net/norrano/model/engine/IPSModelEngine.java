package net.norrano.model.engine;

import net.norrano.model.IPSModelObject;

/**
 * 模型引擎接口
 *
 * @param <M> 模型对象
 */
public interface IPSModelEngine<M extends IPSModelObject> {

	/**
	 * 初始化引擎,由引擎持有者在建立引擎后调用
	 * @param iPSModelEngineHolder 引擎持有者
	 * @param id 引擎标识
	 * @param iPSModelObject 模型对象
	 * @throws Exception
	 */
	void init(IPSModelEngineHolder iPSModelEngineHolder, String id, M iPSModelObject) throws Exception;

	/**
	 * 获取引擎持有者
	 * @return
	 */
	IPSModelEngineHolder getPSModelEngineHolder();

	/**
	 * 获取模型对象
	 * @return
	 */
	M getPSModelObject();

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
