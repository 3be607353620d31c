/*
 * Contract for a system utility engine: an install and uninstall lifecycle tracked by an installed
 * flag, plus named actions invoked with an argument array.
 */
package net.norrano.model.engine.sysutil;

import net.norrano.model.engine.service.IPSSubSysServiceAPIEngineBase;
import net.norrano.model.res.IPSSysUtil;

public interface IPSSysUtilEngine<M extends IPSSysUtil> extends IPSSubSysServiceAPIEngineBase<M> {
	
	public void install() throws Exception;
	
	public boolean isInstalled();
	
	public void uninstall();
	
	/**
	 * 执行操作
	 * @param actionName
	 * @param args
	 * @return
	 */
	Object executeAction(String actionName, Object[] args);
	

}
