/*
 * Plain stand-in for the Spark data flow runtime, which can't be had: written from the callers in this project.
 */
package net.norrano.dataflow.spark;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.norrano.model.dataentity.dataflow.IPSDEDataFlow;
import net.norrano.model.dataentity.dataflow.IPSDEDataFlowLink;
import net.norrano.model.dataentity.dataflow.IPSDEDataFlowNode;
import net.norrano.model.engine.dataentity.dataflow.IPSDEDataFlowEngine;
import net.norrano.model.engine.dataentity.dataflow.PSDEDataFlowEngineBase;

/**
 * Spark实体数据流引擎,按连接顺序执行各节点插件
 *
 */
public class SparkPSDEDataFlowEngine extends PSDEDataFlowEngineBase<IPSDEDataFlow> {

	@Override
	protected void onExecute(Object[] args) throws Throwable {
		SparkPSDEDataFlowSession session = new SparkPSDEDataFlowSession(this, (args != null && args.length > 0 && args[0] instanceof Map) ? (Map<String, Object>) args[0] : null);
		for (IPSDEDataFlowNode iPSDEDataFlowNode : getOrderedPSDEDataFlowNodes()) {
			((ISparkPSDEDataFlowNodeAddin) getPSDEDataFlowNodeAddin(iPSDEDataFlowNode.getCodeName(), false)).execute(session);
		}
	}

	@Override
	protected void onExecutePSDEDataFlows(IPSDEDataFlow[] psDEDataFlows, Object[] args) throws Throwable {
		for (IPSDEDataFlow iPSDEDataFlow : psDEDataFlows) {
			getPSModelEngineHolder().getPSModelEngine(iPSDEDataFlow, IPSDEDataFlowEngine.class).execute(args);
		}
	}

	/**
	 * 获取按连接排序的节点,节点排在其全部来源节点之后
	 * @return
	 * @throws Exception
	 */
	protected List<IPSDEDataFlowNode> getOrderedPSDEDataFlowNodes() throws Exception {
		List<IPSDEDataFlowNode> restList = new ArrayList<IPSDEDataFlowNode>();
		if (getPSModelObject().getPSDEDataFlowNodes() != null) {
			restList.addAll(getPSModelObject().getPSDEDataFlowNodes());
		}
		List<IPSDEDataFlowLink> psDEDataFlowLinks = getPSModelObject().getPSDEDataFlowLinks();
		List<IPSDEDataFlowNode> orderedList = new ArrayList<IPSDEDataFlowNode>();
		while (!restList.isEmpty()) {
			IPSDEDataFlowNode next = null;
			for (IPSDEDataFlowNode iPSDEDataFlowNode : restList) {
				boolean bWait = psDEDataFlowLinks != null && psDEDataFlowLinks.stream().anyMatch(link -> link.getDstPSDEDataFlowNodeMust().getId().equals(iPSDEDataFlowNode.getId())
						&& restList.stream().anyMatch(item -> item.getId().equals(link.getSrcPSDEDataFlowNodeMust().getId())));
				if (!bWait) {
					next = iPSDEDataFlowNode;
					break;
				}
			}
			if (next == null) {
				throw new Exception(String.format("数据流节点存在循环连接[%1$s]", restList.get(0).getName()));
			}
			restList.remove(next);
			orderedList.add(next);
		}
		return orderedList;
	}
}
