/*
 * Plain stand-in for the Spark data flow runtime, which can't be had: written from the callers in this project.
 */
package net.norrano.dataflow.spark;

import net.norrano.model.dataentity.dataflow.IPSDEDataFlowNode;
import net.norrano.model.engine.IPSModelEngine;
import net.norrano.model.engine.IPSSystemEngine;
import net.norrano.model.engine.cloud.CloudPSModelEngineFactoryBase;
import net.norrano.model.engine.database.IPSSysDBSchemeEngineBase;
import net.norrano.model.engine.database.sql.ISQLGenEngine;
import net.norrano.model.engine.dataentity.dataflow.IPSDEDataFlowEngine;
import net.norrano.model.engine.dataentity.dataflow.IPSDEDataFlowNodeAddin;
import net.norrano.model.engine.querydsl.database.sql.QuerydslSQLGenEngine;

/**
 * Spark数据流引擎工厂,数据流节点插件按节点类型注册
 *
 */
public class CloudSparkPSModelEngineFactory extends CloudPSModelEngineFactoryBase {

	public final static String NODETYPE_SOURCE = "SOURCE";
	public final static String NODETYPE_SINK = "SINK";

	private static CloudSparkPSModelEngineFactory instance = null;

	public static synchronized CloudSparkPSModelEngineFactory getInstance() {
		if (instance == null) {
			instance = new CloudSparkPSModelEngineFactory();
		}
		return instance;
	}

	@Override
	protected void prepareEngineObjects() {
		registerObjectIf(IPSSystemEngine.class, null, SparkPSSystemEngine.class);
		registerObjectIf(IPSDEDataFlowEngine.class, null, SparkPSDEDataFlowEngine.class);
		registerObjectIf(IPSDEDataFlowNodeAddin.class, NODETYPE_SOURCE, SparkPSDEDFSourceNodeAddin.class);
		registerObjectIf(IPSDEDataFlowNodeAddin.class, NODETYPE_SINK, SparkPSDEDFSinkNodeAddin.class);
		registerObjectIf(IPSSysDBSchemeEngineBase.class, null, SparkPSSysDBSchemeEngine.class);
		registerObjectIf(ISQLGenEngine.class, "", QuerydslSQLGenEngine.class);
		super.prepareEngineObjects();
	}

	@Override
	protected String getPSModelEngineAddinKey(IPSModelEngine<?> iPSModelEngine, Object data) {
		if (data instanceof IPSDEDataFlowNode) {
			return ((IPSDEDataFlowNode) data).getNodeType();
		}
		return super.getPSModelEngineAddinKey(iPSModelEngine, data);
	}
}
