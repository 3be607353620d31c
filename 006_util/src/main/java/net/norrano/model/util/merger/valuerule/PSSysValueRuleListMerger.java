/*
 * Adapts PSModelListMergerBase to lists of system value rule models. Merge options are looked up
 * in the context by the IPSSysValueRule interface, while the per-element merger is requested for
 * the concrete PSSysValueRuleImpl class.
 */
package net.norrano.model.util.merger.valuerule;

import com.fasterxml.jackson.databind.node.ObjectNode;

import net.norrano.model.util.merger.IPSModelMergeContext;
import net.norrano.model.util.merger.IPSModelMerger;
import net.norrano.model.util.merger.PSModelListMergerBase;
import net.norrano.model.valuerule.IPSSysValueRule;
import net.norrano.model.valuerule.PSSysValueRuleImpl;

/**
 * 系统值规则模型列表合并器实现
 */
public class PSSysValueRuleListMerger extends PSModelListMergerBase{

	@Override
	protected String getTagField(IPSModelMergeContext psModelMergeContext) {
		// Unlike the flag hooks below, the tag field has no base-class fallback here.
		return psModelMergeContext.getPSModelTagField(IPSSysValueRule.class);
	}
	
	@Override
	protected boolean isAppendChildOnly(IPSModelMergeContext psModelMergeContext) {
		Boolean ret = psModelMergeContext.isAppendChildOnly(IPSSysValueRule.class);
		return ret != null ? ret.booleanValue() : super.isAppendChildOnly(psModelMergeContext);
	}
	
	@Override
	protected boolean isEnableMergeChild(IPSModelMergeContext psModelMergeContext) {
		// An explicit true or false from the context wins, and null defers to the superclass.
		Boolean ret = psModelMergeContext.isEnableMergeChild(IPSSysValueRule.class);
		return ret != null ? ret.booleanValue() : super.isEnableMergeChild(psModelMergeContext);
	}
	
	@Override
	protected boolean isEnableMergeSingle(IPSModelMergeContext psModelMergeContext) {
		Boolean ret = psModelMergeContext.isEnableMergeSingle(IPSSysValueRule.class);
		return ret != null ? ret.booleanValue() : super.isEnableMergeSingle(psModelMergeContext);
	}
	
	@Override
	protected IPSModelMerger getPSModelMerger(IPSModelMergeContext psModelMergeContext, ObjectNode psModelObjectNode) throws Exception{
		// The same merger is returned for every element because the ObjectNode argument goes
		// unused.
		return psModelMergeContext.getPSModelMerger(PSSysValueRuleImpl.class, false);
	}

}
