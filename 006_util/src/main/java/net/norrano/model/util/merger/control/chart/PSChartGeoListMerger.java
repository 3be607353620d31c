/*
 * Supplies the per-type answers that PSModelListMergerBase asks for when merging a list of chart
 * geo entries. The tag field and the three merge switches come from the merge context keyed by
 * IPSChartGeo. A switch falls back to the superclass only when the context returns null. Elements
 * are merged by the merger registered for PSDEChartGeoImpl.
 */
package net.norrano.model.util.merger.control.chart;

import com.fasterxml.jackson.databind.node.ObjectNode;

import net.norrano.model.control.chart.IPSChartGeo;
import net.norrano.model.control.chart.PSDEChartGeoImpl;
import net.norrano.model.util.merger.IPSModelMergeContext;
import net.norrano.model.util.merger.IPSModelMerger;
import net.norrano.model.util.merger.PSModelListMergerBase;

/**
 * @ignore
 *
 */
public class PSChartGeoListMerger extends PSModelListMergerBase{

	@Override
	protected String getTagField(IPSModelMergeContext iPSModelMergeContext) {
		// The tag field is looked up by the interface IPSChartGeo, while getPSModelMerger looks up
		// by the implementation class PSDEChartGeoImpl.
		return iPSModelMergeContext.getPSModelTagField(IPSChartGeo.class);
	}

	@Override
	protected boolean isAppendChildOnly(IPSModelMergeContext iPSModelMergeContext) {
		Boolean ret = iPSModelMergeContext.isAppendChildOnly(IPSChartGeo.class);
		return ret != null ? ret : super.isAppendChildOnly(iPSModelMergeContext);
	}

	@Override
	protected boolean isEnableMergeChild(IPSModelMergeContext iPSModelMergeContext) {
		Boolean ret = iPSModelMergeContext.isEnableMergeChild(IPSChartGeo.class);
		return ret != null ? ret : super.isEnableMergeChild(iPSModelMergeContext);
	}

	@Override
	protected boolean isEnableMergeSingle(IPSModelMergeContext iPSModelMergeContext) {
		Boolean ret = iPSModelMergeContext.isEnableMergeSingle(IPSChartGeo.class);
		return ret != null ? ret : super.isEnableMergeSingle(iPSModelMergeContext);
	}

	@Override
	protected IPSModelMerger getPSModelMerger(IPSModelMergeContext iPSModelMergeContext, ObjectNode objectNode)
			throws Exception {
		// The lookup passes false as its second argument, whereas PSChartMerger passes true when
		// it asks for list mergers.
		return iPSModelMergeContext.getPSModelMerger(PSDEChartGeoImpl.class, false);
	}
}
