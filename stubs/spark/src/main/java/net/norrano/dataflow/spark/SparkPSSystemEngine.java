/*
 * Plain stand-in for the Spark data flow runtime, which can't be had: written from the callers in this project.
 */
package net.norrano.dataflow.spark;

import java.util.List;

import net.norrano.model.IPSSystem;
import net.norrano.model.PSModelUtils;
import net.norrano.model.dataentity.IPSDataEntity;
import net.norrano.model.dataentity.dataflow.IPSDEDataFlow;
import net.norrano.model.engine.PSModelEngineException;
import net.norrano.model.engine.cloud.CloudPSSystemEngineBase;
import net.norrano.model.engine.dataentity.dataflow.IPSDEDataFlowEngine;

/**
 * Spark数据流系统引擎
 *
 */
public class SparkPSSystemEngine extends CloudPSSystemEngineBase<IPSSystem> implements ISparkPSSystemEngine {

	@Override
	public void executePSDEDataFlow(String strPSDEDataFlowTag, Object[] args) throws Exception {
		List<IPSDataEntity> psDataEntityList = getPSModelObject().getAllPSDataEntities();
		if (psDataEntityList != null) {
			for (IPSDataEntity iPSDataEntity : psDataEntityList) {
				List<IPSDEDataFlow> psDEDataFlowList = iPSDataEntity.getAllPSDEDataFlows();
				if (psDEDataFlowList == null) {
					continue;
				}
				for (IPSDEDataFlow iPSDEDataFlow : psDEDataFlowList) {
					if (PSModelUtils.calcFullUniqueTag(iPSDEDataFlow, true).equalsIgnoreCase(strPSDEDataFlowTag)) {
						getPSModelEngineHolder().getPSModelEngine(iPSDEDataFlow, IPSDEDataFlowEngine.class).execute(args);
						return;
					}
				}
			}
		}
		throw new PSModelEngineException(this, String.format("无法获取指定数据流[%1$s]", strPSDEDataFlowTag));
	}
}
