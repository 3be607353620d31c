/*
 * Merges one database index node. When the context allows it, the column list under the field
 * "getAllPSSysDBIndexColumns" is merged first through the list merger registered for
 * IPSSysDBIndexColumn. The base class then performs its own merge of the node.
 */
package net.norrano.model.util.merger.database;

import com.fasterxml.jackson.databind.node.ObjectNode;

import net.norrano.model.database.IPSSysDBIndexColumn;
import net.norrano.model.database.PSSysDBIndexImpl;
import net.norrano.model.util.merger.IPSModelListMerger;
import net.norrano.model.util.merger.IPSModelMergeContext;
import net.norrano.model.util.merger.PSModelMergerBase;

/**
 * 实体 系统数据库索引合并类
 */
public class PSSysDBIndexMerger extends PSModelMergerBase{

	@Override
	protected boolean isEnableMergeChild(IPSModelMergeContext iPSModelMergeContext, String strFieldName) {
		Boolean ret = iPSModelMergeContext.isEnableMergeChild(PSSysDBIndexImpl.class, strFieldName);
		// The per-field switch is keyed by the implementation class plus the field name; a null
		// answer from the context leaves the decision to the base class.
		return ret!=null ? ret.booleanValue() : super.isEnableMergeChild(iPSModelMergeContext, strFieldName);
	}

	@Override
	protected void onMerge(IPSModelMergeContext iPSModelMergeContext, ObjectNode objectNode, ObjectNode mergeObjectNode)
			throws Exception {

		if(isEnableMergeChild(iPSModelMergeContext, "getAllPSSysDBIndexColumns")) {
			IPSModelListMerger iPSModelListMerger = iPSModelMergeContext.getPSModelListMerger(IPSSysDBIndexColumn.class,true);
			// If the context returns no list merger for index columns, the column list is skipped
			// rather than failing.
			if(iPSModelListMerger!=null) {
				iPSModelListMerger.merge(iPSModelMergeContext, objectNode, mergeObjectNode, "getAllPSSysDBIndexColumns");
			}
		}
		
		// Runs after the child list merge, so the base merge sees the node with its columns
		// already merged.
		super.onMerge(iPSModelMergeContext, objectNode, mergeObjectNode);
	}
}
