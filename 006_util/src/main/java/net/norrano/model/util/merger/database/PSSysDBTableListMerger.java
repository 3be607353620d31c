/*
 * Supplies the list-level merge settings for database table elements. The tag field and the
 * append, child and single switches come from the merge context under IPSSysDBTable. Each element
 * is merged by the context's merger for PSSysDBTableImpl.
 */
package net.norrano.model.util.merger.database;

import com.fasterxml.jackson.databind.node.ObjectNode;

import net.norrano.model.database.IPSSysDBTable;
import net.norrano.model.database.PSSysDBTableImpl;
import net.norrano.model.util.merger.IPSModelMergeContext;
import net.norrano.model.util.merger.IPSModelMerger;
import net.norrano.model.util.merger.PSModelListMergerBase;

/**
 * 实体 系统数据库数据表合并类
 */
public class PSSysDBTableListMerger extends PSModelListMergerBase{

	@Override
	protected String getTagField(IPSModelMergeContext iPSModelMergeContext) {
		// Taken directly from the context, with no fallback to the base class.
		return iPSModelMergeContext.getPSModelTagField(IPSSysDBTable.class);
	}

	@Override
	protected boolean isAppendChildOnly(IPSModelMergeContext iPSModelMergeContext) {
		Boolean ret = iPSModelMergeContext.isAppendChildOnly(IPSSysDBTable.class);
		// The context answer applies when non-null; otherwise the base class default is used.
		return ret!=null ? ret.booleanValue() : super.isAppendChildOnly(iPSModelMergeContext);
	}

	@Override
	protected boolean isEnableMergeChild(IPSModelMergeContext iPSModelMergeContext) {
		Boolean ret = iPSModelMergeContext.isEnableMergeChild(IPSSysDBTable.class);
		return ret!=null ? ret.booleanValue() : super.isEnableMergeChild(iPSModelMergeContext);
	}

	@Override
	protected boolean isEnableMergeSingle(IPSModelMergeContext iPSModelMergeContext) {
		Boolean ret = iPSModelMergeContext.isEnableMergeSingle(IPSSysDBTable.class);
		// A single-merge setting for IPSSysDBTable in the context replaces the base default; null
		// keeps it.
		return ret!=null ? ret.booleanValue() : super.isEnableMergeSingle(iPSModelMergeContext);
	}

	@Override
	protected IPSModelMerger getPSModelMerger(IPSModelMergeContext iPSModelMergeContext, ObjectNode objectNode)
			throws Exception {
		// The same merger instance lookup is used for every element, regardless of the node's
		// content.
		return iPSModelMergeContext.getPSModelMerger(PSSysDBTableImpl.class,false);
	}
}
