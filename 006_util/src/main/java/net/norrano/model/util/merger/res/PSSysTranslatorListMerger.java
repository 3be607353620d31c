/*
 * Adapts PSModelListMergerBase to lists of system translators. The tag field and the three
 * switches come from the merge context under IPSSysTranslator. A switch uses the context's
 * non-null Boolean and otherwise defers to the base default. Each translator is merged by the
 * merger the context holds for PSSysTranslatorImpl.
 */
package net.norrano.model.util.merger.res;

import com.fasterxml.jackson.databind.node.ObjectNode;

import net.norrano.model.res.IPSSysTranslator;
import net.norrano.model.res.PSSysTranslatorImpl;
import net.norrano.model.util.merger.IPSModelMergeContext;
import net.norrano.model.util.merger.IPSModelMerger;
import net.norrano.model.util.merger.PSModelListMergerBase;

/**
 * 系统翻译器列表模型归并器
 *
 */
public class PSSysTranslatorListMerger extends PSModelListMergerBase {

	/**
	 * The tag field is whatever the context returns for IPSSysTranslator; no base-class value
	 * replaces it.
	 */
	@Override
	protected String getTagField(IPSModelMergeContext iPSModelMergeContext) {
		return iPSModelMergeContext.getPSModelTagField(IPSSysTranslator.class);
	}

	/**
	 * A null from the context means no setting, so the base class decides whether translators are
	 * only appended.
	 */
	@Override
	protected boolean isAppendChildOnly(IPSModelMergeContext iPSModelMergeContext) {
		Boolean bEnable = iPSModelMergeContext.isAppendChildOnly(IPSSysTranslator.class);
		return bEnable != null ? bEnable : super.isAppendChildOnly(iPSModelMergeContext);
	}

	@Override
	protected boolean isEnableMergeChild(IPSModelMergeContext iPSModelMergeContext) {
		Boolean bEnable = iPSModelMergeContext.isEnableMergeChild(IPSSysTranslator.class);
		return bEnable != null ? bEnable : super.isEnableMergeChild(iPSModelMergeContext);
	}

	@Override
	protected boolean isEnableMergeSingle(IPSModelMergeContext iPSModelMergeContext) {
		Boolean bEnable = iPSModelMergeContext.isEnableMergeSingle(IPSSysTranslator.class);
		return bEnable != null ? bEnable : super.isEnableMergeSingle(iPSModelMergeContext);
	}

	/**
	 * objectNode is ignored, so the same merger is used for every translator in the list.
	 */
	@Override
	protected IPSModelMerger getPSModelMerger(IPSModelMergeContext iPSModelMergeContext, ObjectNode objectNode)
			throws Exception {
		return iPSModelMergeContext.getPSModelMerger(PSSysTranslatorImpl.class, false);
	}
}
