/*
 * Supplies PSModelListMergerBase with the settings for merging lists of polar radius axes, reading
 * each one from the merge context under IPSChartPolarRadiusAxis. The tag field is passed through
 * directly. The three Boolean switches prefer the context's value and use the superclass answer
 * when that value is null. Elements are merged by the merger the context returns for
 * PSDEChartPolarRadiusAxisImpl.
 */
package net.norrano.model.util.merger.control.chart;

import com.fasterxml.jackson.databind.node.ObjectNode;

import net.norrano.model.control.chart.IPSChartPolarRadiusAxis;
import net.norrano.model.control.chart.PSDEChartPolarRadiusAxisImpl;
import net.norrano.model.util.merger.IPSModelMergeContext;
import net.norrano.model.util.merger.IPSModelMerger;
import net.norrano.model.util.merger.PSModelListMergerBase;

/**
 * @ignore
 *
 */
public class PSChartPolarRadiusAxisListMerger extends PSModelListMergerBase{

	@Override
	protected String getTagField(IPSModelMergeContext iPSModelMergeContext) {
		// The tag field is keyed by the interface, while the element merger is keyed by the
		// implementation class, so both registrations are needed in the context.
		return iPSModelMergeContext.getPSModelTagField(IPSChartPolarRadiusAxis.class);
	}

	@Override
	protected boolean isAppendChildOnly(IPSModelMergeContext iPSModelMergeContext) {
		Boolean ret = iPSModelMergeContext.isAppendChildOnly(IPSChartPolarRadiusAxis.class);
		return ret != null ? ret : super.isAppendChildOnly(iPSModelMergeContext);
	}

	@Override
	protected boolean isEnableMergeChild(IPSModelMergeContext iPSModelMergeContext) {
		Boolean ret = iPSModelMergeContext.isEnableMergeChild(IPSChartPolarRadiusAxis.class);
		return ret != null ? ret : super.isEnableMergeChild(iPSModelMergeContext);
	}

	@Override
	protected boolean isEnableMergeSingle(IPSModelMergeContext iPSModelMergeContext) {
		Boolean ret = iPSModelMergeContext.isEnableMergeSingle(IPSChartPolarRadiusAxis.class);
		// Each switch performs its own null check, so settings can be configured for one switch
		// and left to the superclass for another.
		return ret != null ? ret : super.isEnableMergeSingle(iPSModelMergeContext);
	}

	@Override
	protected IPSModelMerger getPSModelMerger(IPSModelMergeContext iPSModelMergeContext, ObjectNode objectNode)
			throws Exception {
		// Element content plays no part in choosing the merger here, because the objectNode
		// argument is never read.
		return iPSModelMergeContext.getPSModelMerger(PSDEChartPolarRadiusAxisImpl.class, false);
	}
}
