/*
 * Configures PSModelListMergerBase for lists of IPSAppDERS models. Each setting is read from the
 * merge context under the IPSAppDERS interface, and null makes the override defer to the base
 * class. The tag field is taken from the context as is, with no fallback in this class. Individual
 * items are merged by the merger the context provides for PSAppDERSImpl2, regardless of the node
 * passed in.
 */
package net.norrano.model.util.merger.app.dataentity;

import com.fasterxml.jackson.databind.node.ObjectNode;

import net.norrano.model.app.dataentity.IPSAppDERS;
import net.norrano.model.app.dataentity.PSAppDERSImpl2;
import net.norrano.model.util.merger.IPSModelMergeContext;
import net.norrano.model.util.merger.IPSModelMerger;
import net.norrano.model.util.merger.PSModelListMergerBase;

/**
 * 实体关系列表合并器
 *
 */
public class PSAppDERSListMerger extends PSModelListMergerBase {

	@Override
	protected String getTagField(IPSModelMergeContext psModelMergeContext) {
		// The tag field name is fetched from the context rather than declared here, so it can be
		// changed without editing this class.
		return psModelMergeContext.getPSModelTagField(IPSAppDERS.class);
	}

	@Override
	protected boolean isAppendChildOnly(IPSModelMergeContext psModelMergeContext) {
		// Any non-null value from the context, including false, overrides the inherited default.
		Boolean bEnable = psModelMergeContext.isAppendChildOnly(IPSAppDERS.class);
		if (bEnable != null) {
			return bEnable.booleanValue();
		}
		return super.isAppendChildOnly(psModelMergeContext);
	}

	@Override
	protected boolean isEnableMergeChild(IPSModelMergeContext psModelMergeContext) {
		Boolean bEnable = psModelMergeContext.isEnableMergeChild(IPSAppDERS.class);
		if (bEnable != null) {
			return bEnable.booleanValue();
		}
		return super.isEnableMergeChild(psModelMergeContext);
	}

	@Override
	protected boolean isEnableMergeSingle(IPSModelMergeContext psModelMergeContext) {
		Boolean bEnable = psModelMergeContext.isEnableMergeSingle(IPSAppDERS.class);
		if (bEnable != null) {
			return bEnable.booleanValue();
		}
		return super.isEnableMergeSingle(psModelMergeContext);
	}

	@Override
	protected IPSModelMerger getPSModelMerger(IPSModelMergeContext psModelMergeContext, ObjectNode modelNode) throws Exception {
		// The lookup is by implementation class, PSAppDERSImpl2, while every setting above is
		// keyed by the IPSAppDERS interface.
		return psModelMergeContext.getPSModelMerger(PSAppDERSImpl2.class, false);
	}

}
