/*
 * Merges a chart control's model JSON by running a list merger over each of its thirteen child
 * collections, and only then delegating to PSMDAjaxControlContainerMerger2. onMerge walks the
 * collections in a fixed order. For each one it checks isEnableMergeChild with the collection's
 * getter name, asks the context for the list merger registered for that element interface, and
 * passes both ObjectNodes and the same getter name to it. A collection is skipped when its switch
 * is off or its merger is missing. The superclass merge runs last.
 */
package net.norrano.model.util.merger.control.chart;

import com.fasterxml.jackson.databind.node.ObjectNode;

import net.norrano.model.control.chart.IPSChartAngleAxis;
import net.norrano.model.control.chart.IPSChartDataSet;
import net.norrano.model.control.chart.IPSChartDataSetGroup;
import net.norrano.model.control.chart.IPSChartGrid;
import net.norrano.model.control.chart.IPSChartParallel;
import net.norrano.model.control.chart.IPSChartParallelAxis;
import net.norrano.model.control.chart.IPSChartPolar;
import net.norrano.model.control.chart.IPSChartRadar;
import net.norrano.model.control.chart.IPSChartRadiusAxis;
import net.norrano.model.control.chart.IPSChartSingle;
import net.norrano.model.control.chart.IPSChartSingleAxis;
import net.norrano.model.control.chart.IPSChartXAxis;
import net.norrano.model.control.chart.IPSChartYAxis;
import net.norrano.model.control.chart.PSChartImpl;
import net.norrano.model.util.merger.IPSModelListMerger;
import net.norrano.model.util.merger.IPSModelMergeContext;
import net.norrano.model.util.merger.control.PSMDAjaxControlContainerMerger2;

/**
 * @ignore
 *
 */
public class PSChartMerger extends PSMDAjaxControlContainerMerger2{

