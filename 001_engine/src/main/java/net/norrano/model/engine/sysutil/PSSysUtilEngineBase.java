/*
 * Base for system utility engines. install and uninstall flip one flag and call the onInstall and
 * onUninstall hooks, which do nothing here. executeAction goes through the inherited labelled
 * executeAction wrapper into onExecuteAction, which subclasses must override.
 */
package net.norrano.model.engine.sysutil;

import net.norrano.model.engine.service.PSSubSysServiceAPIEngineBaseBase;
import net.norrano.model.engine.util.IAction;
import net.norrano.model.res.IPSSysUtil;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public abstract class PSSysUtilEngineBase<M extends IPSSysUtil> extends PSSubSysServiceAPIEngineBaseBase<M> implements IPSSysUtilEngine<M>{

	private final static Log log = LogFactory.getLog(PSSysUtilEngineBase.class);

	
	/**
	 * 是否安装标记
	 */
	private boolean installedFlag = false;
	

	@Override
	public synchronized void install() throws Exception {
		if (!installedFlag) {
			// The flag is set before onInstall runs, so if onInstall throws, the engine still
			// reports installed and a later install call does not retry.
			installedFlag = true;
			onInstall();
		}
	}

	/**
	 * 执行安装
	 * @throws Exception
	 */
	protected  void onInstall() throws Exception{
		
	}
		

	/**
	 * 是否安装完成
	 */
	@Override
	public boolean isInstalled() {
		return this.installedFlag;
	}
	

	/**
	 * 卸载系统
	 */
	@Override
	public void uninstall() {
		try {
			if(installedFlag) {
				// Clearing the flag first means a failing onUninstall still leaves the engine
				// uninstalled; the error goes to both logs and is not rethrown.
				installedFlag = false;
				onUninstall();
			}
		} catch (Throwable ex) {
			log.error(String.format("卸载系统功能[%1$s]发生异常，%2$s", this.getName(), ex.getMessage()), ex);
			getPSModelEngineHolder().getPSSystemLogger().error(this.getLogCat(), String.format("卸载系统功能[%1$s]发生异常，%2$s", this.getName(), ex.getMessage()), null);
		}
	}
	/**
	 * 执行卸载系统
	 */
	protected  void onUninstall() throws Throwable{
		
		
	}

	
	/**
	 * 执行操作
	 * @param actionName
	 * @param args
	 * @return
	 */
	@Override
	public Object executeAction(String actionName, Object[] args) {
		return executeAction("执行操作", new IAction<Object>() {
			@Override
			public Object execute(Object[] data) throws Throwable {
				return onExecuteAction(actionName,args);
			}
		});
	}
	/**
	 * 执行操作
	 * @param action
	 * @param args
	 * @return
	 */
	protected Object onExecuteAction(String action, Object[] args) throws Throwable{
			// Without an override this throws for every action name.
			throw new Exception("没有实现");
	}

	
}
