/*
 * Stand-in for the model runtime library, which can't be had: written from the callers in this project.
 */
package net.norrano.model.res;

import net.norrano.model.IPSModelObject;

/**
 * 系统后台插件
 */
public interface IPSSysSFPlugin extends IPSModelObject {

	/**
	 * 是否为运行时插件(键 "runtimePlugin")
	 * @return
	 */
	boolean isRuntimePlugin();

	/**
	 * 运行时组件名称,Java类名或 "GROOVY[:名称]"(键 "rTObjectName")
	 * @return
	 */
	String getRTObjectName();

	/**
	 * 运行时组件代码(Groovy,键 "rTObjectCode")
	 * @return
	 */
	String getRTObjectCode();

	/**
	 * 是否延时模式(键 "lazyMode")
	 * @return
	 */
	boolean isLazyMode();
}
