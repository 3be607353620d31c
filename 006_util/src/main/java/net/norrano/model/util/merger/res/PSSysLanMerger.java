/*
 * Merges two JSON object nodes of a single system language. The language-item list is merged first
 * by the list merger the context supplies for IPSLanguageItem, and then the base class merges the
 * remaining content. The per-field switch asks the context keyed by PSSysLanImpl first and falls
 * back to the base rule only when the answer is null.
 */
package net.norrano.model.util.merger.res;

import com.fasterxml.jackson.databind.node.ObjectNode;

import net.norrano.model.res.IPSLanguageItem;
import net.norrano.model.res.PSSysLanImpl;
import net.norrano.model.util.merger.IPSModelListMerger;
import net.norrano.model.util.merger.IPSModelMergeContext;
import net.norrano.model.util.merger.PSModelMergerBase;

/**
 * 系统语言模型归并器
 *
 */
public class PSSysLanMerger extends PSModelMergerBase {

	/**
	 * For example, a context holding TRUE for "getAllPSLanguageItems" forces the item list to be
	 * merged whatever the base default is.
	 */
	@Override
	protected boolean isEnableMergeChild(IPSModelMergeContext iPSModelMergeContext, String strFieldName) {

		Boolean bEnable = iPSModelMergeContext.isEnableMergeChild(PSSysLanImpl.class, strFieldName);
		return bEnable != null ? bEnable : super.isEnableMergeChild(iPSModelMergeContext, strFieldName);
	}

	@Override
	protected void onMerge(IPSModelMergeContext iPSModelMergeContext, ObjectNode objectNode, ObjectNode mergeObjectNode)
			throws Exception {

		if (isEnableMergeChild(iPSModelMergeContext, "getAllPSLanguageItems")) {
			IPSModelListMerger iPSModelListMerger = iPSModelMergeContext.getPSModelListMerger(IPSLanguageItem.class, true);
			// With no list merger available, the items are left untouched and the base merge still
			// runs.
			if (iPSModelListMerger != null){
				iPSModelListMerger.merge(iPSModelMergeContext, objectNode, mergeObjectNode, "getAllPSLanguageItems");
			}
		}

		super.onMerge(iPSModelMergeContext, objectNode, mergeObjectNode);
	}
}
