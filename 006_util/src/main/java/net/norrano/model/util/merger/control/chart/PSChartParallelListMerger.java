/*
 * Provides list-merge behaviour for chart parallel entries. It answers the tag-field and switch
 * hooks of PSModelListMergerBase from the merge context keyed by IPSChartParallel. For each
 * switch, a configured value wins and a null lets the superclass decide. The per-element merger is
 * the one the context returns for PSDEChartParallelImpl.
 */
package net.norrano.model.util.merger.control.chart;

import com.fasterxml.jackson.databind.node.ObjectNode;

import net.norrano.model.control.chart.IPSChartParallel;
import net.norrano.model.control.chart.PSDEChartParallelImpl;
import net.norrano.model.util.merger.IPSModelMergeContext;
import net.norrano.model.util.merger.IPSModelMerger;
import net.norrano.model.util.merger.PSModelListMergerBase;

/**
 * @ignore
 *
 */
public class PSChartParallelListMerger extends PSModelListMergerBase{

	@Override
	protected String getTagField(IPSModelMergeContext iPSModelMergeContext) {
		return iPSModelMergeContext.getPSModelTagField(IPSChartParallel.class);
	}

	@Override
	protected boolean isAppendChildOnly(IPSModelMergeContext iPSModelMergeContext) {
		Boolean ret = iPSModelMergeContext.isAppendChildOnly(IPSChartParallel.class);
		return ret != null ? ret : super.isAppendChildOnly(iPSModelMergeContext);
	}

	@Override
	protected boolean isEnableMergeChild(IPSModelMergeContext iPSModelMergeContext) {
		Boolean ret = iPSModelMergeContext.isEnableMergeChild(IPSChartParallel.class);
		// Whether the elements' own children are merged is decided here for parallel entries as a
		// whole, not per field.
		return ret != null ? ret : super.isEnableMergeChild(iPSModelMergeContext);
	}

	@Override
	protected boolean isEnableMergeSingle(IPSModelMergeContext iPSModelMergeContext) {
		Boolean ret = iPSModelMergeContext.isEnableMergeSingle(IPSChartParallel.class);
		return ret != null ? ret : super.isEnableMergeSingle(iPSModelMergeContext);
	}

	@Override
	protected IPSModelMerger getPSModelMerger(IPSModelMergeContext iPSModelMergeContext, ObjectNode objectNode)
			throws Exception {
		// Because the objectNode argument goes unused, a mixed list would still be merged element
		// by element with this single merger.
		return iPSModelMergeContext.getPSModelMerger(PSDEChartParallelImpl.class, false);
	}
}
