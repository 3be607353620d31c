/*
 * Supplies PSModelListMergerBase with threshold-specific answers. The tag field and three merge
 * flags come from the merge context keyed by IPSThreshold, and each element is merged by the
 * merger registered for PSThresholdImpl.
 */
package net.norrano.model.util.merger.codelist;

import com.fasterxml.jackson.databind.node.ObjectNode;

import net.norrano.model.codelist.IPSThreshold;
import net.norrano.model.codelist.PSThresholdImpl;
import net.norrano.model.util.merger.IPSModelMergeContext;
import net.norrano.model.util.merger.IPSModelMerger;
import net.norrano.model.util.merger.PSModelListMergerBase;

/**
 * 阈值列表成员合并器
 *
 */
public class PSThresholdListMerger extends PSModelListMergerBase {

	@Override
	protected String getTagField(IPSModelMergeContext iPSModelMergeContext) {
		return iPSModelMergeContext.getPSModelTagField(IPSThreshold.class);
	}

	@Override
	protected boolean isAppendChildOnly(IPSModelMergeContext iPSModelMergeContext) {
		// Each of the three flag getters follows one pattern: a non-null Boolean from the context
		// decides, and null keeps the base class default.
		Boolean ret = iPSModelMergeContext.isAppendChildOnly(IPSThreshold.class);
		return ret != null?ret.booleanValue():super.isAppendChildOnly(iPSModelMergeContext);
	}

	@Override
	protected boolean isEnableMergeChild(IPSModelMergeContext iPSModelMergeContext) {
		Boolean ret = iPSModelMergeContext.isEnableMergeChild(IPSThreshold.class);
		return ret != null?ret.booleanValue():super.isEnableMergeChild(iPSModelMergeContext);
	}

	@Override
	protected boolean isEnableMergeSingle(IPSModelMergeContext iPSModelMergeContext) {
		Boolean ret = iPSModelMergeContext.isEnableMergeSingle(IPSThreshold.class);
		return ret != null?ret.booleanValue():super.isEnableMergeSingle(iPSModelMergeContext);
	}

	
	@Override
	protected IPSModelMerger getPSModelMerger(IPSModelMergeContext iPSModelMergeContext,ObjectNode objectNode) throws Exception{
		// The per-element merger does not depend on objectNode, so every threshold node gets the
		// PSThresholdImpl merger.
		return iPSModelMergeContext.getPSModelMerger(PSThresholdImpl.class, false);
		
	}
	

	

}
