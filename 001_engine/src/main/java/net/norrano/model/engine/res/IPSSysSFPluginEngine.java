package net.norrano.model.engine.res;

import net.norrano.model.engine.IPSModelEngine;
import net.norrano.model.res.IPSSysSFPlugin;

/**
 * 系统后台插件引擎接口
 *
 * @param <M> 系统后台插件模型类型
 */
public interface IPSSysSFPluginEngine<M extends IPSSysSFPlugin> extends IPSModelEngine<M> {

	/**
	 * 是否为运行时插件
	 * @return
	 */
	boolean isRuntimePlugin();

	/**
	 * 获取运行时组件名称
	 * @return
	 */
	String getRTObjectName();

	/**
	 * 获取运行时组件代码
	 * @return
	 */
	String getRTObjectCode();
}
