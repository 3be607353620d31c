/*
 * Stand-in for the model runtime library, which can't be had: written from the callers in this project.
 */
package net.norrano.model.dataentity.dataflow;

import net.norrano.model.IPSModelObject;

/**
 * 实体数据流节点
 */
public interface IPSDEDataFlowNode extends IPSModelObject {

	/**
	 * 获取节点类型,如 SOURCE(数据源)、SINK(数据目标)
	 * @return
	 */
	String getNodeType();
}
