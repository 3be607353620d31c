/*
 * Add-in contract for fetching a system's model digest by id.
 */
package net.norrano.model.engine.cloud.service.client;

import net.norrano.model.engine.IPSModelEngine;
import net.norrano.model.engine.plugin.IPSModelEngineAddin;

public interface ICloudDevOpsClient extends IPSModelEngineAddin<IPSModelEngine<?>, Object> {

	/**
	 * Returns the digest as a string.
	 */
	public String getSystemModelDigest(String id);
	
}
