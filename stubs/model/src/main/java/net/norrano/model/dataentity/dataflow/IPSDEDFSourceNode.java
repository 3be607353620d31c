/*
 * Stand-in for the model runtime library, which can't be had: written from the callers in this project.
 */
package net.norrano.model.dataentity.dataflow;

import net.norrano.model.database.IPSSysDBScheme;
import net.norrano.model.dataentity.ds.IPSDEDataQuery;

/**
 * 实体数据流数据源节点,按数据查询读取实体数据
 */
public interface IPSDEDFSourceNode extends IPSDEDataFlowNode {

	IPSDEDataQuery getPSDEDataQueryMust();

	IPSSysDBScheme getPSSysDBSchemeMust();
}
