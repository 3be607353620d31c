/*
 * Adapts PSModelListMergerBase to lists of UI action group models. It reads the tag field and
 * merge flags from the context under IPSUIActionGroup and hands each element to the merger for
 * PSDEUIActionGroupImpl.
 */
package net.norrano.model.util.merger.view;

import com.fasterxml.jackson.databind.node.ObjectNode;

import net.norrano.model.dataentity.uiaction.PSDEUIActionGroupImpl;
import net.norrano.model.util.merger.IPSModelMergeContext;
import net.norrano.model.util.merger.IPSModelMerger;
import net.norrano.model.util.merger.PSModelListMergerBase;
import net.norrano.model.view.IPSUIActionGroup;

/**
 * 界面行为组模型列表合并器实现
 */
public class PSUIActionGroupListMerger extends PSModelListMergerBase{

	@Override
	protected String getTagField(IPSModelMergeContext psModelMergeContext) {
		// The tag field is taken from the context as is, with no superclass fallback.
		return psModelMergeContext.getPSModelTagField(IPSUIActionGroup.class);
	}
	
	@Override
	protected boolean isAppendChildOnly(IPSModelMergeContext psModelMergeContext) {
		// When the context returns null the superclass decides, and a non-null value overrides it
		// either way.
		Boolean ret = psModelMergeContext.isAppendChildOnly(IPSUIActionGroup.class);
		return ret != null ? ret.booleanValue() : super.isAppendChildOnly(psModelMergeContext);
	}
	
	@Override
	protected boolean isEnableMergeChild(IPSModelMergeContext psModelMergeContext) {
		Boolean ret = psModelMergeContext.isEnableMergeChild(IPSUIActionGroup.class);
		return ret != null ? ret.booleanValue() : super.isEnableMergeChild(psModelMergeContext);
	}
	
	@Override
	protected boolean isEnableMergeSingle(IPSModelMergeContext psModelMergeContext) {
		Boolean ret = psModelMergeContext.isEnableMergeSingle(IPSUIActionGroup.class);
		return ret != null ? ret.booleanValue() : super.isEnableMergeSingle(psModelMergeContext);
	}
	
	@Override
	protected IPSModelMerger getPSModelMerger(IPSModelMergeContext psModelMergeContext, ObjectNode psModelObjectNode) throws Exception{
		// Elements are not inspected, and the merger is chosen from the implementation class
		// alone.
		return psModelMergeContext.getPSModelMerger(PSDEUIActionGroupImpl.class, false);
	}

}
