/*
 * Supplies the list-level merge settings for database index elements. The tag field and the three
 * switches are looked up in the merge context under IPSSysDBIndex. Each element is handed to the
 * merger the context holds for PSSysDBIndexImpl.
 */
package net.norrano.model.util.merger.database;

import com.fasterxml.jackson.databind.node.ObjectNode;

import net.norrano.model.database.IPSSysDBIndex;
import net.norrano.model.database.PSSysDBIndexImpl;
import net.norrano.model.util.merger.IPSModelMergeContext;
import net.norrano.model.util.merger.IPSModelMerger;
import net.norrano.model.util.merger.PSModelListMergerBase;

/**
 * 实体 系统数据库索引合并类
 */
public class PSSysDBIndexListMerger extends PSModelListMergerBase{

	@Override
	protected String getTagField(IPSModelMergeContext iPSModelMergeContext) {
		// Returned as is from the context, without falling back to the base class.
		return iPSModelMergeContext.getPSModelTagField(IPSSysDBIndex.class);
	}

	@Override
	protected boolean isAppendChildOnly(IPSModelMergeContext iPSModelMergeContext) {
		Boolean ret = iPSModelMergeContext.isAppendChildOnly(IPSSysDBIndex.class);
		// The context value wins when present; when it is null, the base class decides.
		return ret!=null ? ret.booleanValue() : super.isAppendChildOnly(iPSModelMergeContext);
	}

	@Override
	protected boolean isEnableMergeChild(IPSModelMergeContext iPSModelMergeContext) {
		Boolean ret = iPSModelMergeContext.isEnableMergeChild(IPSSysDBIndex.class);
		return ret!=null ? ret.booleanValue() : super.isEnableMergeChild(iPSModelMergeContext);
	}

	@Override
	protected boolean isEnableMergeSingle(IPSModelMergeContext iPSModelMergeContext) {
		Boolean ret = iPSModelMergeContext.isEnableMergeSingle(IPSSysDBIndex.class);
		// The same null-means-default rule as the other switches, applied to the single-merge
		// setting.
		return ret!=null ? ret.booleanValue() : super.isEnableMergeSingle(iPSModelMergeContext);
	}

	@Override
	protected IPSModelMerger getPSModelMerger(IPSModelMergeContext iPSModelMergeContext, ObjectNode objectNode)
			throws Exception {
		// The element node is not consulted, so every element of the list gets the same merger.
		return iPSModelMergeContext.getPSModelMerger(PSSysDBIndexImpl.class,false);
	}
}
