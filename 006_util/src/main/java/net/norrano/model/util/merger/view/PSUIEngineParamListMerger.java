/*
 * Adapts PSModelListMergerBase to lists of view UI engine parameter models. Settings are looked up
 * by the IPSUIEngineParam interface, while element merging uses the merger for
 * PSAppViewEngineParamImpl, an application-view class rather than one from the view package.
 */
package net.norrano.model.util.merger.view;

import com.fasterxml.jackson.databind.node.ObjectNode;

import net.norrano.model.app.view.PSAppViewEngineParamImpl;
import net.norrano.model.util.merger.IPSModelMergeContext;
import net.norrano.model.util.merger.IPSModelMerger;
import net.norrano.model.util.merger.PSModelListMergerBase;
import net.norrano.model.view.IPSUIEngineParam;

/**
 * 视图界面引擎参数模型列表合并器实现
 */
public class PSUIEngineParamListMerger extends PSModelListMergerBase{

	@Override
	protected String getTagField(IPSModelMergeContext psModelMergeContext) {
		return psModelMergeContext.getPSModelTagField(IPSUIEngineParam.class);
	}
	
	@Override
	protected boolean isAppendChildOnly(IPSModelMergeContext psModelMergeContext) {
		// If the context returns TRUE or FALSE, that value is used, and null defers to the
		// superclass.
		Boolean ret = psModelMergeContext.isAppendChildOnly(IPSUIEngineParam.class);
		return ret != null ? ret.booleanValue() : super.isAppendChildOnly(psModelMergeContext);
	}
	
	@Override
	protected boolean isEnableMergeChild(IPSModelMergeContext psModelMergeContext) {
		Boolean ret = psModelMergeContext.isEnableMergeChild(IPSUIEngineParam.class);
		return ret != null ? ret.booleanValue() : super.isEnableMergeChild(psModelMergeContext);
	}
	
	@Override
	protected boolean isEnableMergeSingle(IPSModelMergeContext psModelMergeContext) {
		Boolean ret = psModelMergeContext.isEnableMergeSingle(IPSUIEngineParam.class);
		// For example, with no single-merge setting for this type the result is whatever the base
		// class returns.
		return ret != null ? ret.booleanValue() : super.isEnableMergeSingle(psModelMergeContext);
	}
	
	@Override
	protected IPSModelMerger getPSModelMerger(IPSModelMergeContext psModelMergeContext, ObjectNode psModelObjectNode) throws Exception{
		// The element node is not read, so all entries share this merger.
		return psModelMergeContext.getPSModelMerger(PSAppViewEngineParamImpl.class, false);
	}

}
