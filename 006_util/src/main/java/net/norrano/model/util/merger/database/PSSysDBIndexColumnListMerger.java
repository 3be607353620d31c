/*
 * Supplies the list-level merge settings for database index column elements. Each setting is read
 * from the merge context under the IPSSysDBIndexColumn interface. The merger for each element is
 * fetched from the context for PSSysDBIndexColumnImpl.
 */
package net.norrano.model.util.merger.database;

import com.fasterxml.jackson.databind.node.ObjectNode;

import net.norrano.model.database.IPSSysDBIndexColumn;
import net.norrano.model.database.PSSysDBIndexColumnImpl;
import net.norrano.model.util.merger.IPSModelMergeContext;
import net.norrano.model.util.merger.IPSModelMerger;
import net.norrano.model.util.merger.PSModelListMergerBase;

/**
 * 实体 系统数据库索引列合并类
 */
public class PSSysDBIndexColumnListMerger extends PSModelListMergerBase{

	@Override
	protected String getTagField(IPSModelMergeContext iPSModelMergeContext) {
		// The tag field comes only from the context, with no base-class fallback, so whatever the
		// context returns for this interface is passed straight on.
		return iPSModelMergeContext.getPSModelTagField(IPSSysDBIndexColumn.class);
	}

	@Override
	protected boolean isAppendChildOnly(IPSModelMergeContext iPSModelMergeContext) {
		Boolean ret = iPSModelMergeContext.isAppendChildOnly(IPSSysDBIndexColumn.class);
		// A null Boolean means the context has no setting for this type, so the base default
		// applies; any non-null value overrides it.
		return ret!=null ? ret.booleanValue() : super.isAppendChildOnly(iPSModelMergeContext);
	}

	@Override
	protected boolean isEnableMergeChild(IPSModelMergeContext iPSModelMergeContext) {
		Boolean ret = iPSModelMergeContext.isEnableMergeChild(IPSSysDBIndexColumn.class);
		return ret!=null ? ret.booleanValue() : super.isEnableMergeChild(iPSModelMergeContext);
	}

	@Override
	protected boolean isEnableMergeSingle(IPSModelMergeContext iPSModelMergeContext) {
		Boolean ret = iPSModelMergeContext.isEnableMergeSingle(IPSSysDBIndexColumn.class);
		return ret!=null ? ret.booleanValue() : super.isEnableMergeSingle(iPSModelMergeContext);
	}

	@Override
	protected IPSModelMerger getPSModelMerger(IPSModelMergeContext iPSModelMergeContext, ObjectNode objectNode)
			throws Exception {
		return iPSModelMergeContext.getPSModelMerger(PSSysDBIndexColumnImpl.class,false);
	}
}
