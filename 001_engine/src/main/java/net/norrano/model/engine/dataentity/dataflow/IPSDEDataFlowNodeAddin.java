package net.norrano.model.engine.dataentity.dataflow;

import net.norrano.model.dataentity.dataflow.IPSDEDataFlowNode;
import net.norrano.model.engine.plugin.IPSModelEngineAddin2;

/**
 * 实体数据流节点插件接口
 *
 */
public interface IPSDEDataFlowNodeAddin<E extends IPSDEDataFlowEngine<?>,M extends IPSDEDataFlowNode> extends IPSModelEngineAddin2<E,M>{

}
