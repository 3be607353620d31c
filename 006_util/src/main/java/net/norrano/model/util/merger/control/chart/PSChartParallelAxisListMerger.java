/*
 * Lets PSModelListMergerBase merge lists of chart parallel axes using settings the merge context
 * stores for IPSChartParallelAxis. The tag field is taken straight from the context. The
 * append-only, child-merge and single-merge switches use the context value when one is present and
 * otherwise defer to the superclass. Each list element is merged by the merger obtained for
 * PSDEChartParallelAxisImpl.
 */
package net.norrano.model.util.merger.control.chart;

import com.fasterxml.jackson.databind.node.ObjectNode;

import net.norrano.model.control.chart.IPSChartParallelAxis;
import net.norrano.model.control.chart.PSDEChartParallelAxisImpl;
import net.norrano.model.util.merger.IPSModelMergeContext;
import net.norrano.model.util.merger.IPSModelMerger;
import net.norrano.model.util.merger.PSModelListMergerBase;

/**
 * @ignore
 *
 */
public class PSChartParallelAxisListMerger extends PSModelListMergerBase{

	@Override
	protected String getTagField(IPSModelMergeContext iPSModelMergeContext) {
		return iPSModelMergeContext.getPSModelTagField(IPSChartParallelAxis.class);
	}

	@Override
	protected boolean isAppendChildOnly(IPSModelMergeContext iPSModelMergeContext) {
		Boolean ret = iPSModelMergeContext.isAppendChildOnly(IPSChartParallelAxis.class);
		// For example, a context answer of Boolean.FALSE returns false even if the superclass
		// would return true; only null reaches super.
		return ret != null ? ret : super.isAppendChildOnly(iPSModelMergeContext);
	}

	@Override
	protected boolean isEnableMergeChild(IPSModelMergeContext iPSModelMergeContext) {
		Boolean ret = iPSModelMergeContext.isEnableMergeChild(IPSChartParallelAxis.class);
		return ret != null ? ret : super.isEnableMergeChild(iPSModelMergeContext);
	}

	@Override
	protected boolean isEnableMergeSingle(IPSModelMergeContext iPSModelMergeContext) {
		Boolean ret = iPSModelMergeContext.isEnableMergeSingle(IPSChartParallelAxis.class);
		return ret != null ? ret : super.isEnableMergeSingle(iPSModelMergeContext);
	}

	@Override
	protected IPSModelMerger getPSModelMerger(IPSModelMergeContext iPSModelMergeContext, ObjectNode objectNode)
			throws Exception {
		// The element merger depends only on the class, never on the objectNode being merged.
		return iPSModelMergeContext.getPSModelMerger(PSDEChartParallelAxisImpl.class, false);
	}
}
