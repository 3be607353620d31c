/*
 * Provides the per-type settings for merging lists of method input parameters on application
 * entities. Tag field and flags are read from the context under the method input interface, and
 * null answers fall back to the base list merger's behaviour. Elements are merged with the merger
 * the context holds for PSAppDEMethodInputImpl.
 */
package net.norrano.model.util.merger.app.dataentity;

import com.fasterxml.jackson.databind.node.ObjectNode;

import net.norrano.model.app.dataentity.IPSAppDEMethodInput;
import net.norrano.model.app.dataentity.PSAppDEMethodInputImpl;
import net.norrano.model.util.merger.IPSModelMergeContext;
import net.norrano.model.util.merger.IPSModelMerger;
import net.norrano.model.util.merger.PSModelListMergerBase;

/**
 * 实体方法输入参数列表合并处理
 */
public class PSAppDEMethodInputListMerger extends PSModelListMergerBase {
	@Override
	protected String getTagField(IPSModelMergeContext iPSModelMergeContext) {
		// The context names the tag field for method input elements.
		return iPSModelMergeContext.getPSModelTagField(IPSAppDEMethodInput.class);
	}

	@Override
	protected boolean isAppendChildOnly(IPSModelMergeContext iPSModelMergeContext) {
		Boolean ret = iPSModelMergeContext.isAppendChildOnly(IPSAppDEMethodInput.class);
		// Example: the context gives null, so the base append-only default is returned unchanged.
		return ret != null ? ret.booleanValue() : super.isAppendChildOnly(iPSModelMergeContext);
	}
	
	@Override
	protected boolean isEnableMergeChild(IPSModelMergeContext iPSModelMergeContext) {
		Boolean ret = iPSModelMergeContext.isEnableMergeChild(IPSAppDEMethodInput.class);
		// The child-merge flag follows the same rule: a context value first, then the base class
		// value.
		return ret != null ? ret.booleanValue() : super.isEnableMergeChild(iPSModelMergeContext);
	}
	
	@Override
	protected boolean isEnableMergeSingle(IPSModelMergeContext iPSModelMergeContext) {
		Boolean ret = iPSModelMergeContext.isEnableMergeSingle(IPSAppDEMethodInput.class);
		// The single-merge flag follows the same rule: a context value first, then the base class
		// value.
		return ret != null ? ret.booleanValue() : super.isEnableMergeSingle(iPSModelMergeContext);
	}
	
	@Override
	protected IPSModelMerger getPSModelMerger(IPSModelMergeContext iPSModelMergeContext, ObjectNode objectNode) throws Exception {
		// The objectNode parameter is ignored, so every input element is merged by the same
		// merger.
		return iPSModelMergeContext.getPSModelMerger(PSAppDEMethodInputImpl.class, false);
	}
}
