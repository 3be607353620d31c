/*
 * Adapts the generic list merging of PSModelListMergerBase to lists of system languages, taking
 * every setting from the merge context keyed by IPSSysLan. Each of the three switch methods uses
 * the context's Boolean when it is non-null and otherwise defers to the base default. A context
 * with no entry for IPSSysLan therefore leaves the base behaviour unchanged. Each list element is
 * merged by the merger the context holds for PSSysLanImpl.
 */
package net.norrano.model.util.merger.res;

import com.fasterxml.jackson.databind.node.ObjectNode;

import net.norrano.model.res.IPSSysLan;
import net.norrano.model.res.PSSysLanImpl;
import net.norrano.model.util.merger.IPSModelMergeContext;
import net.norrano.model.util.merger.IPSModelMerger;
import net.norrano.model.util.merger.PSModelListMergerBase;

/**
 * 系统语言列表模型归并器
 *
 */
public class PSSysLanListMerger extends PSModelListMergerBase {

	/**
	 * The tag field is returned as the context gives it, with no fallback to the base class.
	 */
	@Override
	protected String getTagField(IPSModelMergeContext iPSModelMergeContext) {
		return iPSModelMergeContext.getPSModelTagField(IPSSysLan.class);
	}

	@Override
	protected boolean isAppendChildOnly(IPSModelMergeContext iPSModelMergeContext) {
		// A null result means the context has no setting, so the base default decides whether
		// children are only appended.
		Boolean bEnable = iPSModelMergeContext.isAppendChildOnly(IPSSysLan.class);
		return bEnable != null ? bEnable : super.isAppendChildOnly(iPSModelMergeContext);
	}

	@Override
	protected boolean isEnableMergeChild(IPSModelMergeContext iPSModelMergeContext) {
		Boolean bEnable = iPSModelMergeContext.isEnableMergeChild(IPSSysLan.class);
		return bEnable != null ? bEnable : super.isEnableMergeChild(iPSModelMergeContext);
	}

	@Override
	protected boolean isEnableMergeSingle(IPSModelMergeContext iPSModelMergeContext) {
		Boolean bEnable = iPSModelMergeContext.isEnableMergeSingle(IPSSysLan.class);
		return bEnable != null ? bEnable : super.isEnableMergeSingle(iPSModelMergeContext);
	}

	/**
	 * The objectNode argument is not consulted, so one element merger serves every item in the
	 * list.
	 */
	@Override
	protected IPSModelMerger getPSModelMerger(IPSModelMergeContext iPSModelMergeContext, ObjectNode objectNode)
			throws Exception {
		return iPSModelMergeContext.getPSModelMerger(PSSysLanImpl.class, false);
	}
}
