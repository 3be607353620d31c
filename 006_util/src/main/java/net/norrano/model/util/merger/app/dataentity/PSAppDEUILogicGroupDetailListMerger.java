/*
 * Configures PSModelListMergerBase for lists of IPSAppDEUILogicGroupDetail models. The tag field
 * and the append-only, child-merge and single-merge flags are each fetched from the merge context
 * using the IPSAppDEUILogicGroupDetail interface. When a flag lookup yields null, the base class
 * default is returned instead. The merger for each item comes from the context for
 * PSDEUILogicGroupDetailImpl, an entity-level logic class. Its key is not the interface the
 * settings use.
 */
package net.norrano.model.util.merger.app.dataentity;

import com.fasterxml.jackson.databind.node.ObjectNode;

import net.norrano.model.app.dataentity.IPSAppDEUILogicGroupDetail;
import net.norrano.model.dataentity.logic.PSDEUILogicGroupDetailImpl;
import net.norrano.model.util.merger.IPSModelMergeContext;
import net.norrano.model.util.merger.IPSModelMerger;
import net.norrano.model.util.merger.PSModelListMergerBase;

/**
 * 界面逻辑组明细列表合并器
 *
 */
public class PSAppDEUILogicGroupDetailListMerger extends PSModelListMergerBase {

	@Override
	protected String getTagField(IPSModelMergeContext psModelMergeContext) {
		// Tag field configuration for this list is read under the application interface, so it
		// must be registered there rather than under the implementation class.
		return psModelMergeContext.getPSModelTagField(IPSAppDEUILogicGroupDetail.class);
	}

	@Override
	protected boolean isAppendChildOnly(IPSModelMergeContext psModelMergeContext) {
		// Null signals that the context has no setting for this type; any other value is
		// authoritative and bypasses the base class.
		Boolean bEnable = psModelMergeContext.isAppendChildOnly(IPSAppDEUILogicGroupDetail.class);
		if (bEnable != null) {
			return bEnable.booleanValue();
		}
		return super.isAppendChildOnly(psModelMergeContext);
	}

	@Override
	protected boolean isEnableMergeChild(IPSModelMergeContext psModelMergeContext) {
		Boolean bEnable = psModelMergeContext.isEnableMergeChild(IPSAppDEUILogicGroupDetail.class);
		if (bEnable != null) {
			return bEnable.booleanValue();
		}
		return super.isEnableMergeChild(psModelMergeContext);
	}

	@Override
	protected boolean isEnableMergeSingle(IPSModelMergeContext psModelMergeContext) {
		Boolean bEnable = psModelMergeContext.isEnableMergeSingle(IPSAppDEUILogicGroupDetail.class);
		if (bEnable != null) {
			return bEnable.booleanValue();
		}
		return super.isEnableMergeSingle(psModelMergeContext);
	}

	@Override
	protected IPSModelMerger getPSModelMerger(IPSModelMergeContext psModelMergeContext, ObjectNode modelNode) throws Exception {
		// The modelNode parameter is ignored, so the merger chosen never varies with the content
		// of the node being merged.
		return psModelMergeContext.getPSModelMerger(PSDEUILogicGroupDetailImpl.class, false);
	}
}
