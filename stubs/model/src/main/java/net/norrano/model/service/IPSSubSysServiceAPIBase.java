/*
 * Stand-in for the model runtime library, which can't be had: written from the callers in this project.
 */
package net.norrano.model.service;

import net.norrano.model.IPSModelObject;

/**
 * 外部服务接口基础
 */
public interface IPSSubSysServiceAPIBase extends IPSModelObject {

	String getServicePath();

	String getServiceParam();

	String getServiceParam2();

	String getAuthMode();

	String getAuthAccessTokenUrl();

	String getAuthClientId();

	String getAuthClientSecret();

	String getAuthParam();

	String getAuthParam2();

	/**
	 * 认证超时(秒)
	 * @return
	 */
	int getAuthTimeout();
}
