/*
 * Supplies the list-level merge settings for database configuration elements. The tag field and
 * the append, child and single switches come from the merge context under IPSSystemDBConfig. Each
 * element is merged by the merger the context holds for PSSystemDBConfigImpl.
 */
package net.norrano.model.util.merger.database;

import com.fasterxml.jackson.databind.node.ObjectNode;

import net.norrano.model.database.IPSSystemDBConfig;
import net.norrano.model.database.PSSystemDBConfigImpl;
import net.norrano.model.util.merger.IPSModelMergeContext;
import net.norrano.model.util.merger.IPSModelMerger;
import net.norrano.model.util.merger.PSModelListMergerBase;

/**
 * 实体 数据库配置合并类
 */
public class PSSystemDBConfigListMerger extends PSModelListMergerBase{

	@Override
	protected String getTagField(IPSModelMergeContext iPSModelMergeContext) {
		// The tag field depends only on the context's entry for IPSSystemDBConfig.
		return iPSModelMergeContext.getPSModelTagField(IPSSystemDBConfig.class);
	}

	@Override
	protected boolean isAppendChildOnly(IPSModelMergeContext iPSModelMergeContext) {
		Boolean ret = iPSModelMergeContext.isAppendChildOnly(IPSSystemDBConfig.class);
		// For example, a context answer of true forces append-only; a null answer defers to the
		// base class.
		return ret!=null ? ret.booleanValue() : super.isAppendChildOnly(iPSModelMergeContext);
	}

	@Override
	protected boolean isEnableMergeChild(IPSModelMergeContext iPSModelMergeContext) {
		Boolean ret = iPSModelMergeContext.isEnableMergeChild(IPSSystemDBConfig.class);
		return ret!=null ? ret.booleanValue() : super.isEnableMergeChild(iPSModelMergeContext);
	}

	@Override
	protected boolean isEnableMergeSingle(IPSModelMergeContext iPSModelMergeContext) {
		Boolean ret = iPSModelMergeContext.isEnableMergeSingle(IPSSystemDBConfig.class);
		// A null answer again falls back to the base default; any non-null answer is used
		// directly.
		return ret!=null ? ret.booleanValue() : super.isEnableMergeSingle(iPSModelMergeContext);
	}

	@Override
	protected IPSModelMerger getPSModelMerger(IPSModelMergeContext iPSModelMergeContext, ObjectNode objectNode)
			throws Exception {
		// The same merger is returned for every element node, taken from the context by
		// implementation class.
		return iPSModelMergeContext.getPSModelMerger(PSSystemDBConfigImpl.class,false);
	}
}
