/*
 * Base for cloud add-ins that call a remote service through an IWebClient resolved once during
 * initialisation. onInit takes the client from the add-in data when that is one, otherwise from
 * the owning engine when it is a sub-system service engine. Subclasses then fetch it with
 * getWebClient(false) on each call.
 */
package net.norrano.model.engine.cloud.service.client;

import net.norrano.model.engine.IPSModelEngine;
import net.norrano.model.engine.plugin.PSModelEngineAddinBase;
import net.norrano.model.engine.service.IPSSubSysServiceAPIEngine;
import net.norrano.model.engine.service.client.IWebClient;

public abstract class CloudClientBase<E extends IPSModelEngine<?>> extends PSModelEngineAddinBase<E, Object> {

	private IWebClient<?, ?> iWebClient=null;
	@Override
	protected void onInit() throws Exception {
		
		if(getWebClient(true)==null) {
			if(this.getAddinData() instanceof IWebClient) {
				this.setWebClient((IWebClient<?, ?>)this.getAddinData());
			}
			else if(this.getPSModelEngine() instanceof IPSSubSysServiceAPIEngine) {
				this.setWebClient(((IPSSubSysServiceAPIEngine<?>)this.getPSModelEngine()).getWebClient());
			}
			
			// Strict check: if neither source supplied a client, initialisation fails here, before
			// super.onInit runs.
			this.getWebClient(false);
		}
		
		super.onInit();
	}
	
	protected void setWebClient(IWebClient<?, ?> iWebClient) {
		this.iWebClient=iWebClient;
	}
	
	
	protected IWebClient<?, ?> getWebClient(boolean tryMode) throws Exception{
		if(iWebClient==null && !tryMode) {
			throw new Exception("Cloud客户端对象无效");
		}
		return this.iWebClient;
	}
}
