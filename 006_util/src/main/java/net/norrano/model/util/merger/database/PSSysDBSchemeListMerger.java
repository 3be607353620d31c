/*
 * Supplies the list-level merge settings for database scheme elements. The tag field and the
 * append, child and single switches are all read from the merge context under IPSSysDBScheme. Each
 * element is merged by the context's merger for PSSysDBSchemeImpl.
 */
package net.norrano.model.util.merger.database;

import com.fasterxml.jackson.databind.node.ObjectNode;

import net.norrano.model.database.IPSSysDBScheme;
import net.norrano.model.database.PSSysDBSchemeImpl;
import net.norrano.model.util.merger.IPSModelMergeContext;
import net.norrano.model.util.merger.IPSModelMerger;
import net.norrano.model.util.merger.PSModelListMergerBase;

/**
 * 实体 系统数据库方案合并类
 */
public class PSSysDBSchemeListMerger extends PSModelListMergerBase{

	@Override
	protected String getTagField(IPSModelMergeContext iPSModelMergeContext) {
		// The context is the only source of the tag field here; no base default is consulted.
		return iPSModelMergeContext.getPSModelTagField(IPSSysDBScheme.class);
	}

	@Override
	protected boolean isAppendChildOnly(IPSModelMergeContext iPSModelMergeContext) {
		Boolean ret = iPSModelMergeContext.isAppendChildOnly(IPSSysDBScheme.class);
		// For example, a context answer of false forces false even if the base default is true,
		// while null keeps the base default.
		return ret!=null ? ret.booleanValue() : super.isAppendChildOnly(iPSModelMergeContext);
	}

	@Override
	protected boolean isEnableMergeChild(IPSModelMergeContext iPSModelMergeContext) {
		Boolean ret = iPSModelMergeContext.isEnableMergeChild(IPSSysDBScheme.class);
		return ret!=null ? ret.booleanValue() : super.isEnableMergeChild(iPSModelMergeContext);
	}

	@Override
	protected boolean isEnableMergeSingle(IPSModelMergeContext iPSModelMergeContext) {
		Boolean ret = iPSModelMergeContext.isEnableMergeSingle(IPSSysDBScheme.class);
		// Follows the same override-or-default pattern as the append and child switches above.
		return ret!=null ? ret.booleanValue() : super.isEnableMergeSingle(iPSModelMergeContext);
	}

	@Override
	protected IPSModelMerger getPSModelMerger(IPSModelMergeContext iPSModelMergeContext, ObjectNode objectNode)
			throws Exception {
		// The lookup is keyed by the implementation class, whereas the settings above use the
		// interface.
		return iPSModelMergeContext.getPSModelMerger(PSSysDBSchemeImpl.class,false);
	}
}
