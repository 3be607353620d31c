/*
 * Add-in contract for a portal asynchronous job's life cycle: create, then execute, error or
 * finish by id, and read back by id. Each method returns the job state as a PortalAsyncAction.
 */
package net.norrano.model.engine.cloud.service.client;

import net.norrano.model.engine.IPSModelEngine;
import net.norrano.model.engine.cloud.util.domain.PortalAsyncAction;
import net.norrano.model.engine.plugin.IPSModelEngineAddin;

public interface ICloudPortalClient extends IPSModelEngineAddin<IPSModelEngine<?>, Object> {

	
	public PortalAsyncAction createAsyncAction(PortalAsyncAction action);
	public PortalAsyncAction executeAsyncAction(String id,PortalAsyncAction action);
	public PortalAsyncAction errorAsyncAction(String id,PortalAsyncAction action);
	public PortalAsyncAction finishAsyncAction(String id,PortalAsyncAction action);
	public PortalAsyncAction getAsyncAction(String id);
	
}
