/*
 * Directs list merging for polar angle axes. It reads the tag field and the three merge switches
 * that PSModelListMergerBase consults from the merge context under IPSChartPolarAngleAxis. Every
 * switch uses the context's Boolean when it is non-null and the superclass answer otherwise.
 * Elements are delegated to the merger the context keeps for PSDEChartPolarAngleAxisImpl.
 */
package net.norrano.model.util.merger.control.chart;

import com.fasterxml.jackson.databind.node.ObjectNode;

import net.norrano.model.control.chart.IPSChartPolarAngleAxis;
import net.norrano.model.control.chart.PSDEChartPolarAngleAxisImpl;
import net.norrano.model.util.merger.IPSModelMergeContext;
import net.norrano.model.util.merger.IPSModelMerger;
import net.norrano.model.util.merger.PSModelListMergerBase;

/**
 * @ignore
 *
 */
public class PSChartPolarAngleAxisListMerger extends PSModelListMergerBase{

	@Override
	protected String getTagField(IPSModelMergeContext iPSModelMergeContext) {
		// The context's answer is returned as is, with no fallback, so a null tag field reaches
		// the superclass unchanged.
		return iPSModelMergeContext.getPSModelTagField(IPSChartPolarAngleAxis.class);
	}

	@Override
	protected boolean isAppendChildOnly(IPSModelMergeContext iPSModelMergeContext) {
		Boolean ret = iPSModelMergeContext.isAppendChildOnly(IPSChartPolarAngleAxis.class);
		return ret != null ? ret : super.isAppendChildOnly(iPSModelMergeContext);
	}

	@Override
	protected boolean isEnableMergeChild(IPSModelMergeContext iPSModelMergeContext) {
		Boolean ret = iPSModelMergeContext.isEnableMergeChild(IPSChartPolarAngleAxis.class);
		return ret != null ? ret : super.isEnableMergeChild(iPSModelMergeContext);
	}

	@Override
	protected boolean isEnableMergeSingle(IPSModelMergeContext iPSModelMergeContext) {
		Boolean ret = iPSModelMergeContext.isEnableMergeSingle(IPSChartPolarAngleAxis.class);
		// The context's value is unboxed only after the null check, so an absent setting defers to
		// super instead of throwing.
		return ret != null ? ret : super.isEnableMergeSingle(iPSModelMergeContext);
	}

	@Override
	protected IPSModelMerger getPSModelMerger(IPSModelMergeContext iPSModelMergeContext, ObjectNode objectNode)
			throws Exception {
		// The same merger is returned for every element, because the node passed in is not
		// examined.
		return iPSModelMergeContext.getPSModelMerger(PSDEChartPolarAngleAxisImpl.class, false);
	}
}
