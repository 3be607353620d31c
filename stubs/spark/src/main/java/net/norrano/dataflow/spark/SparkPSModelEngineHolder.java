/*
 * Plain stand-in for the Spark data flow runtime, which can't be had: written from the callers in this project.
 */
package net.norrano.dataflow.spark;

import java.util.Map;

import net.norrano.model.IPSSystemService;
import net.norrano.model.engine.IPSModelEngineFactory;
import net.norrano.model.engine.cloud.CloudPSModelEngineHolderBase;

/**
 * Spark数据流引擎持有者
 *
 */
public class SparkPSModelEngineHolder extends CloudPSModelEngineHolderBase {

	public SparkPSModelEngineHolder(IPSModelEngineFactory modelEngineFactory, IPSSystemService systemService, Map<String, Object> map) {
		super(modelEngineFactory, systemService, map);
	}

	/**
	 * 获取系统引擎对象
	 * @return
	 */
	@Override
	public ISparkPSSystemEngine getPSSystemEngine() {
		return (ISparkPSSystemEngine) super.getPSSystemEngine();
	}
}
