/*
 * Engine contract for one service API data-entity method: it exposes that method's model object
 * and runs it with a parameter array, either in a given navigate context or in one the
 * implementation supplies.
 */
package net.norrano.model.engine.service;

import net.norrano.model.engine.IPSModelEngine;
import net.norrano.model.engine.util.INavigateContext;
import net.norrano.model.service.IPSSubSysServiceAPIDEMethod;

public interface IPSSubSysServiceAPIDEMethodEngine<M extends IPSSubSysServiceAPIDEMethod> extends IPSModelEngine<M>{

	public IPSSubSysServiceAPIDEMethod getPSSubSysServiceAPIDEMethod();
	
	public Object execute(Object[] params);
	
	public Object execute(INavigateContext iNavigateContext, Object[] params);
}
