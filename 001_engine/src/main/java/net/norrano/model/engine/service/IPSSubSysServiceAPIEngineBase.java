/*
 * Base contract for a service API engine. It gives read access to the resolved service URL,
 * service parameters, client credentials, auth mode, auth parameters, access token URL and default
 * token timeout. The PARAM_ constants are the key suffixes that PSSubSysServiceAPIEngineBaseBase
 * appends to the engine's config folder when it looks up settings that override the model's
 * values.
 */
package net.norrano.model.engine.service;

import net.norrano.model.engine.IPSModelEngine;
import net.norrano.model.service.IPSSubSysServiceAPIBase;

public interface IPSSubSysServiceAPIEngineBase<T extends IPSSubSysServiceAPIBase> extends IPSModelEngine<T> {

	public static final String PARAM_SERVICEURL = "serviceurl";
	public static final String PARAM_SERVICEPARAM = "serviceparam";
	public static final String PARAM_SERVICEPARAM2 = "serviceparam2";
	
	public static final String PARAM_CLIENTID = "clientid";
	public static final String PARAM_CLIENTSECRET = "clientsecret";
	public static final String PARAM_AUTHMODE = "authmode";
	public static final String PARAM_ACCESSTOKENURL = "accesstokenurl";
	public static final String PARAM_AUTHPARAM = "authparam";
	public static final String PARAM_AUTHPARAM2 = "authparam2";
	
	public String getServiceUrl();
	
	public String getServiceParam();
	
	public String getServiceParam2();
	
	public String getClientId();
	
	public String getClientSecret();
	
	public String getAuthMode();
	
	public String getAuthParam();
	
	public String getAuthParam2();
	
	public String getAccessTokenUrl();
	
	/**
	 * In the shown implementation this is in milliseconds, derived from a timeout setting given in
	 * seconds.
	 */
	public int getDefaultTokenTimeout();
	
}
