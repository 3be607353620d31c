/*
 * Adapts PSModelListMergerBase to lists of system PDT views. The tag field comes from the merge
 * context under IPSSysPDTView, and each of the three switches prefers the context's Boolean. A
 * switch falls back to the base class only when that Boolean is null. Every element is merged by
 * the merger the context holds for PSSysPDTViewImpl.
 */
package net.norrano.model.util.merger.res;

import com.fasterxml.jackson.databind.node.ObjectNode;

import net.norrano.model.res.IPSSysPDTView;
import net.norrano.model.res.PSSysPDTViewImpl;
import net.norrano.model.util.merger.IPSModelMergeContext;
import net.norrano.model.util.merger.IPSModelMerger;
import net.norrano.model.util.merger.PSModelListMergerBase;

/**
 * 系统PDT视图列表模型归并器
 *
 */
public class PSSysPDTViewListMerger extends PSModelListMergerBase {

	/**
	 * The context answer is returned directly, with no base-class fallback.
	 */
	@Override
	protected String getTagField(IPSModelMergeContext iPSModelMergeContext) {
		return iPSModelMergeContext.getPSModelTagField(IPSSysPDTView.class);
	}

	@Override
	protected boolean isAppendChildOnly(IPSModelMergeContext iPSModelMergeContext) {
		Boolean bEnable = iPSModelMergeContext.isAppendChildOnly(IPSSysPDTView.class);
		return bEnable != null ? bEnable : super.isAppendChildOnly(iPSModelMergeContext);
	}

	@Override
	protected boolean isEnableMergeChild(IPSModelMergeContext iPSModelMergeContext) {
		Boolean bEnable = iPSModelMergeContext.isEnableMergeChild(IPSSysPDTView.class);
		return bEnable != null ? bEnable : super.isEnableMergeChild(iPSModelMergeContext);
	}

	/**
	 * For example, if the context returns FALSE here, single merging is off for PDT view lists
	 * even when the base would allow it.
	 */
	@Override
	protected boolean isEnableMergeSingle(IPSModelMergeContext iPSModelMergeContext) {
		Boolean bEnable = iPSModelMergeContext.isEnableMergeSingle(IPSSysPDTView.class);
		return bEnable != null ? bEnable : super.isEnableMergeSingle(iPSModelMergeContext);
	}

	/**
	 * The merger does not depend on objectNode, so every view in the list uses the same one.
	 */
	@Override
	protected IPSModelMerger getPSModelMerger(IPSModelMergeContext iPSModelMergeContext, ObjectNode objectNode)
			throws Exception {
		return iPSModelMergeContext.getPSModelMerger(PSSysPDTViewImpl.class, false);
	}
}
