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
}
