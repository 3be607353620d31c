/*
 * Supplies the engine factory for the hub as a shared instance, created on first use or replaced
 * through setInstance. Its setup maps the system engine to the hub engine and the config service
 * to the Nacos-based service, then adds the cloud base mappings.
 */
package net.norrano.model.engine.cloud;

import net.norrano.model.engine.IPSSystemEngine;
import net.norrano.model.engine.cloud.util.ICloudConfigService;
import net.norrano.model.engine.cloud.util.NacosCloudConfigService;

/**
 * Cloud集线工厂类型
 *
 */
public class CloudHubPSModelEngineFactory extends CloudPSModelEngineFactoryBase {

	private static CloudHubPSModelEngineFactory instance = null;
	public static CloudHubPSModelEngineFactory getInstance() {
		// Later calls return the same object; after setInstance they return the object passed
		// there, even when that is null, which leads the next call to build a new default.
		if(instance == null) {
			instance = new CloudHubPSModelEngineFactory();
		}
		
		return instance;
	}
	
	public static void setInstance(CloudHubPSModelEngineFactory instance_) {
		instance = instance_;
	}
	
	

	@Override
	protected void prepareEngineObjects() {
		registerObjectIf(IPSSystemEngine.class, null, CloudHubPSSystemEngine.class);
		registerObjectIf(ICloudConfigService.class, null, NacosCloudConfigService.class);
		
	    super.prepareEngineObjects();
	}
	
}
