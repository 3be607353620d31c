/*
 * Adapts PSModelListMergerBase to lists of system value sequences. Every setting is looked up in
 * the merge context under IPSSysSequence, and each switch falls back to the base class when the
 * context answers null. Individual sequences are merged by the merger the context returns for
 * PSSysSequenceImpl.
 */
package net.norrano.model.util.merger.res;

import com.fasterxml.jackson.databind.node.ObjectNode;

import net.norrano.model.res.IPSSysSequence;
import net.norrano.model.res.PSSysSequenceImpl;
import net.norrano.model.util.merger.IPSModelMergeContext;
import net.norrano.model.util.merger.IPSModelMerger;
import net.norrano.model.util.merger.PSModelListMergerBase;

/**
 * 系统值序列列表模型归并器
 *
 */
public class PSSysSequenceListMerger extends PSModelListMergerBase {

	/**
	 * The tag field is taken from the context with no fallback.
	 */
	@Override
	protected String getTagField(IPSModelMergeContext iPSModelMergeContext) {
		return iPSModelMergeContext.getPSModelTagField(IPSSysSequence.class);
	}

	@Override
	protected boolean isAppendChildOnly(IPSModelMergeContext iPSModelMergeContext) {
		Boolean bEnable = iPSModelMergeContext.isAppendChildOnly(IPSSysSequence.class);
		return bEnable != null ? bEnable : super.isAppendChildOnly(iPSModelMergeContext);
	}

	@Override
	protected boolean isEnableMergeChild(IPSModelMergeContext iPSModelMergeContext) {
		Boolean bEnable = iPSModelMergeContext.isEnableMergeChild(IPSSysSequence.class);
		return bEnable != null ? bEnable : super.isEnableMergeChild(iPSModelMergeContext);
	}

	/**
	 * A non-null answer from the context wins over the base default for single merging.
	 */
	@Override
	protected boolean isEnableMergeSingle(IPSModelMergeContext iPSModelMergeContext) {
		Boolean bEnable = iPSModelMergeContext.isEnableMergeSingle(IPSSysSequence.class);
		return bEnable != null ? bEnable : super.isEnableMergeSingle(iPSModelMergeContext);
	}

	/**
	 * Because objectNode is not consulted, every sequence in the list goes to the same merger.
	 */
	@Override
	protected IPSModelMerger getPSModelMerger(IPSModelMergeContext iPSModelMergeContext, ObjectNode objectNode)
			throws Exception {
		return iPSModelMergeContext.getPSModelMerger(PSSysSequenceImpl.class, false);
	}
}
