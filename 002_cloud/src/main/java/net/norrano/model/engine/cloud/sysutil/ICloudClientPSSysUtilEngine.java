package net.norrano.model.engine.cloud.sysutil;

import net.norrano.model.engine.cloud.service.ICloudPSSubSysServiceAPIEngine;
import net.norrano.model.engine.cloud.service.client.ICloudDevOpsClient;
import net.norrano.model.engine.cloud.service.client.ICloudOSSClient;
import net.norrano.model.engine.sysutil.IPSSysUtilEngine;
import net.norrano.model.res.IPSSysUtil;

/**
 * Cloud客户端系统功能引擎接口
 *
 * @param <M>
 */
public interface ICloudClientPSSysUtilEngine<M extends IPSSysUtil> extends IPSSysUtilEngine<M> {

	/**
	 * 获取Cloud服务接口引擎对象
	 * @return
	 */
	ICloudPSSubSysServiceAPIEngine<?> getPSSubSysServiceAPIEngine();

	/**
	 * 获取CloudDevOps客户端对象
	 * @return
	 */
	ICloudDevOpsClient getCloudDevOpsClient();

	/**
	 * 获取CloudOSS客户端对象
	 * @return
	 */
	ICloudOSSClient getCloudOSSClient();
}
