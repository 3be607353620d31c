/*
 * Configures PSModelListMergerBase for lists of IPSAppDEReport models. The tag field and the
 * append-only, child-merge and single-merge flags are requested from the context using
 * IPSAppDEReport. A null flag value hands the decision back to the base class. The per-item merger
 * comes from the context for PSDEReportImpl, which is keyed differently from the settings.
 */
package net.norrano.model.util.merger.app.dataentity;

import com.fasterxml.jackson.databind.node.ObjectNode;

import net.norrano.model.app.dataentity.IPSAppDEReport;
import net.norrano.model.dataentity.report.PSDEReportImpl;
import net.norrano.model.util.merger.IPSModelMergeContext;
import net.norrano.model.util.merger.IPSModelMerger;
import net.norrano.model.util.merger.PSModelListMergerBase;

/**
 * 报表列表处理逻辑
 *
 */
public class PSAppDEReportListMerger extends PSModelListMergerBase {

	@Override
	protected String getTagField(IPSModelMergeContext psModelMergeContext) {
		// The tag field is resolved per interface type, so report lists and report item lists can
		// use different tag fields.
		return psModelMergeContext.getPSModelTagField(IPSAppDEReport.class);
	}

	@Override
	protected boolean isAppendChildOnly(IPSModelMergeContext psModelMergeContext) {
		// An explicit context value takes precedence, and only its absence (null) falls through to
		// super.
		Boolean bEnable = psModelMergeContext.isAppendChildOnly(IPSAppDEReport.class);
		if (bEnable != null) {
			return bEnable.booleanValue();
		}
		return super.isAppendChildOnly(psModelMergeContext);
	}

	@Override
	protected boolean isEnableMergeChild(IPSModelMergeContext psModelMergeContext) {
		Boolean bEnable = psModelMergeContext.isEnableMergeChild(IPSAppDEReport.class);
		if (bEnable != null) {
			return bEnable.booleanValue();
		}
		return super.isEnableMergeChild(psModelMergeContext);
	}

	@Override
	protected boolean isEnableMergeSingle(IPSModelMergeContext psModelMergeContext) {
		Boolean bEnable = psModelMergeContext.isEnableMergeSingle(IPSAppDEReport.class);
		if (bEnable != null) {
			return bEnable.booleanValue();
		}
		return super.isEnableMergeSingle(psModelMergeContext);
	}

	@Override
	protected IPSModelMerger getPSModelMerger(IPSModelMergeContext psModelMergeContext, ObjectNode modelNode) throws Exception {
		// The node argument is not used, so every call with the same context yields the merger
		// registered for PSDEReportImpl.
		return psModelMergeContext.getPSModelMerger(PSDEReportImpl.class, false);
	}
}
