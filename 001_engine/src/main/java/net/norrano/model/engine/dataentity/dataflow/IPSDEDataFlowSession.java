package net.norrano.model.engine.dataentity.dataflow;

/**
 * 实体数据流会话接口
 *
 */
public interface IPSDEDataFlowSession <E extends IPSDEDataFlowEngine>{
	/**
	 * 获取实体数据流引擎
	 * @return
	 */
	public E getPSDEDataFlowEngine();
	
	/**
	 * 获取上下文参数
	 * 
	 * @param paramName
	 * @return
	 * @throws Exception
	 */
	public Object getParam(String paramName) throws Exception;

	/**
	 * 设置上下文参数
	 * 
	 * @param paramName
	 * @param paramValue 
	 */
	public void setParam(String paramName, Object paramValue);
	
	/**
	 * 获取上下文参数
	 * 
	 * @param paramName
	 * @return
	 * @throws Exception
	 */
	public Object getParam(String paramName, boolean tryMode) throws Exception;
	
	/**
	 * 获取系统上下文参数
	 * 
	 * @param contextName
	 * @param paramName
	 * @return
	 * @throws Exception 
	 */
	public Object getContextValue(String contextName, String paramName) throws Exception ;

	/**
	 * 获取系统上下文参数
	 * 
	 * @param contextName
	 * @param paramName
	 * @return
	 * @throws Exception 
	 */
	public Object getContextValue(String contextName, String paramName, boolean tryMode) throws Exception ;
	
}
