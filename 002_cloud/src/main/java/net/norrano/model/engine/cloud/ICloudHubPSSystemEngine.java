package net.norrano.model.engine.cloud;

import net.norrano.model.IPSSystem;
import net.norrano.model.engine.cloud.sysutil.ICloudClientPSSysUtilEngine;

/**
 * Cloud集线系统引擎接口
 *
 * @param <M>
 */
public interface ICloudHubPSSystemEngine<M extends IPSSystem> extends ICloudPSSystemEngine<M>, ICloudHubUtils {
	// 系统模型OSS分类
	String OSSCAT_DYNAMODEL = "devops-dynamodel";

	// 集线系统标识参数名
	String CLOUDHUBSYSTEMID = "cloudhubsystemid";
	
	/**
	 * 获取Cloud客户端系统功能引擎对象
	 * @return
	 */
	ICloudClientPSSysUtilEngine getCloudClientPSSysUtilEngine();

	/**
	 * 获取集线系统标识
	 * @return
	 */
	String getCloudHubSystemId();
}
