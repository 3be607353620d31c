/*
 * Adapts PSModelListMergerBase to lists of system sample values. The tag field and the three
 * switches come from the merge context under IPSSysSampleValue. When a switch's Boolean is null,
 * the base default is used instead. The merger the context holds for PSSysSampleValueImpl handles
 * every element.
 */
package net.norrano.model.util.merger.res;

import com.fasterxml.jackson.databind.node.ObjectNode;

import net.norrano.model.res.IPSSysSampleValue;
import net.norrano.model.res.PSSysSampleValueImpl;
import net.norrano.model.util.merger.IPSModelMergeContext;
import net.norrano.model.util.merger.IPSModelMerger;
import net.norrano.model.util.merger.PSModelListMergerBase;

/**
 * 系统样例值列表模型归并器
 *
 */
public class PSSysSampleValueListMerger extends PSModelListMergerBase {

	/**
	 * The context result is returned as is, with no base-class fallback for the tag field.
	 */
	@Override
	protected String getTagField(IPSModelMergeContext iPSModelMergeContext) {
		return iPSModelMergeContext.getPSModelTagField(IPSSysSampleValue.class);
	}

	@Override
	protected boolean isAppendChildOnly(IPSModelMergeContext iPSModelMergeContext) {
		Boolean bEnable = iPSModelMergeContext.isAppendChildOnly(IPSSysSampleValue.class);
		return bEnable != null ? bEnable : super.isAppendChildOnly(iPSModelMergeContext);
	}

	/**
	 * For example, TRUE from the context forces child merging on for sample values, and null
	 * leaves the choice to the base class.
	 */
	@Override
	protected boolean isEnableMergeChild(IPSModelMergeContext iPSModelMergeContext) {
		Boolean bEnable = iPSModelMergeContext.isEnableMergeChild(IPSSysSampleValue.class);
		return bEnable != null ? bEnable : super.isEnableMergeChild(iPSModelMergeContext);
	}

	@Override
	protected boolean isEnableMergeSingle(IPSModelMergeContext iPSModelMergeContext) {
		Boolean bEnable = iPSModelMergeContext.isEnableMergeSingle(IPSSysSampleValue.class);
		return bEnable != null ? bEnable : super.isEnableMergeSingle(iPSModelMergeContext);
	}

	/**
	 * objectNode plays no part, so all sample values in the list share one merger.
	 */
	@Override
	protected IPSModelMerger getPSModelMerger(IPSModelMergeContext iPSModelMergeContext, ObjectNode objectNode)
			throws Exception {
		return iPSModelMergeContext.getPSModelMerger(PSSysSampleValueImpl.class, false);
	}
}
