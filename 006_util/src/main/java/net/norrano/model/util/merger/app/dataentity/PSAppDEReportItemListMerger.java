/*
 * Configures PSModelListMergerBase for lists of IPSAppDEReportItem models. The tag field and the
 * three merge flags come from the context under IPSAppDEReportItem. When a flag lookup returns
 * null, the base class default is used. Item merging goes to the context's merger for
 * PSDEReportItemImpl, an entity-level report class. Context settings and the item merger are
 * therefore registered under different types.
 */
package net.norrano.model.util.merger.app.dataentity;

import com.fasterxml.jackson.databind.node.ObjectNode;

import net.norrano.model.app.dataentity.IPSAppDEReportItem;
import net.norrano.model.dataentity.report.PSDEReportItemImpl;
import net.norrano.model.util.merger.IPSModelMergeContext;
import net.norrano.model.util.merger.IPSModelMerger;
import net.norrano.model.util.merger.PSModelListMergerBase;

/**
 * 报表项列表处理逻辑
 *
 */
public class PSAppDEReportItemListMerger extends PSModelListMergerBase {

	@Override
	protected String getTagField(IPSModelMergeContext psModelMergeContext) {
		// The result goes straight from the context to the base class with no default of its own
		// here.
		return psModelMergeContext.getPSModelTagField(IPSAppDEReportItem.class);
	}

	@Override
	protected boolean isAppendChildOnly(IPSModelMergeContext psModelMergeContext) {
		// A null Boolean means no type-specific setting exists, so the base class answer is
		// returned; otherwise the unboxed context value is returned as is.
		Boolean bEnable = psModelMergeContext.isAppendChildOnly(IPSAppDEReportItem.class);
		if (bEnable != null) {
			return bEnable.booleanValue();
		}
		return super.isAppendChildOnly(psModelMergeContext);
	}

	@Override
	protected boolean isEnableMergeChild(IPSModelMergeContext psModelMergeContext) {
		Boolean bEnable = psModelMergeContext.isEnableMergeChild(IPSAppDEReportItem.class);
		if (bEnable != null) {
			return bEnable.booleanValue();
		}
		return super.isEnableMergeChild(psModelMergeContext);
	}

	@Override
	protected boolean isEnableMergeSingle(IPSModelMergeContext psModelMergeContext) {
		Boolean bEnable = psModelMergeContext.isEnableMergeSingle(IPSAppDEReportItem.class);
		if (bEnable != null) {
			return bEnable.booleanValue();
		}
		return super.isEnableMergeSingle(psModelMergeContext);
	}

	@Override
	protected IPSModelMerger getPSModelMerger(IPSModelMergeContext psModelMergeContext, ObjectNode modelNode) throws Exception {
		// Only the class decides the merger, and the node passed in is ignored.
		return psModelMergeContext.getPSModelMerger(PSDEReportItemImpl.class, false);
	}
}
