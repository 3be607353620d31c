/*
 * Sets how lists of application entity field models are merged. Each hook asks the merge context
 * for a setting keyed by the field interface type. When the context answers null, the hook falls
 * back to the inherited list-merger default.
 */
package net.norrano.model.util.merger.app.dataentity;

import com.fasterxml.jackson.databind.node.ObjectNode;

import net.norrano.model.app.dataentity.IPSAppDEField;
import net.norrano.model.app.dataentity.PSAppDEFieldImpl2;
import net.norrano.model.util.merger.IPSModelMergeContext;
import net.norrano.model.util.merger.IPSModelMerger;
import net.norrano.model.util.merger.PSModelListMergerBase;

/**
 * 实体成员属性列表合并处理
 */
public class PSAppDEFieldListMerger extends PSModelListMergerBase {
	@Override
	protected String getTagField(IPSModelMergeContext iPSModelMergeContext) {
		// The tag field name comes from the context for this model type rather than being fixed in
		// this class.
		return iPSModelMergeContext.getPSModelTagField(IPSAppDEField.class);
	}

	@Override
	protected boolean isAppendChildOnly(IPSModelMergeContext iPSModelMergeContext) {
		Boolean ret = iPSModelMergeContext.isAppendChildOnly(IPSAppDEField.class);
		// Only a null answer defers to the base class, so a context value of Boolean.FALSE turns
		// append-only off even where the base default is true.
		return ret != null ? ret.booleanValue() : super.isAppendChildOnly(iPSModelMergeContext);
	}
	
	@Override
	protected boolean isEnableMergeChild(IPSModelMergeContext iPSModelMergeContext) {
		Boolean ret = iPSModelMergeContext.isEnableMergeChild(IPSAppDEField.class);
		return ret != null ? ret.booleanValue() : super.isEnableMergeChild(iPSModelMergeContext);
	}
	
	@Override
	protected boolean isEnableMergeSingle(IPSModelMergeContext iPSModelMergeContext) {
		Boolean ret = iPSModelMergeContext.isEnableMergeSingle(IPSAppDEField.class);
		return ret != null ? ret.booleanValue() : super.isEnableMergeSingle(iPSModelMergeContext);
	}
	
	@Override
	protected IPSModelMerger getPSModelMerger(IPSModelMergeContext iPSModelMergeContext, ObjectNode objectNode) throws Exception {
		// The element node is never read, so every field element is handed to the same merger
		// registered for PSAppDEFieldImpl2.
		return iPSModelMergeContext.getPSModelMerger(PSAppDEFieldImpl2.class, false);
	}
}
