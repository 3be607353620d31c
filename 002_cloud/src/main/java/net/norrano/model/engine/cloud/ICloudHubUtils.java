package net.norrano.model.engine.cloud;

import net.norrano.model.IPSSystemService;
import net.norrano.model.engine.cloud.util.domain.DeploySystem;

/**
 * CloudHubPSSystemEngine implements this and wraps any failure from either method in a
 * PSModelEngineException.
 */
public interface ICloudHubUtils {

	/**
	 * 获取指定系统模型对象
	 * @param systemId
	 * @return
	 */
	public IPSSystemService getPSSystemService(String systemId);

	/**
	 * 获取部署系统对象
	 * 
	 * @param systemId
	 * @return
	 */
	public DeploySystem getDeploySystem(String systemId);
}
