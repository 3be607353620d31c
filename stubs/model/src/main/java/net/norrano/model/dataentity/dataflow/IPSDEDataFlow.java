/*
 * Stand-in for the model runtime library, which can't be had: written from the callers in this project.
 */
package net.norrano.model.dataentity.dataflow;

import java.util.List;

import net.norrano.model.IPSModelObject;

/**
 * 实体数据流
 */
public interface IPSDEDataFlow extends IPSModelObject {

	List<IPSDEDataFlowNode> getPSDEDataFlowNodes();

	List<IPSDEDataFlowLink> getPSDEDataFlowLinks();

	String getLogicSubType();

	/**
	 * 数据流组合模型(数据流标记的JSON数组)
	 * @return
	 */
	String getPackageModel();
}
