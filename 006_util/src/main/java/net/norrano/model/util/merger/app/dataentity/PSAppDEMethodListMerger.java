/*
 * Configures the generic list merging in PSModelListMergerBase for lists of IPSAppDEMethod models.
 * Each flag override first asks the merge context for a setting keyed by the IPSAppDEMethod
 * interface and uses the base class default only when the context returns null. The merger for
 * list items is whatever the context returns for PSAppDEMethodImpl.
 */
package net.norrano.model.util.merger.app.dataentity;

import com.fasterxml.jackson.databind.node.ObjectNode;

import net.norrano.model.app.dataentity.IPSAppDEMethod;
import net.norrano.model.app.dataentity.PSAppDEMethodImpl;
import net.norrano.model.util.merger.IPSModelMergeContext;
import net.norrano.model.util.merger.IPSModelMerger;
import net.norrano.model.util.merger.PSModelListMergerBase;

/**
 * 应用实体接口处理逻辑列表
 *
 */
public class PSAppDEMethodListMerger extends PSModelListMergerBase {

	@Override
	protected String getTagField(IPSModelMergeContext psModelMergeContext) {
		// The tag field is looked up by the interface type, not by the implementation class used
		// in getPSModelMerger, so context settings for this list must be registered under
		// IPSAppDEMethod.
		return psModelMergeContext.getPSModelTagField(IPSAppDEMethod.class);
	}

	@Override
	protected boolean isAppendChildOnly(IPSModelMergeContext psModelMergeContext) {
		Boolean bEnable = psModelMergeContext.isAppendChildOnly(IPSAppDEMethod.class);
		// A null Boolean means the context has no setting for this type, so an explicit false from
		// the context overrides a true default from the base class.
		if (bEnable != null) {
			return bEnable.booleanValue();
		}
		return super.isAppendChildOnly(psModelMergeContext);
	}

	@Override
	protected boolean isEnableMergeChild(IPSModelMergeContext psModelMergeContext) {
		Boolean bEnable = psModelMergeContext.isEnableMergeChild(IPSAppDEMethod.class);
		if (bEnable != null) {
			return bEnable.booleanValue();
		}
		return super.isEnableMergeChild(psModelMergeContext);
	}

	@Override
	protected boolean isEnableMergeSingle(IPSModelMergeContext psModelMergeContext) {
		Boolean bEnable = psModelMergeContext.isEnableMergeSingle(IPSAppDEMethod.class);
		if (bEnable != null) {
			return bEnable.booleanValue();
		}
		return super.isEnableMergeSingle(psModelMergeContext);
	}

	@Override
	protected IPSModelMerger getPSModelMerger(IPSModelMergeContext psModelMergeContext, ObjectNode modelNode) throws Exception {
		// The modelNode argument is ignored, so the merger returned does not depend on which node
		// is being merged.
		return psModelMergeContext.getPSModelMerger(PSAppDEMethodImpl.class, false);
	}
}
