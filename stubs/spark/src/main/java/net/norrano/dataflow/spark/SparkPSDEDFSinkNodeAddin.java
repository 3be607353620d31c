/*
 * Plain stand-in for the Spark data flow runtime, which can't be had: written from the callers in this project.
 */
package net.norrano.dataflow.spark;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import net.norrano.model.dataentity.IPSDataEntity;
import net.norrano.model.dataentity.dataflow.IPSDEDFSinkNode;
import net.norrano.model.dataentity.defield.IPSDEField;
import net.norrano.model.engine.database.IPSSysDBSchemeEngineBase;
import net.norrano.model.engine.dataentity.dataflow.IPSDEDataFlowEngine;
import net.norrano.model.engine.dataentity.dataflow.PSDEDataFlowNodeAddinBase;

/**
 * 数据目标节点插件,将数据源节点的数据写入实体数据表(参数化插入)
 *
 */
public class SparkPSDEDFSinkNodeAddin extends PSDEDataFlowNodeAddinBase<IPSDEDataFlowEngine<?>, IPSDEDFSinkNode> implements ISparkPSDEDataFlowNodeAddin {

	@Override
	public void execute(SparkPSDEDataFlowSession session) throws Exception {
		List<Map<String, Object>> rows = session.getDataSet(getDataStream(false));
		if (rows.isEmpty()) {
			return;
		}
		// 写入目标实体中数据集含有的物理属性
		IPSDataEntity iPSDataEntity = getPSDEDataFlowNode().getPSDataEntityMust();
		List<String> fieldNames = new ArrayList<String>();
		for (IPSDEField iPSDEField : iPSDataEntity.getAllPSDEFields()) {
			if (iPSDEField.isPhisicalDEField() && rows.get(0).containsKey(iPSDEField.getName())) {
				fieldNames.add(iPSDEField.getName());
			}
		}
		String strSQL = String.format("INSERT INTO %1$s (%2$s) VALUES (%3$s)", iPSDataEntity.getTableName(), String.join(", ", fieldNames), String.join(", ", Collections.nCopies(fieldNames.size(), "?")));
		SparkPSSysDBSchemeEngine dbSchemeEngine = (SparkPSSysDBSchemeEngine) getPSModelEngineHolder().getPSModelEngine(getPSDEDataFlowNode().getPSSysDBSchemeMust(), IPSSysDBSchemeEngineBase.class);
		try (Connection conn = dbSchemeEngine.getConnection(); PreparedStatement ps = conn.prepareStatement(strSQL)) {
			for (Map<String, Object> row : rows) {
				for (int i = 0; i < fieldNames.size(); i++) {
					ps.setObject(i + 1, row.get(fieldNames.get(i)));
				}
				ps.addBatch();
			}
			ps.executeBatch();
		}
	}
}
