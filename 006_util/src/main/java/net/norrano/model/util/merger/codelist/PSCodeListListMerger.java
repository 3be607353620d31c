/*
 * Adapts the generic list merge in PSModelListMergerBase to lists of code lists. Each hook is
 * answered from the merge context with IPSCodeList as the key, so the settings live in the context
 * rather than in this class.
 */
package net.norrano.model.util.merger.codelist;

import com.fasterxml.jackson.databind.node.ObjectNode;

import net.norrano.model.codelist.IPSCodeList;
import net.norrano.model.codelist.PSCodeListImpl;
import net.norrano.model.util.merger.IPSModelMergeContext;
import net.norrano.model.util.merger.IPSModelMerger;
import net.norrano.model.util.merger.PSModelListMergerBase;

/**
 * 代码表列表成员合并器
 *
 */
public class PSCodeListListMerger extends PSModelListMergerBase {

	@Override
	protected String getTagField(IPSModelMergeContext iPSModelMergeContext) {
		return iPSModelMergeContext.getPSModelTagField(IPSCodeList.class);
	}

	@Override
	protected boolean isAppendChildOnly(IPSModelMergeContext iPSModelMergeContext) {
		// A null from the context means there is no override for code lists, so the inherited
		// default is used. For example, Boolean.TRUE here makes isAppendChildOnly return true
		// whatever the base default is.
		Boolean ret = iPSModelMergeContext.isAppendChildOnly(IPSCodeList.class);
		return ret != null?ret.booleanValue():super.isAppendChildOnly(iPSModelMergeContext);
	}

	@Override
	protected boolean isEnableMergeChild(IPSModelMergeContext iPSModelMergeContext) {
		Boolean ret = iPSModelMergeContext.isEnableMergeChild(IPSCodeList.class);
		return ret != null?ret.booleanValue():super.isEnableMergeChild(iPSModelMergeContext);
	}

	@Override
	protected boolean isEnableMergeSingle(IPSModelMergeContext iPSModelMergeContext) {
		Boolean ret = iPSModelMergeContext.isEnableMergeSingle(IPSCodeList.class);
		return ret != null?ret.booleanValue():super.isEnableMergeSingle(iPSModelMergeContext);
	}

	
	@Override
	protected IPSModelMerger getPSModelMerger(IPSModelMergeContext iPSModelMergeContext,ObjectNode objectNode) throws Exception{
		// The element merger comes from the concrete PSCodeListImpl class, and objectNode is not
		// consulted.
		return iPSModelMergeContext.getPSModelMerger(PSCodeListImpl.class, false);
		
	}
	

	

}
