/*
 * Adapts the generic list merger in PSModelListMergerBase to lists of system use case relation
 * models. Each setting is read from the merge context under IPSSysUseCaseRS, and element merging
 * goes to the merger for PSSysUseCaseRSImpl.
 */
package net.norrano.model.util.merger.uml;

import com.fasterxml.jackson.databind.node.ObjectNode;

import net.norrano.model.uml.IPSSysUseCaseRS;
import net.norrano.model.uml.PSSysUseCaseRSImpl;
import net.norrano.model.util.merger.IPSModelMergeContext;
import net.norrano.model.util.merger.IPSModelMerger;
import net.norrano.model.util.merger.PSModelListMergerBase;

/**
 * 系统用例关系模型列表合并器实现
 */
public class PSSysUseCaseRSListMerger extends PSModelListMergerBase{

	@Override
	protected String getTagField(IPSModelMergeContext psModelMergeContext) {
		// The context's value, null included, is used as the tag field with no default.
		return psModelMergeContext.getPSModelTagField(IPSSysUseCaseRS.class);
	}
	
	@Override
	protected boolean isAppendChildOnly(IPSModelMergeContext psModelMergeContext) {
		// A null result means the context sets nothing for this type, so the base class default
		// applies rather than false.
		Boolean ret = psModelMergeContext.isAppendChildOnly(IPSSysUseCaseRS.class);
		return ret != null ? ret.booleanValue() : super.isAppendChildOnly(psModelMergeContext);
	}
	
	@Override
	protected boolean isEnableMergeChild(IPSModelMergeContext psModelMergeContext) {
		Boolean ret = psModelMergeContext.isEnableMergeChild(IPSSysUseCaseRS.class);
		return ret != null ? ret.booleanValue() : super.isEnableMergeChild(psModelMergeContext);
	}
	
	@Override
	protected boolean isEnableMergeSingle(IPSModelMergeContext psModelMergeContext) {
		Boolean ret = psModelMergeContext.isEnableMergeSingle(IPSSysUseCaseRS.class);
		return ret != null ? ret.booleanValue() : super.isEnableMergeSingle(psModelMergeContext);
	}
	
	@Override
	protected IPSModelMerger getPSModelMerger(IPSModelMergeContext psModelMergeContext, ObjectNode psModelObjectNode) throws Exception{
		// The element node is not consulted, so every list element is merged by this one merger.
		return psModelMergeContext.getPSModelMerger(PSSysUseCaseRSImpl.class, false);
	}
}
