/*
 * Adapts the generic list merge in PSModelListMergerBase to lists of code items. Each hook reads a
 * per-type setting from the merge context, keyed by IPSCodeItem, and the base class drives the
 * merge with those answers.
 */
package net.norrano.model.util.merger.codelist;

import com.fasterxml.jackson.databind.node.ObjectNode;

import net.norrano.model.codelist.IPSCodeItem;
import net.norrano.model.codelist.PSCodeItemImpl;
import net.norrano.model.util.merger.IPSModelMergeContext;
import net.norrano.model.util.merger.IPSModelMerger;
import net.norrano.model.util.merger.PSModelListMergerBase;

/**
 * 代码项列表成员合并器
 *
 */
public class PSCodeItemListMerger extends PSModelListMergerBase {

	@Override
	protected String getTagField(IPSModelMergeContext iPSModelMergeContext) {
		return iPSModelMergeContext.getPSModelTagField(IPSCodeItem.class);
	}

	@Override
	protected boolean isAppendChildOnly(IPSModelMergeContext iPSModelMergeContext) {
		// A null Boolean means the context sets nothing for this type, so the base class default
		// is kept. A non-null value, true or false, always wins.
		Boolean ret = iPSModelMergeContext.isAppendChildOnly(IPSCodeItem.class);
		return ret != null?ret.booleanValue():super.isAppendChildOnly(iPSModelMergeContext);
	}

	@Override
	protected boolean isEnableMergeChild(IPSModelMergeContext iPSModelMergeContext) {
		Boolean ret = iPSModelMergeContext.isEnableMergeChild(IPSCodeItem.class);
		return ret != null?ret.booleanValue():super.isEnableMergeChild(iPSModelMergeContext);
	}

	@Override
	protected boolean isEnableMergeSingle(IPSModelMergeContext iPSModelMergeContext) {
		Boolean ret = iPSModelMergeContext.isEnableMergeSingle(IPSCodeItem.class);
		return ret != null?ret.booleanValue():super.isEnableMergeSingle(iPSModelMergeContext);
	}

	
	@Override
	protected IPSModelMerger getPSModelMerger(IPSModelMergeContext iPSModelMergeContext,ObjectNode objectNode) throws Exception{
		// Looks up the merger by the concrete PSCodeItemImpl class and ignores objectNode, so
		// every item gets the same merger.
		return iPSModelMergeContext.getPSModelMerger(PSCodeItemImpl.class, false);
		
	}
	

	

}
