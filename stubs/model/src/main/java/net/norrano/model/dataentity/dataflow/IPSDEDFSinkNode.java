/*
 * Stand-in for the model runtime library, which can't be had: written from the callers in this project.
 */
package net.norrano.model.dataentity.dataflow;

import net.norrano.model.database.IPSSysDBScheme;
import net.norrano.model.dataentity.IPSDataEntity;

/**
 * 实体数据流数据目标节点,将数据源节点的数据写入实体
 */
public interface IPSDEDFSinkNode extends IPSDEDataFlowNode {

	IPSDataEntity getPSDataEntityMust();

	IPSSysDBScheme getPSSysDBSchemeMust();
}
