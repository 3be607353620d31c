/*
 * Merges two JSON object nodes of a system value sequence. Its extFormatParams list is merged
 * first, by the list merger the context supplies for String elements. The base class then merges
 * everything else. The per-field switch asks the context keyed by PSSysSequenceImpl first and uses
 * the base rule only when the answer is null.
 */
package net.norrano.model.util.merger.res;

import com.fasterxml.jackson.databind.node.ObjectNode;

import net.norrano.model.res.PSSysSequenceImpl;
import net.norrano.model.util.merger.IPSModelListMerger;
import net.norrano.model.util.merger.IPSModelMergeContext;
import net.norrano.model.util.merger.PSModelMergerBase;

/**
 * 系统值序列模型归并器
 *
 */
public class PSSysSequenceMerger extends PSModelMergerBase {

	/**
	 * For example, FALSE from the context for "extFormatParams" leaves that list unmerged even if
	 * the base would merge it.
	 */
	@Override
	protected boolean isEnableMergeChild(IPSModelMergeContext iPSModelMergeContext, String strFieldName) {

		Boolean bEnable = iPSModelMergeContext.isEnableMergeChild(PSSysSequenceImpl.class, strFieldName);
		return bEnable != null ? bEnable : super.isEnableMergeChild(iPSModelMergeContext, strFieldName);
	}

	@Override
	protected void onMerge(IPSModelMergeContext iPSModelMergeContext, ObjectNode objectNode, ObjectNode mergeObjectNode)
			throws Exception {
		
		if (isEnableMergeChild(iPSModelMergeContext, "extFormatParams")) {
			// The list elements are plain strings, so the list merger is looked up by String.class
			// rather than by a model interface.
			IPSModelListMerger iPSModelListMerger = iPSModelMergeContext.getPSModelListMerger(String.class, true);
			if (iPSModelListMerger != null){
				iPSModelListMerger.merge(iPSModelMergeContext, objectNode, mergeObjectNode, "extFormatParams");
			}
		}
		
		// Runs after the parameter list, and runs even when that list was skipped or no list
		// merger was found.
		super.onMerge(iPSModelMergeContext, objectNode, mergeObjectNode);
	}
}
