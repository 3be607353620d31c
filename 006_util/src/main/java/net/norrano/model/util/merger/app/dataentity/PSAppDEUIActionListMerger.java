/*
 * Configures PSModelListMergerBase for lists of IPSAppDEUIAction models. The tag field and the
 * three merge flags are looked up in the context under IPSAppDEUIAction, and a null flag means the
 * base class decides. Items are merged with the merger the context returns for PSDEUIActionImpl.
 * Settings and merger are therefore keyed by different types: the application interface and the
 * entity-level implementation.
 */
package net.norrano.model.util.merger.app.dataentity;

import com.fasterxml.jackson.databind.node.ObjectNode;

import net.norrano.model.app.dataentity.IPSAppDEUIAction;
import net.norrano.model.dataentity.uiaction.PSDEUIActionImpl;
import net.norrano.model.util.merger.IPSModelMergeContext;
import net.norrano.model.util.merger.IPSModelMerger;
import net.norrano.model.util.merger.PSModelListMergerBase;

/**
 * 应用实体界面行为列表合并器
 *
 */
public class PSAppDEUIActionListMerger extends PSModelListMergerBase {

	@Override
	protected String getTagField(IPSModelMergeContext psModelMergeContext) {
		// The tag field is supplied by the context for IPSAppDEUIAction, so it can differ from the
		// one used for action groups.
		return psModelMergeContext.getPSModelTagField(IPSAppDEUIAction.class);
	}

	@Override
	protected boolean isAppendChildOnly(IPSModelMergeContext psModelMergeContext) {
		// A non-null Boolean from the context is unboxed and returned, and null falls back to
		// super.
		Boolean bEnable = psModelMergeContext.isAppendChildOnly(IPSAppDEUIAction.class);
		if (bEnable != null) {
			return bEnable.booleanValue();
		}
		return super.isAppendChildOnly(psModelMergeContext);
	}

	@Override
	protected boolean isEnableMergeChild(IPSModelMergeContext psModelMergeContext) {
		Boolean bEnable = psModelMergeContext.isEnableMergeChild(IPSAppDEUIAction.class);
		if (bEnable != null) {
			return bEnable.booleanValue();
		}
		return super.isEnableMergeChild(psModelMergeContext);
	}

	@Override
	protected boolean isEnableMergeSingle(IPSModelMergeContext psModelMergeContext) {
		Boolean bEnable = psModelMergeContext.isEnableMergeSingle(IPSAppDEUIAction.class);
		if (bEnable != null) {
			return bEnable.booleanValue();
		}
		return super.isEnableMergeSingle(psModelMergeContext);
	}

	@Override
	protected IPSModelMerger getPSModelMerger(IPSModelMergeContext psModelMergeContext, ObjectNode modelNode) throws Exception {
		// The merger does not depend on the node passed in, only on PSDEUIActionImpl.
		return psModelMergeContext.getPSModelMerger(PSDEUIActionImpl.class, false);
	}
}
