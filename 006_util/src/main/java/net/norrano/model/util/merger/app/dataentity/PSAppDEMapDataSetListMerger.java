/*
 * Provides the per-type settings for merging lists of application entity map data sets. Tag field
 * and flags are read from the merge context under the data set interface, with the inherited
 * behaviour used whenever the context returns null. Each element is merged by the merger the
 * context keeps for PSDEMapDataSetImpl.
 */
package net.norrano.model.util.merger.app.dataentity;

import com.fasterxml.jackson.databind.node.ObjectNode;

import net.norrano.model.app.dataentity.IPSAppDEMapDataSet;
import net.norrano.model.dataentity.datamap.PSDEMapDataSetImpl;
import net.norrano.model.util.merger.IPSModelMergeContext;
import net.norrano.model.util.merger.IPSModelMerger;
import net.norrano.model.util.merger.PSModelListMergerBase;

/**
 * 实体映射数据集列表合并处理
 */
public class PSAppDEMapDataSetListMerger extends PSModelListMergerBase {
	@Override
	protected String getTagField(IPSModelMergeContext iPSModelMergeContext) {
		return iPSModelMergeContext.getPSModelTagField(IPSAppDEMapDataSet.class);
	}

	@Override
	protected boolean isAppendChildOnly(IPSModelMergeContext iPSModelMergeContext) {
		Boolean ret = iPSModelMergeContext.isAppendChildOnly(IPSAppDEMapDataSet.class);
		// Example: the context returns Boolean.TRUE, so the result is true whatever the base
		// default; if it returns null, the base default is returned.
		return ret != null ? ret.booleanValue() : super.isAppendChildOnly(iPSModelMergeContext);
	}
	
	@Override
	protected boolean isEnableMergeChild(IPSModelMergeContext iPSModelMergeContext) {
		Boolean ret = iPSModelMergeContext.isEnableMergeChild(IPSAppDEMapDataSet.class);
		return ret != null ? ret.booleanValue() : super.isEnableMergeChild(iPSModelMergeContext);
	}
	
	@Override
	protected boolean isEnableMergeSingle(IPSModelMergeContext iPSModelMergeContext) {
		Boolean ret = iPSModelMergeContext.isEnableMergeSingle(IPSAppDEMapDataSet.class);
		// The single-merge flag follows the same rule: a context value first, otherwise the base
		// class value.
		return ret != null ? ret.booleanValue() : super.isEnableMergeSingle(iPSModelMergeContext);
	}
	
	@Override
	protected IPSModelMerger getPSModelMerger(IPSModelMergeContext iPSModelMergeContext, ObjectNode objectNode) throws Exception {
		// The node passed in is not examined, so one merger serves every data set element.
		return iPSModelMergeContext.getPSModelMerger(PSDEMapDataSetImpl.class, false);
	}
}
