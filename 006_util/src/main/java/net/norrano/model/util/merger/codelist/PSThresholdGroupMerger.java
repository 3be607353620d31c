/*
 * Merges a threshold group node in two steps. It first merges the getPSThresholds child list
 * through the list merger registered for IPSThreshold, and then runs the inherited
 * PSModelMergerBase merge.
 */
package net.norrano.model.util.merger.codelist;

import com.fasterxml.jackson.databind.node.ObjectNode;

import net.norrano.model.codelist.IPSThreshold;
import net.norrano.model.codelist.PSThresholdGroupImpl;
import net.norrano.model.util.merger.IPSModelListMerger;
import net.norrano.model.util.merger.IPSModelMergeContext;
import net.norrano.model.util.merger.PSModelMergerBase;

/**
 * 阈值组合并器
 *
 */
public class PSThresholdGroupMerger extends PSModelMergerBase {

	@Override
	protected boolean isEnableMergeChild(IPSModelMergeContext iPSModelMergeContext, String strFieldName) {
		// Context settings are keyed by PSThresholdGroupImpl plus the field name, and a null
		// answer defers to the base class.
		Boolean ret = iPSModelMergeContext.isEnableMergeChild(PSThresholdGroupImpl.class, strFieldName);
		return ret != null?ret.booleanValue():super.isEnableMergeChild(iPSModelMergeContext, strFieldName);
	}
	
	
	
	
	@Override
	protected void onMerge(IPSModelMergeContext iPSModelMergeContext, ObjectNode specialObjectNode,
			ObjectNode baseObjectNode) throws Exception {
		// When this switch is off or no list merger is registered, the thresholds are not
		// list-merged here and only super.onMerge runs.
		if(isEnableMergeChild(iPSModelMergeContext, "getPSThresholds")) {
			IPSModelListMerger iPSModelListMerger = iPSModelMergeContext.getPSModelListMerger(IPSThreshold.class, true);
			if(iPSModelListMerger != null) {
				iPSModelListMerger.merge(iPSModelMergeContext, specialObjectNode, baseObjectNode, "getPSThresholds");
			}
		}
		super.onMerge(iPSModelMergeContext, specialObjectNode, baseObjectNode);
	}
	
	

}
