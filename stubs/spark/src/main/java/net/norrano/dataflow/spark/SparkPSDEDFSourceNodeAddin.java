/*
 * Plain stand-in for the Spark data flow runtime, which can't be had: written from the callers in this project.
 */
package net.norrano.dataflow.spark;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.norrano.model.dataentity.dataflow.IPSDEDFSourceNode;
import net.norrano.model.engine.database.IPSSysDBSchemeEngineBase;
import net.norrano.model.engine.dataentity.dataflow.IPSDEDataFlowEngine;
import net.norrano.model.engine.dataentity.dataflow.PSDEDataFlowNodeAddinBase;

/**
 * 数据源节点插件,按节点数据查询生成的SQL读取实体数据
 *
 */
public class SparkPSDEDFSourceNodeAddin extends PSDEDataFlowNodeAddinBase<IPSDEDataFlowEngine<?>, IPSDEDFSourceNode> implements ISparkPSDEDataFlowNodeAddin {

	@Override
	public void execute(SparkPSDEDataFlowSession session) throws Exception {
		SparkPSSysDBSchemeEngine dbSchemeEngine = (SparkPSSysDBSchemeEngine) getPSModelEngineHolder().getPSModelEngine(getPSDEDataFlowNode().getPSSysDBSchemeMust(), IPSSysDBSchemeEngineBase.class);
		String strSQL = dbSchemeEngine.getSQLGenEngine().generate(getPSDEDataFlowNode().getPSDEDataQueryMust(), session.getParams());
		List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
		try (Connection conn = dbSchemeEngine.getConnection(); Statement stmt = conn.createStatement(); ResultSet rs = stmt.executeQuery(strSQL)) {
			ResultSetMetaData meta = rs.getMetaData();
			while (rs.next()) {
				Map<String, Object> row = new LinkedHashMap<String, Object>();
				for (int i = 1; i <= meta.getColumnCount(); i++) {
					row.put(meta.getColumnLabel(i), rs.getObject(i));
				}
				rows.add(row);
			}
		}
		session.setDataSet(getPSDEDataFlowNode(), rows);
	}
}
