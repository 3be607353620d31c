/*
 * Adapts PSModelListMergerBase to lists of UI action group member models. Options come from the
 * context under the view interface IPSUIActionGroupDetail, but elements are merged by the merger
 * for the data-entity class PSDEUIActionGroupDetailImpl, so the two lookups use different keys.
 */
package net.norrano.model.util.merger.view;

import com.fasterxml.jackson.databind.node.ObjectNode;

import net.norrano.model.dataentity.uiaction.PSDEUIActionGroupDetailImpl;
import net.norrano.model.util.merger.IPSModelMergeContext;
import net.norrano.model.util.merger.IPSModelMerger;
import net.norrano.model.util.merger.PSModelListMergerBase;
import net.norrano.model.view.IPSUIActionGroupDetail;

/**
 * 界面行为组成员模型列表合并器实现
 */
public class PSUIActionGroupDetailListMerger extends PSModelListMergerBase{

	@Override
	protected String getTagField(IPSModelMergeContext psModelMergeContext) {
		return psModelMergeContext.getPSModelTagField(IPSUIActionGroupDetail.class);
	}
	
	@Override
	protected boolean isAppendChildOnly(IPSModelMergeContext psModelMergeContext) {
		// The boxed Boolean lets the context tell unset (null) from an explicit false, and only
		// the unset case reaches the superclass.
		Boolean ret = psModelMergeContext.isAppendChildOnly(IPSUIActionGroupDetail.class);
		return ret != null ? ret.booleanValue() : super.isAppendChildOnly(psModelMergeContext);
	}
	
	@Override
	protected boolean isEnableMergeChild(IPSModelMergeContext psModelMergeContext) {
		Boolean ret = psModelMergeContext.isEnableMergeChild(IPSUIActionGroupDetail.class);
		return ret != null ? ret.booleanValue() : super.isEnableMergeChild(psModelMergeContext);
	}
	
	@Override
	protected boolean isEnableMergeSingle(IPSModelMergeContext psModelMergeContext) {
		// For example, a context returning Boolean.FALSE disables single merging here even if the
		// base default is true.
		Boolean ret = psModelMergeContext.isEnableMergeSingle(IPSUIActionGroupDetail.class);
		return ret != null ? ret.booleanValue() : super.isEnableMergeSingle(psModelMergeContext);
	}
	
	@Override
	protected IPSModelMerger getPSModelMerger(IPSModelMergeContext psModelMergeContext, ObjectNode psModelObjectNode) throws Exception{
		// The element node is ignored, and the merger depends only on the implementation class and
		// the constant false argument.
		return psModelMergeContext.getPSModelMerger(PSDEUIActionGroupDetailImpl.class, false);
	}

}
