/*
 * Abstract base for Cloud configuration service add-ins; it supplies the add-in's display name and
 * leaves getDeploySystem to subclasses.
 */
package net.norrano.model.engine.cloud.util;

import net.norrano.model.engine.IPSSystemEngine;
import net.norrano.model.engine.plugin.PSModelEngineAddinBase;

/**
 * 模型引擎Cloud配置服务对象插件
 */
public abstract class CloudConfigServiceBase extends PSModelEngineAddinBase<IPSSystemEngine<?>, Object> implements ICloudConfigService {

	@Override
	public String getName() {
		return "Cloud配置服务";
	}


}
