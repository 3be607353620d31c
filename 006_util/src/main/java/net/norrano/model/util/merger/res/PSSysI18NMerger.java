/*
 * Merges two JSON object nodes that describe a system multilingual model. The language-resource
 * list and the system-language list are each handed to a list merger fetched from the merge
 * context, and then the base class merges the rest. Whether each list is merged is decided per
 * field name. A Boolean from the context keyed by PSSysI18NImpl wins, and the base rule applies
 * only when that Boolean is null.
 */
package net.norrano.model.util.merger.res;

import com.fasterxml.jackson.databind.node.ObjectNode;

import net.norrano.model.res.IPSLanguageRes;
import net.norrano.model.res.IPSSysLan;
import net.norrano.model.res.PSSysI18NImpl;
import net.norrano.model.util.merger.IPSModelListMerger;
import net.norrano.model.util.merger.IPSModelMergeContext;
import net.norrano.model.util.merger.PSModelMergerBase;

/**
 * 系统多语言资源模型归并器
 *
 */
public class PSSysI18NMerger extends PSModelMergerBase {

	/**
	 * A non-null context answer overrides the base rule, so Boolean.FALSE for "getAllPSSysLans"
	 * skips that list even when the base would merge it.
	 */
	@Override
	protected boolean isEnableMergeChild(IPSModelMergeContext iPSModelMergeContext, String strFieldName) {

		Boolean bEnable = iPSModelMergeContext.isEnableMergeChild(PSSysI18NImpl.class, strFieldName);
		return bEnable != null ? bEnable : super.isEnableMergeChild(iPSModelMergeContext, strFieldName);
	}

	@Override
	protected void onMerge(IPSModelMergeContext iPSModelMergeContext, ObjectNode objectNode, ObjectNode mergeObjectNode)
			throws Exception {

		// The same string serves as the switch key and as the field handed to the list merger, so
		// both uses must change together.
		if (isEnableMergeChild(iPSModelMergeContext, "getAllPSLanguageReses")) {
			IPSModelListMerger iPSModelListMerger = iPSModelMergeContext.getPSModelListMerger(IPSLanguageRes.class, true);
			// When the context supplies no list merger, this list is skipped without error and the
			// next step still runs.
			if (iPSModelListMerger != null){
				iPSModelListMerger.merge(iPSModelMergeContext, objectNode, mergeObjectNode, "getAllPSLanguageReses");
			}
		}

		if (isEnableMergeChild(iPSModelMergeContext, "getAllPSSysLans")) {
			IPSModelListMerger iPSModelListMerger = iPSModelMergeContext.getPSModelListMerger(IPSSysLan.class, true);
			if (iPSModelListMerger != null){
				iPSModelListMerger.merge(iPSModelMergeContext, objectNode, mergeObjectNode, "getAllPSSysLans");
			}
		}

		// The base merge runs only after both list merges have finished.
		super.onMerge(iPSModelMergeContext, objectNode, mergeObjectNode);
	}
}
