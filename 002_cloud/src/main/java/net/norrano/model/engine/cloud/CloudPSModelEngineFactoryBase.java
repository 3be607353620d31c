/*
 * Registers the engine types shared by cloud factories: the cloud service API engine under the
 * IBIZCLOUD service type, the cloud client sys-util engine under 'USER:CLOUDCLIENT', Groovy script
 * and service plugin engines, and the DevOps, OSS and portal clients. It then hands on to the
 * general factory base. The hub factory adds its own two mappings before calling this method.
 */
package net.norrano.model.engine.cloud;

import net.norrano.model.PSModelEnums;
import net.norrano.model.engine.PSModelEngineFactoryBase;
import net.norrano.model.engine.cloud.service.CloudPSSubSysServiceAPIEngine;
import net.norrano.model.engine.cloud.service.client.CloudDevOpsClient;
import net.norrano.model.engine.cloud.service.client.CloudOSSClient;
import net.norrano.model.engine.cloud.service.client.CloudPortalClient;
import net.norrano.model.engine.cloud.service.client.ICloudDevOpsClient;
import net.norrano.model.engine.cloud.service.client.ICloudOSSClient;
import net.norrano.model.engine.cloud.service.client.ICloudPortalClient;
import net.norrano.model.engine.cloud.sysutil.CloudClientPSSysUtilEngine;
import net.norrano.model.engine.groovy.plugin.GroovyPSModelEngineScript;
import net.norrano.model.engine.groovy.res.GroovyPSSysSFPluginEngine;
import net.norrano.model.engine.plugin.IPSModelEngineScript;
import net.norrano.model.engine.res.IPSSysSFPluginEngine;
import net.norrano.model.engine.service.IPSSubSysServiceAPIEngine;
import net.norrano.model.engine.sysutil.IPSSysUtilEngine;

/**
 * Cloud引擎工厂基类
 * 
 *
 */
public abstract class CloudPSModelEngineFactoryBase extends PSModelEngineFactoryBase {
	@Override
	protected void prepareEngineObjects() {
		// 云服务类型
		registerObjectIf(IPSSubSysServiceAPIEngine.class, PSModelEnums.ServiceType.IBIZCLOUD.value, CloudPSSubSysServiceAPIEngine.class);
		// 客户端系统功能模块
		registerObjectIf(IPSSysUtilEngine.class, "USER:CLOUDCLIENT", CloudClientPSSysUtilEngine.class);
		// 脚本
		registerObjectIf(IPSModelEngineScript.class, "", GroovyPSModelEngineScript.class);
		// 服务插件
		registerObjectIf(IPSSysSFPluginEngine.class, "", GroovyPSSysSFPluginEngine.class);
		// 云DevOps客户端
		registerObjectIf(ICloudDevOpsClient.class, "", CloudDevOpsClient.class);
		// 云对象存储客户端
		registerObjectIf(ICloudOSSClient.class, "", CloudOSSClient.class);
		// 云门户客户端
		registerObjectIf(ICloudPortalClient.class, "", CloudPortalClient.class);
		// Called last, so these cloud entries are made before the general base makes its own.
		super.prepareEngineObjects();
	}
}
