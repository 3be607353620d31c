/*
 * Concrete service API engine for IPSSubSysServiceAPI models; all behaviour comes from
 * PSSubSysServiceAPIEngineBase.
 */
package net.norrano.model.engine.service;

import net.norrano.model.service.IPSSubSysServiceAPI;

public class PSSubSysServiceAPIEngine extends PSSubSysServiceAPIEngineBase<IPSSubSysServiceAPI> {


}
