/*
 * Adapts PSModelListMergerBase to lists of UI action models. The three merge flags and the tag
 * field are taken from the context for IPSUIAction, and each element is merged by the merger
 * obtained for PSDEUIActionImpl.
 */
package net.norrano.model.util.merger.view;

import com.fasterxml.jackson.databind.node.ObjectNode;

import net.norrano.model.dataentity.uiaction.PSDEUIActionImpl;
import net.norrano.model.util.merger.IPSModelMergeContext;
import net.norrano.model.util.merger.IPSModelMerger;
import net.norrano.model.util.merger.PSModelListMergerBase;
import net.norrano.model.view.IPSUIAction;

/**
 * 界面行为模型列表合并器实现
 */
public class PSUIActionListMerger extends PSModelListMergerBase{

	@Override
	protected String getTagField(IPSModelMergeContext psModelMergeContext) {
		// The tag field string is returned straight from the context, without a default.
		return psModelMergeContext.getPSModelTagField(IPSUIAction.class);
	}
	
	@Override
	protected boolean isAppendChildOnly(IPSModelMergeContext psModelMergeContext) {
		Boolean ret = psModelMergeContext.isAppendChildOnly(IPSUIAction.class);
		return ret != null ? ret.booleanValue() : super.isAppendChildOnly(psModelMergeContext);
	}
	
	@Override
	protected boolean isEnableMergeChild(IPSModelMergeContext psModelMergeContext) {
		// The context value wins when set, and null falls back to the superclass default.
		Boolean ret = psModelMergeContext.isEnableMergeChild(IPSUIAction.class);
		return ret != null ? ret.booleanValue() : super.isEnableMergeChild(psModelMergeContext);
	}
	
	@Override
	protected boolean isEnableMergeSingle(IPSModelMergeContext psModelMergeContext) {
		Boolean ret = psModelMergeContext.isEnableMergeSingle(IPSUIAction.class);
		return ret != null ? ret.booleanValue() : super.isEnableMergeSingle(psModelMergeContext);
	}
	
	@Override
	protected IPSModelMerger getPSModelMerger(IPSModelMergeContext psModelMergeContext, ObjectNode psModelObjectNode) throws Exception{
		// Because the node argument is unused, one merger handles all list entries.
		return psModelMergeContext.getPSModelMerger(PSDEUIActionImpl.class, false);
	}

}