	/**
	 * This is a per-field switch keyed by PSChartImpl and the getter name. A null answer from the
	 * context means that field has no setting, so the container merger's default decides.
	 */
	@Override
	protected boolean isEnableMergeChild(IPSModelMergeContext iPSModelMergeContext, String strFieldName) {
		Boolean ret = iPSModelMergeContext.isEnableMergeChild(PSChartImpl.class, strFieldName);
		return ret != null ? ret : super.isEnableMergeChild(iPSModelMergeContext, strFieldName);
	}
	@Override
	protected void onMerge(IPSModelMergeContext iPSModelMergeContext, ObjectNode objectNode, ObjectNode mergeObjectNode)
			throws Exception {
				

		// The getter-name string is used twice: as the key for the enable check and as the field
		// name passed to merge. Renaming it in one place but not the other would test one field
		// and merge another.
		if(isEnableMergeChild(iPSModelMergeContext, "getPSChartAngleAxises")) {
		// Every list lookup in this method passes true. The element interface, not an
		// implementation class, selects the merger.
		IPSModelListMerger iPSModelListMerger = iPSModelMergeContext.getPSModelListMerger(IPSChartAngleAxis.class, true);
		// A null list merger means the context has none for this element type, and this collection
		// is skipped without an error.
		if (iPSModelListMerger != null) {
				iPSModelListMerger.merge(iPSModelMergeContext, objectNode, mergeObjectNode,"getPSChartAngleAxises");
		}
		}


		if(isEnableMergeChild(iPSModelMergeContext, "getPSChartDataSetGroups")) {
		IPSModelListMerger iPSModelListMerger = iPSModelMergeContext.getPSModelListMerger(IPSChartDataSetGroup.class, true);
		if (iPSModelListMerger != null) {
				iPSModelListMerger.merge(iPSModelMergeContext, objectNode, mergeObjectNode,"getPSChartDataSetGroups");
		}
		}


		// All thirteen steps work on the same objectNode and mergeObjectNode pair. Any change one
		// list merger makes is therefore visible to the steps after it, including the superclass
		// merge.
		if(isEnableMergeChild(iPSModelMergeContext, "getPSChartDataSets")) {
		IPSModelListMerger iPSModelListMerger = iPSModelMergeContext.getPSModelListMerger(IPSChartDataSet.class, true);
		if (iPSModelListMerger != null) {
				iPSModelListMerger.merge(iPSModelMergeContext, objectNode, mergeObjectNode,"getPSChartDataSets");
		}
		}


		if(isEnableMergeChild(iPSModelMergeContext, "getPSChartGrids")) {
		IPSModelListMerger iPSModelListMerger = iPSModelMergeContext.getPSModelListMerger(IPSChartGrid.class, true);
		if (iPSModelListMerger != null) {
				iPSModelListMerger.merge(iPSModelMergeContext, objectNode, mergeObjectNode,"getPSChartGrids");
		}
		}


		if(isEnableMergeChild(iPSModelMergeContext, "getPSChartParallelAxises")) {
		IPSModelListMerger iPSModelListMerger = iPSModelMergeContext.getPSModelListMerger(IPSChartParallelAxis.class, true);
		if (iPSModelListMerger != null) {
				iPSModelListMerger.merge(iPSModelMergeContext, objectNode, mergeObjectNode,"getPSChartParallelAxises");
		}
		}


		if(isEnableMergeChild(iPSModelMergeContext, "getPSChartParallels")) {
		IPSModelListMerger iPSModelListMerger = iPSModelMergeContext.getPSModelListMerger(IPSChartParallel.class, true);
		if (iPSModelListMerger != null) {
				iPSModelListMerger.merge(iPSModelMergeContext, objectNode, mergeObjectNode,"getPSChartParallels");
		}
		}


		if(isEnableMergeChild(iPSModelMergeContext, "getPSChartPolars")) {
		IPSModelListMerger iPSModelListMerger = iPSModelMergeContext.getPSModelListMerger(IPSChartPolar.class, true);
		if (iPSModelListMerger != null) {
				iPSModelListMerger.merge(iPSModelMergeContext, objectNode, mergeObjectNode,"getPSChartPolars");
		}
		}


		if(isEnableMergeChild(iPSModelMergeContext, "getPSChartRadars")) {
		IPSModelListMerger iPSModelListMerger = iPSModelMergeContext.getPSModelListMerger(IPSChartRadar.class, true);
		if (iPSModelListMerger != null) {
				iPSModelListMerger.merge(iPSModelMergeContext, objectNode, mergeObjectNode,"getPSChartRadars");
		}
		}


		if(isEnableMergeChild(iPSModelMergeContext, "getPSChartRadiusAxises")) {
		IPSModelListMerger iPSModelListMerger = iPSModelMergeContext.getPSModelListMerger(IPSChartRadiusAxis.class, true);
		if (iPSModelListMerger != null) {
				iPSModelListMerger.merge(iPSModelMergeContext, objectNode, mergeObjectNode,"getPSChartRadiusAxises");
		}
		}


		if(isEnableMergeChild(iPSModelMergeContext, "getPSChartSingleAxises")) {
		IPSModelListMerger iPSModelListMerger = iPSModelMergeContext.getPSModelListMerger(IPSChartSingleAxis.class, true);
		if (iPSModelListMerger != null) {
				iPSModelListMerger.merge(iPSModelMergeContext, objectNode, mergeObjectNode,"getPSChartSingleAxises");
		}
		}


		if(isEnableMergeChild(iPSModelMergeContext, "getPSChartSingles")) {
		IPSModelListMerger iPSModelListMerger = iPSModelMergeContext.getPSModelListMerger(IPSChartSingle.class, true);
		if (iPSModelListMerger != null) {
				iPSModelListMerger.merge(iPSModelMergeContext, objectNode, mergeObjectNode,"getPSChartSingles");
		}
		}


		if(isEnableMergeChild(iPSModelMergeContext, "getPSChartXAxises")) {
		IPSModelListMerger iPSModelListMerger = iPSModelMergeContext.getPSModelListMerger(IPSChartXAxis.class, true);
		if (iPSModelListMerger != null) {
				iPSModelListMerger.merge(iPSModelMergeContext, objectNode, mergeObjectNode,"getPSChartXAxises");
		}
		}


		// Y axes come last among the chart collections; the order of these blocks is the order in
		// which the merges run.
		if(isEnableMergeChild(iPSModelMergeContext, "getPSChartYAxises")) {
		IPSModelListMerger iPSModelListMerger = iPSModelMergeContext.getPSModelListMerger(IPSChartYAxis.class, true);
		if (iPSModelListMerger != null) {
				iPSModelListMerger.merge(iPSModelMergeContext, objectNode, mergeObjectNode,"getPSChartYAxises");
		}
		}


		// This call runs after all the chart-specific collections. If any list merger throws, the
		// exception propagates out of onMerge before this line, so the container-level merge is
		// skipped as well.
		super.onMerge(iPSModelMergeContext, objectNode, mergeObjectNode);
	}
}
