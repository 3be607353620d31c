/*
 * Engine contract for an external service API. Beyond the base connection settings, it manages the
 * request header map, a lazily obtained web client and the access token lifecycle. That lifecycle
 * covers requesting now or deferred, an absolute expiry time and setting expiry from a number of
 * seconds. It also exposes extra service and auth parameters.
 */
package net.norrano.model.engine.service;

import java.util.Map;

import net.norrano.model.engine.service.client.IWebClient;
import net.norrano.model.service.IPSSubSysServiceAPI;

public interface IPSSubSysServiceAPIEngine<M extends IPSSubSysServiceAPI> extends IPSSubSysServiceAPIEngineBase<M> {
	
	public Map<String,?> getHeaders();
	
	public Map<String,?> getHeaders(boolean bAuthMode);
	
	public void setHeaders(Map<String,?> map);
	
	public void requestToken();
	
	public void requestToken(boolean bImmediately);
	
	public void requestTokenIf(boolean bImmediately);
	
	public IWebClient<?, ?> getWebClient();
	
	public String getAuthParam3();
	
	public String getAuthParam4();
	
	public String getServiceType();
	
	public String getServiceParam3();
	
	public String getServiceParam4();
	
	public long getTokenTimeout();
	
	public void setTokenTimeout(long nValue);

	public void tokenExpireIn(int nValue);
}
