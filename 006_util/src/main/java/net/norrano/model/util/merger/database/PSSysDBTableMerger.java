/*
 * Merges one database table node in three steps. First comes the column list under
 * "getAllPSSysDBColumns", using the context's list merger for IPSSysDBColumn. Next comes the index
 * list under "getAllPSSysDBIndices", using the list merger for IPSSysDBIndex. Last, the base class
 * merge runs. Each child step runs only if its per-field switch allows it and the context supplies
 * a list merger.
 */
package net.norrano.model.util.merger.database;

import com.fasterxml.jackson.databind.node.ObjectNode;

import net.norrano.model.database.IPSSysDBColumn;
import net.norrano.model.database.IPSSysDBIndex;
import net.norrano.model.database.PSSysDBTableImpl;
import net.norrano.model.util.merger.IPSModelListMerger;
import net.norrano.model.util.merger.IPSModelMergeContext;
import net.norrano.model.util.merger.PSModelMergerBase;

/**
 * 实体 系统数据库数据表合并类
 */
public class PSSysDBTableMerger extends PSModelMergerBase{

	@Override
	protected boolean isEnableMergeChild(IPSModelMergeContext iPSModelMergeContext, String strFieldName) {
		Boolean ret = iPSModelMergeContext.isEnableMergeChild(PSSysDBTableImpl.class, strFieldName);
		// The switch is looked up per field, so columns and indices can be enabled independently
		// in the context.
		return ret!=null ? ret.booleanValue() : super.isEnableMergeChild(iPSModelMergeContext, strFieldName);
	}

	@Override
	protected void onMerge(IPSModelMergeContext iPSModelMergeContext, ObjectNode objectNode, ObjectNode mergeObjectNode)
			throws Exception {

		if(isEnableMergeChild(iPSModelMergeContext, "getAllPSSysDBColumns")) {
			IPSModelListMerger iPSModelListMerger = iPSModelMergeContext.getPSModelListMerger(IPSSysDBColumn.class,true);
			// With no list merger registered for columns, that list is skipped and the index step
			// still runs.
			if(iPSModelListMerger!=null) {
				iPSModelListMerger.merge(iPSModelMergeContext, objectNode, mergeObjectNode, "getAllPSSysDBColumns");
			}
		}
		if(isEnableMergeChild(iPSModelMergeContext, "getAllPSSysDBIndices")) {
			IPSModelListMerger iPSModelListMerger = iPSModelMergeContext.getPSModelListMerger(IPSSysDBIndex.class,true);
			if(iPSModelListMerger!=null) {
				// Index lists are merged after the column list.
				iPSModelListMerger.merge(iPSModelMergeContext, objectNode, mergeObjectNode, "getAllPSSysDBIndices");
			}
		}
		
		super.onMerge(iPSModelMergeContext, objectNode, mergeObjectNode);
	}
}
