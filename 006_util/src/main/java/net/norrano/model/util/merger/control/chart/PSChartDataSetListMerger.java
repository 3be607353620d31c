/*
 * Configures how lists of chart data sets are merged by answering the hooks of
 * PSModelListMergerBase from settings held in the merge context for IPSChartDataSet. Each Boolean
 * hook keeps the superclass answer whenever the context has no setting for this type. Each element
 * of the list is handed to the merger the context returns for PSDEChartDataSetImpl.
 */
package net.norrano.model.util.merger.control.chart;

import com.fasterxml.jackson.databind.node.ObjectNode;

import net.norrano.model.control.chart.IPSChartDataSet;
import net.norrano.model.control.chart.PSDEChartDataSetImpl;
import net.norrano.model.util.merger.IPSModelMergeContext;
import net.norrano.model.util.merger.IPSModelMerger;
import net.norrano.model.util.merger.PSModelListMergerBase;

/**
 * @ignore
 *
 */
public class PSChartDataSetListMerger extends PSModelListMergerBase{

	@Override
	protected String getTagField(IPSModelMergeContext iPSModelMergeContext) {
		return iPSModelMergeContext.getPSModelTagField(IPSChartDataSet.class);
	}

	@Override
	protected boolean isAppendChildOnly(IPSModelMergeContext iPSModelMergeContext) {
		Boolean ret = iPSModelMergeContext.isAppendChildOnly(IPSChartDataSet.class);
		// A null from the context means no per-type setting exists, so the superclass default
		// applies. A non-null Boolean overrides it, and that includes an explicit false.
		return ret != null ? ret : super.isAppendChildOnly(iPSModelMergeContext);
	}

	@Override
	protected boolean isEnableMergeChild(IPSModelMergeContext iPSModelMergeContext) {
		Boolean ret = iPSModelMergeContext.isEnableMergeChild(IPSChartDataSet.class);
		return ret != null ? ret : super.isEnableMergeChild(iPSModelMergeContext);
	}

	@Override
	protected boolean isEnableMergeSingle(IPSModelMergeContext iPSModelMergeContext) {
		Boolean ret = iPSModelMergeContext.isEnableMergeSingle(IPSChartDataSet.class);
		return ret != null ? ret : super.isEnableMergeSingle(iPSModelMergeContext);
	}

	@Override
	protected IPSModelMerger getPSModelMerger(IPSModelMergeContext iPSModelMergeContext, ObjectNode objectNode)
			throws Exception {
		// The objectNode argument is not read, so every element of the list gets the same merger
		// whatever its content.
		return iPSModelMergeContext.getPSModelMerger(PSDEChartDataSetImpl.class, false);
	}
}
