/*
 * Stand-in for the model runtime library, which can't be had: written from the callers in this project.
 */
package net.norrano.model.res;

import net.norrano.model.service.IPSSubSysServiceAPIBase;

/**
 * 系统功能组件
 */
public interface IPSSysUtil extends IPSSubSysServiceAPIBase {

	int getOrderValue();

	/**
	 * 功能类型,如 USER(用户自定义);与功能标记组成引擎工厂的键 "<功能类型>:<功能标记>",如 "USER:CLOUDCLIENT"
	 * @return
	 */
	String getUtilType();

	/**
	 * 功能标记,如 CLOUDCLIENT
	 * @return
	 */
	String getUtilTag();
}
