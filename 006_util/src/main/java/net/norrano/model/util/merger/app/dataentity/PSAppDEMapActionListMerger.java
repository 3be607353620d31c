/*
 * Provides the per-type settings for merging lists of application entity map actions. The tag
 * field and the append-only, child-merge and single-merge flags are each looked up in the context
 * under the map action interface. A null answer falls back to the inherited default, and elements
 * are merged by the context's merger for PSDEMapActionImpl.
 */
package net.norrano.model.util.merger.app.dataentity;

import com.fasterxml.jackson.databind.node.ObjectNode;

import net.norrano.model.app.dataentity.IPSAppDEMapAction;
import net.norrano.model.dataentity.datamap.PSDEMapActionImpl;
import net.norrano.model.util.merger.IPSModelMergeContext;
import net.norrano.model.util.merger.IPSModelMerger;
import net.norrano.model.util.merger.PSModelListMergerBase;

/**
 * 实体映射动作列表合并处理
 */
public class PSAppDEMapActionListMerger extends PSModelListMergerBase {
	@Override
	protected String getTagField(IPSModelMergeContext iPSModelMergeContext) {
		// Which field serves as the tag for map action elements is decided by the context, not
		// here.
		return iPSModelMergeContext.getPSModelTagField(IPSAppDEMapAction.class);
	}

	@Override
	protected boolean isAppendChildOnly(IPSModelMergeContext iPSModelMergeContext) {
		Boolean ret = iPSModelMergeContext.isAppendChildOnly(IPSAppDEMapAction.class);
		return ret != null ? ret.booleanValue() : super.isAppendChildOnly(iPSModelMergeContext);
	}
	
	@Override
	protected boolean isEnableMergeChild(IPSModelMergeContext iPSModelMergeContext) {
		Boolean ret = iPSModelMergeContext.isEnableMergeChild(IPSAppDEMapAction.class);
		// A non-null context value is returned as is, and only null defers to the base class.
		return ret != null ? ret.booleanValue() : super.isEnableMergeChild(iPSModelMergeContext);
	}
	
	@Override
	protected boolean isEnableMergeSingle(IPSModelMergeContext iPSModelMergeContext) {
		Boolean ret = iPSModelMergeContext.isEnableMergeSingle(IPSAppDEMapAction.class);
		return ret != null ? ret.booleanValue() : super.isEnableMergeSingle(iPSModelMergeContext);
	}
	
	@Override
	protected IPSModelMerger getPSModelMerger(IPSModelMergeContext iPSModelMergeContext, ObjectNode objectNode) throws Exception {
		// The objectNode argument is ignored, so all map action elements share one merger.
		return iPSModelMergeContext.getPSModelMerger(PSDEMapActionImpl.class, false);
	}
}
