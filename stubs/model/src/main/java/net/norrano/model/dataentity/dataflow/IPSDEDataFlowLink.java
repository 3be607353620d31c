/*
 * Stand-in for the model runtime library, which can't be had: written from the callers in this project.
 */
package net.norrano.model.dataentity.dataflow;

import net.norrano.model.IPSModelObject;

/**
 * 实体数据流连接
 */
public interface IPSDEDataFlowLink extends IPSModelObject {

	IPSDEDataFlowNode getSrcPSDEDataFlowNodeMust();

	IPSDEDataFlowNode getDstPSDEDataFlowNodeMust();

	String getLinkType();
}
