/*
 * Merges one control item node by merging three child lists in order: attributes, logics and
 * renders. Each list goes through the list merger the context registers for its item interface,
 * and then the inherited PSModelMergerBase merge is called. Each step is gated by
 * isEnableMergeChild with the field name, and the settings for that switch are keyed by
 * PSControlItemImpl.
 */
package net.norrano.model.util.merger.control;

import com.fasterxml.jackson.databind.node.ObjectNode;

import net.norrano.model.control.IPSControlAttribute;
import net.norrano.model.control.IPSControlLogic;
import net.norrano.model.control.IPSControlRender;
import net.norrano.model.control.PSControlItemImpl;
import net.norrano.model.util.merger.IPSModelListMerger;
import net.norrano.model.util.merger.IPSModelMergeContext;
import net.norrano.model.util.merger.PSModelMergerBase;

/**
 * 部件项合并器
 *
 */
public class PSControlItemMerger extends PSModelMergerBase {


	@Override
	protected boolean isEnableMergeChild(IPSModelMergeContext iPSModelMergeContext, String strFieldName) {
		// A null answer from the context leaves the decision to PSModelMergerBase.
		Boolean ret = iPSModelMergeContext.isEnableMergeChild(PSControlItemImpl.class, strFieldName);
		return ret != null?ret.booleanValue():super.isEnableMergeChild(iPSModelMergeContext, strFieldName);
	}

	
	@Override
	protected void onMerge(IPSModelMergeContext iPSModelMergeContext, ObjectNode specialObjectNode,
			ObjectNode baseObjectNode) throws Exception {
		
		// The field-name string serves as both the switch key and the list name passed to merge,
		// so both uses must change together.
		if(isEnableMergeChild(iPSModelMergeContext, "getPSControlAttributes")) {
			IPSModelListMerger iPSModelListMerger = iPSModelMergeContext.getPSModelListMerger(IPSControlAttribute.class, true);
			// Without a registered merger for this interface the list is skipped, and the
			// remaining steps still run.
			if(iPSModelListMerger != null) {
				iPSModelListMerger.merge(iPSModelMergeContext, specialObjectNode, baseObjectNode, "getPSControlAttributes");
			}
		}
		
		if(isEnableMergeChild(iPSModelMergeContext, "getPSControlLogics")) {
			IPSModelListMerger iPSModelListMerger = iPSModelMergeContext.getPSModelListMerger(IPSControlLogic.class, true);
			if(iPSModelListMerger != null) {
				iPSModelListMerger.merge(iPSModelMergeContext, specialObjectNode, baseObjectNode, "getPSControlLogics");
			}
		}
		
		if(isEnableMergeChild(iPSModelMergeContext, "getPSControlRenders")) {
			IPSModelListMerger iPSModelListMerger = iPSModelMergeContext.getPSModelListMerger(IPSControlRender.class, true);
			if(iPSModelListMerger != null) {
				iPSModelListMerger.merge(iPSModelMergeContext, specialObjectNode, baseObjectNode, "getPSControlRenders");
			}
		}
		
		super.onMerge(iPSModelMergeContext, specialObjectNode, baseObjectNode);
	}

	

}
