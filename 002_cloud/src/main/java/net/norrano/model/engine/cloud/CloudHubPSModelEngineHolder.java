/*
 * Builds the holder for the hub. The map-only constructor pairs the shared hub factory with a
 * model service that reads the built-in hub model from a fixed resource folder. The parameter map
 * goes unchanged to the cloud holder base, and getPSSystemEngine returns the base's engine as the
 * hub engine interface.
 */
package net.norrano.model.engine.cloud;

import java.util.Map;

import net.norrano.model.IPSSystemService;
import net.norrano.model.PSModelServiceImpl;
import net.norrano.model.engine.IPSModelEngineFactory;

/**
 * Cloud集线引擎持有者
 *
 */
public class CloudHubPSModelEngineHolder extends CloudPSModelEngineHolderBase {
	
	/**
	 * 构建引擎持有者对象
	 * @param map
	 */
	public CloudHubPSModelEngineHolder(Map<String, Object> map) {
		// Each use of this constructor creates a new model service, while the factory is the
		// shared instance from getInstance.
		this(CloudHubPSModelEngineFactory.getInstance(), getCloudHubPSSystemService(), map);
	}
	
	/**
	 * 构建引擎持有者对象
	 * @param modelEngineFactory 引擎工厂对象
	 * @param systemService 系统服务对象
	 * @param map
	 */
	public CloudHubPSModelEngineHolder(IPSModelEngineFactory modelEngineFactory, IPSSystemService systemService, Map<String, Object> map) {
		super(modelEngineFactory, systemService, map);
	}
	
	/**
	 * 获取Cloud集线的系统模型服务对象
	 * @return
	 */
	public static IPSSystemService getCloudHubPSSystemService() {
		PSModelServiceImpl psModelServiceImpl = new PSModelServiceImpl();
		psModelServiceImpl.setPSModelFolderPath("/net/norrano/model/engine/cloud/sysmodel", true);
		return psModelServiceImpl;
	}
	
	/**
	 * 获取系统引擎对象
	 * @return
	 */
	@Override
	public ICloudHubPSSystemEngine getPSSystemEngine() {
		// The cast throws ClassCastException if the engine the base returns does not implement
		// ICloudHubPSSystemEngine.
		return (ICloudHubPSSystemEngine) super.getPSSystemEngine();
	}
	
}
