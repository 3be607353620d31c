/*
 * Contract for engine add-ins that return a deploy system's configuration by system id.
 */
package net.norrano.model.engine.cloud.util;

import net.norrano.model.engine.IPSSystemEngine;
import net.norrano.model.engine.cloud.util.domain.DeploySystem;
import net.norrano.model.engine.plugin.IPSModelEngineAddin;

public interface ICloudConfigService extends IPSModelEngineAddin<IPSSystemEngine<?>, Object> {
	/**
	 * Prepended to the system id to build the config data id that a deploy system is looked up
	 * under.
	 */
	public final static String DATAID_DEPLOYSYSTEM_PREFIX = "deploysystem-";

	public DeploySystem getDeploySystem(String systemId);
}
