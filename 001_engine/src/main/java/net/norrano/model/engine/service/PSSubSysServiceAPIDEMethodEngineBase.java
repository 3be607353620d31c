/*
 * Skeleton for a service API data-entity method engine. Both execute overloads end in onExecute,
 * run inside executeAction as an IAction with a description label. The overload without a context
 * takes the context from NavigateContextHolder.getCurrent(). Subclasses supply the real work by
 * overriding onExecute, whose default throws an exception.
 */
package net.norrano.model.engine.service;

import net.norrano.model.engine.PSModelEngineBase;
import net.norrano.model.engine.util.IAction;
import net.norrano.model.engine.util.INavigateContext;
import net.norrano.model.engine.util.NavigateContextHolder;
import net.norrano.model.service.IPSSubSysServiceAPIDEMethod;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public abstract class PSSubSysServiceAPIDEMethodEngineBase extends PSModelEngineBase implements IPSSubSysServiceAPIDEMethodEngine{

	private static final Log log = LogFactory.getLog(PSSubSysServiceAPIDEMethodEngineBase.class);
	public PSSubSysServiceAPIDEMethodEngineBase() {

	}
	
	@Override
	protected void onInit() throws Exception {
		super.onInit();
	}
	
	@Override
	public IPSSubSysServiceAPIDEMethod getPSSubSysServiceAPIDEMethod() {
		return this.getPSModelObject();
	}
	
	@Override
	public IPSSubSysServiceAPIDEMethod getPSModelObject() {
		// Narrows the inherited model object to the method type by casting it.
		return (IPSSubSysServiceAPIDEMethod) super.getPSModelObject();
	}
	
	@Override
    public Object execute(Object[] params) {
    	return this.execute(NavigateContextHolder.getCurrent(),params);
    }

    @Override
    public Object execute(final INavigateContext iNavigateContext, final Object[] params) {
    	// The anonymous action ignores its own args and uses the captured context and params,
    	// which are final so the inner class can read them.
    	return this.executeAction("执行外部服务接口方法", new IAction<Object>() {
 
			@Override
			public Object execute(Object[] args) throws Throwable {
				return onExecute(iNavigateContext, params);
			}
    	});
    }
    
    /**
     * Override point for the actual call; any Throwable it raises surfaces through executeAction.
     */
    protected Object onExecute(INavigateContext iNavigateContext, Object[] params) throws Throwable {
    	throw new Exception("没有实现");
    }
}
