/*
 * Plain stand-in for the Spark data flow runtime, which can't be had: written from the callers in this project.
 */
package net.norrano.dataflow.spark;

import net.norrano.model.IPSSystem;
import net.norrano.model.engine.cloud.ICloudPSSystemEngine;

/**
 * Spark数据流系统引擎接口
 *
 */
public interface ISparkPSSystemEngine extends ICloudPSSystemEngine<IPSSystem> {

	/**
	 * 执行实体数据流
	 * @param strPSDEDataFlowTag 数据流完整标记,如 legaledu.lawfaq.testdf
	 * @param args 执行参数,首个参数为含上下文(DATACONTEXT、SESSION)的参数表
	 * @throws Exception
	 */
	void executePSDEDataFlow(String strPSDEDataFlowTag, Object[] args) throws Exception;
}
