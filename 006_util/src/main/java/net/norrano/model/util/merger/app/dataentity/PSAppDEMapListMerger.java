/*
 * Provides the per-type settings for merging lists of application entity maps. The tag field and
 * the three merge flags each come from the merge context keyed by the map interface, and null
 * falls back to the inherited value. Elements are merged by the merger the context holds for
 * PSDEMapImpl.
 */
package net.norrano.model.util.merger.app.dataentity;

import com.fasterxml.jackson.databind.node.ObjectNode;

import net.norrano.model.app.dataentity.IPSAppDEMap;
import net.norrano.model.dataentity.datamap.PSDEMapImpl;
import net.norrano.model.util.merger.IPSModelMergeContext;
import net.norrano.model.util.merger.IPSModelMerger;
import net.norrano.model.util.merger.PSModelListMergerBase;

/**
 * 实体映射列表合并处理
 */
public class PSAppDEMapListMerger extends PSModelListMergerBase {
	@Override
	protected String getTagField(IPSModelMergeContext iPSModelMergeContext) {
		// The context supplies the tag field name used for map elements.
		return iPSModelMergeContext.getPSModelTagField(IPSAppDEMap.class);
	}

	@Override
	protected boolean isAppendChildOnly(IPSModelMergeContext iPSModelMergeContext) {
		Boolean ret = iPSModelMergeContext.isAppendChildOnly(IPSAppDEMap.class);
		// Null means no override for maps, so the base class decides append-only behaviour.
		return ret != null ? ret.booleanValue() : super.isAppendChildOnly(iPSModelMergeContext);
	}
	
	@Override
	protected boolean isEnableMergeChild(IPSModelMergeContext iPSModelMergeContext) {
		Boolean ret = iPSModelMergeContext.isEnableMergeChild(IPSAppDEMap.class);
		return ret != null ? ret.booleanValue() : super.isEnableMergeChild(iPSModelMergeContext);
	}
	
	@Override
	protected boolean isEnableMergeSingle(IPSModelMergeContext iPSModelMergeContext) {
		Boolean ret = iPSModelMergeContext.isEnableMergeSingle(IPSAppDEMap.class);
		return ret != null ? ret.booleanValue() : super.isEnableMergeSingle(iPSModelMergeContext);
	}
	
	@Override
	protected IPSModelMerger getPSModelMerger(IPSModelMergeContext iPSModelMergeContext, ObjectNode objectNode) throws Exception {
		// The element node is unused, so every map element receives the same merger.
		return iPSModelMergeContext.getPSModelMerger(PSDEMapImpl.class, false);
	}
}
