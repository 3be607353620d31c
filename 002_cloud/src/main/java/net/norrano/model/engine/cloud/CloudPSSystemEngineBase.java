package net.norrano.model.engine.cloud;

import net.norrano.model.IPSSystem;
import net.norrano.model.engine.PSSystemEngineBase;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 云系统引擎对象
 * 
 * Adds no behaviour to PSSystemEngineBase; it joins the base engine for M with the cloud
 * engine interface.
 *
 * @param <M>
 */
public abstract class CloudPSSystemEngineBase<M extends IPSSystem> extends PSSystemEngineBase<M> implements ICloudPSSystemEngine<M>{
	
	private static final Log log = LogFactory.getLog(CloudPSSystemEngineBase.class);

	
}
