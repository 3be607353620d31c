package net.norrano.model.engine.dataentity.dataflow;

import java.util.Collection;

import net.norrano.model.dataentity.dataflow.IPSDEDataFlow;
import net.norrano.model.engine.IPSModelEngine;

/**
 * 实体数据流引擎接口
 *
 */
public interface IPSDEDataFlowEngine<M extends IPSDEDataFlow> extends IPSModelEngine<M>{
	/**
	 * 执行数据流逻辑
	 * 
	 * @param args
	 */
	public void execute(Object[] args);
	
	/**
	 * 获取所有实体数据流插件
	 * @return
	 */
	public Collection<? extends IPSDEDataFlowNodeAddin<?,?>> getPSDEDataFlowNodeAddins();
	
	/**
	 * 获取实体数据流插件
	 * @param name
	 * @return
	 */
	public IPSDEDataFlowNodeAddin<?,?> getPSDEDataFlowNodeAddin(String name,boolean tryMode);

}
