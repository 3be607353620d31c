/*
 * Merges one database scheme node. When the context allows it, the table list held under
 * "getAllPSSysDBTables" is merged first by the list merger the context returns for IPSSysDBTable.
 * The base class merge follows.
 */
package net.norrano.model.util.merger.database;

import com.fasterxml.jackson.databind.node.ObjectNode;

import net.norrano.model.database.IPSSysDBTable;
import net.norrano.model.database.PSSysDBSchemeImpl;
import net.norrano.model.util.merger.IPSModelListMerger;
import net.norrano.model.util.merger.IPSModelMergeContext;
import net.norrano.model.util.merger.PSModelMergerBase;

/**
 * 实体 系统数据库方案合并类
 */
public class PSSysDBSchemeMerger extends PSModelMergerBase{

	@Override
	protected boolean isEnableMergeChild(IPSModelMergeContext iPSModelMergeContext, String strFieldName) {
		Boolean ret = iPSModelMergeContext.isEnableMergeChild(PSSysDBSchemeImpl.class, strFieldName);
		// A context setting for this implementation class and field name overrides the base
		// default; null means no setting.
		return ret!=null ? ret.booleanValue() : super.isEnableMergeChild(iPSModelMergeContext, strFieldName);
	}

	@Override
	protected void onMerge(IPSModelMergeContext iPSModelMergeContext, ObjectNode objectNode, ObjectNode mergeObjectNode)
			throws Exception {

		if(isEnableMergeChild(iPSModelMergeContext, "getAllPSSysDBTables")) {
			IPSModelListMerger iPSModelListMerger = iPSModelMergeContext.getPSModelListMerger(IPSSysDBTable.class,true);
			// A missing list merger is tolerated: the table list is simply not merged in this
			// step.
			if(iPSModelListMerger!=null) {
				iPSModelListMerger.merge(iPSModelMergeContext, objectNode, mergeObjectNode, "getAllPSSysDBTables");
			}
		}
		
		// Called last, after the child tables have been merged.
		super.onMerge(iPSModelMergeContext, objectNode, mergeObjectNode);
	}
}
