/*
 * Base holder for cloud engines: the constructor passes the engine factory, the system model
 * service and the parameter map unchanged to the general holder base, and the hub holder builds on
 * it.
 */
package net.norrano.model.engine.cloud;

import java.util.Map;

import net.norrano.model.IPSSystemService;
import net.norrano.model.engine.IPSModelEngineFactory;
import net.norrano.model.engine.PSModelEngineHolderBase;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Cloud引擎持有者基类
 * 
 *
 */
public abstract class CloudPSModelEngineHolderBase extends PSModelEngineHolderBase {
	private static final Log log = LogFactory.getLog(CloudPSModelEngineHolderBase.class);

	public CloudPSModelEngineHolderBase(IPSModelEngineFactory modelEngineFactory, IPSSystemService systemService,
			Map<String, Object> map) {
		super(modelEngineFactory, systemService, map);
	}

}
