/*
 * Binds the cloud sub-system engine base to the plain IPSSubSysServiceAPI model.
 */
package net.norrano.model.engine.cloud.service;

import net.norrano.model.service.IPSSubSysServiceAPI;

public class CloudPSSubSysServiceAPIEngine extends CloudPSSubSysServiceAPIEngineBase<IPSSubSysServiceAPI>{

}
