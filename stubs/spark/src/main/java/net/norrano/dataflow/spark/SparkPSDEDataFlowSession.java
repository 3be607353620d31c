/*
 * Plain stand-in for the Spark data flow runtime, which can't be had: written from the callers in this project.
 */
package net.norrano.dataflow.spark;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.norrano.model.dataentity.dataflow.IPSDEDataFlowNode;
import net.norrano.model.engine.dataentity.dataflow.IPSDEDataFlowEngine;
import net.norrano.model.engine.dataentity.dataflow.IPSDEDataFlowSession;

/**
 * Spark实体数据流会话,保存执行参数(含上下文)及各节点输出的数据集
 *
 */
public class SparkPSDEDataFlowSession implements IPSDEDataFlowSession<IPSDEDataFlowEngine<?>> {

	private final IPSDEDataFlowEngine<?> iPSDEDataFlowEngine;
	private final Map<String, Object> paramMap;
	private final Map<String, List<Map<String, Object>>> dataSetMap = new HashMap<String, List<Map<String, Object>>>();

	public SparkPSDEDataFlowSession(IPSDEDataFlowEngine<?> iPSDEDataFlowEngine, Map<String, Object> params) {
		this.iPSDEDataFlowEngine = iPSDEDataFlowEngine;
		this.paramMap = (params != null) ? params : new HashMap<String, Object>();
	}

	@Override
	public IPSDEDataFlowEngine<?> getPSDEDataFlowEngine() {
		return this.iPSDEDataFlowEngine;
	}

	/**
	 * 获取全部参数,上下文以参数表形式存放在上下文类型(DATACONTEXT、SESSION)下
	 * @return
	 */
	public Map<String, Object> getParams() {
		return this.paramMap;
	}

	@Override
	public Object getParam(String paramName) throws Exception {
		return getParam(paramName, false);
	}

	@Override
	public Object getParam(String paramName, boolean tryMode) throws Exception {
		Object value = this.paramMap.get(paramName);
		if (value == null && !tryMode) {
			throw new Exception(String.format("未定义参数[%1$s]", paramName));
		}
		return value;
	}

	@Override
	public void setParam(String paramName, Object paramValue) {
		this.paramMap.put(paramName, paramValue);
	}

	@Override
	public Object getContextValue(String contextName, String paramName) throws Exception {
		return getContextValue(contextName, paramName, false);
	}

	@Override
	public Object getContextValue(String contextName, String paramName, boolean tryMode) throws Exception {
		Object context = getParam(contextName, tryMode);
		Object value = (context instanceof Map) ? ((Map<?, ?>) context).get(paramName) : null;
		if (value == null && !tryMode) {
			throw new Exception(String.format("未定义上下文[%1$s]参数[%2$s]", contextName, paramName));
		}
		return value;
	}

	/**
	 * 获取节点输出的数据集
	 * @param iPSDEDataFlowNode
	 * @return
	 * @throws Exception
	 */
	public List<Map<String, Object>> getDataSet(IPSDEDataFlowNode iPSDEDataFlowNode) throws Exception {
		List<Map<String, Object>> rows = this.dataSetMap.get(iPSDEDataFlowNode.getId());
		if (rows == null) {
			throw new Exception(String.format("节点[%1$s]未输出数据集", iPSDEDataFlowNode.getName()));
		}
		return rows;
	}

	/**
	 * 设置节点输出的数据集
	 * @param iPSDEDataFlowNode
	 * @param rows
	 */
	public void setDataSet(IPSDEDataFlowNode iPSDEDataFlowNode, List<Map<String, Object>> rows) {
		this.dataSetMap.put(iPSDEDataFlowNode.getId(), rows);
	}
}
