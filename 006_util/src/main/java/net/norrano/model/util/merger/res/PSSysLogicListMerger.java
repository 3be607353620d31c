/*
 * Adapts PSModelListMergerBase to lists of system logic entries. The tag field and the three
 * switches are looked up in the merge context under IPSSysLogic. Each switch uses the context's
 * non-null Boolean and otherwise takes the base default. The element merger is the one the context
 * returns for PSSysLogicImpl, whatever node is being merged.
 */
package net.norrano.model.util.merger.res;

import com.fasterxml.jackson.databind.node.ObjectNode;

import net.norrano.model.res.IPSSysLogic;
import net.norrano.model.res.PSSysLogicImpl;
import net.norrano.model.util.merger.IPSModelMergeContext;
import net.norrano.model.util.merger.IPSModelMerger;
import net.norrano.model.util.merger.PSModelListMergerBase;

/**
 * 系统逻辑列表模型归并器
 *
 */
public class PSSysLogicListMerger extends PSModelListMergerBase {

	/**
	 * Unlike the switches, the tag field has no base-class fallback and is passed back exactly as
	 * the context returns it.
	 */
	@Override
	protected String getTagField(IPSModelMergeContext iPSModelMergeContext) {
		return iPSModelMergeContext.getPSModelTagField(IPSSysLogic.class);
	}

	@Override
	protected boolean isAppendChildOnly(IPSModelMergeContext iPSModelMergeContext) {
		Boolean bEnable = iPSModelMergeContext.isAppendChildOnly(IPSSysLogic.class);
		return bEnable != null ? bEnable : super.isAppendChildOnly(iPSModelMergeContext);
	}

	/**
	 * A null answer, meaning the context has no setting, hands the decision to the base class;
	 * TRUE or FALSE overrides it.
	 */
	@Override
	protected boolean isEnableMergeChild(IPSModelMergeContext iPSModelMergeContext) {
		Boolean bEnable = iPSModelMergeContext.isEnableMergeChild(IPSSysLogic.class);
		return bEnable != null ? bEnable : super.isEnableMergeChild(iPSModelMergeContext);
	}

	@Override
	protected boolean isEnableMergeSingle(IPSModelMergeContext iPSModelMergeContext) {
		Boolean bEnable = iPSModelMergeContext.isEnableMergeSingle(IPSSysLogic.class);
		return bEnable != null ? bEnable : super.isEnableMergeSingle(iPSModelMergeContext);
	}

	/**
	 * The node argument is ignored, so every logic element in the list is merged by the same
	 * merger.
	 */
	@Override
	protected IPSModelMerger getPSModelMerger(IPSModelMergeContext iPSModelMergeContext, ObjectNode objectNode)
			throws Exception {
		return iPSModelMergeContext.getPSModelMerger(PSSysLogicImpl.class, false);
	}
}
