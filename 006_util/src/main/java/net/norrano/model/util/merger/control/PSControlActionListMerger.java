/*
 * Adapts PSModelListMergerBase to lists of control actions. The tag field and the append-only,
 * child and single merge flags are taken from the merge context under the IPSControlAction key.
 */
package net.norrano.model.util.merger.control;

import com.fasterxml.jackson.databind.node.ObjectNode;

import net.norrano.model.control.IPSControlAction;
import net.norrano.model.control.ajax.PSAjaxControlHandlerActionImpl;
import net.norrano.model.util.merger.IPSModelMergeContext;
import net.norrano.model.util.merger.IPSModelMerger;
import net.norrano.model.util.merger.PSModelListMergerBase;

/**
 * 部件行为列表成员合并器
 *
 */
public class PSControlActionListMerger extends PSModelListMergerBase {

	@Override
	protected String getTagField(IPSModelMergeContext iPSModelMergeContext) {
		return iPSModelMergeContext.getPSModelTagField(IPSControlAction.class);
	}

	@Override
	protected boolean isAppendChildOnly(IPSModelMergeContext iPSModelMergeContext) {
		// A null from the context means there is no setting for control actions, so the base class
		// default applies. A true or false value overrides it.
		Boolean ret = iPSModelMergeContext.isAppendChildOnly(IPSControlAction.class);
		return ret != null?ret.booleanValue():super.isAppendChildOnly(iPSModelMergeContext);
	}

	@Override
	protected boolean isEnableMergeChild(IPSModelMergeContext iPSModelMergeContext) {
		Boolean ret = iPSModelMergeContext.isEnableMergeChild(IPSControlAction.class);
		return ret != null?ret.booleanValue():super.isEnableMergeChild(iPSModelMergeContext);
	}

	@Override
	protected boolean isEnableMergeSingle(IPSModelMergeContext iPSModelMergeContext) {
		Boolean ret = iPSModelMergeContext.isEnableMergeSingle(IPSControlAction.class);
		return ret != null?ret.booleanValue():super.isEnableMergeSingle(iPSModelMergeContext);
	}

	
	@Override
	protected IPSModelMerger getPSModelMerger(IPSModelMergeContext iPSModelMergeContext,ObjectNode objectNode) throws Exception{
		// Element merges use the merger registered for PSAjaxControlHandlerActionImpl, the same
		// class key that PSControlHandlerActionListMerger uses, so both lists pick up one per-item
		// merger. objectNode is ignored.
		return iPSModelMergeContext.getPSModelMerger(PSAjaxControlHandlerActionImpl.class, false);
		
	}
	

	

}
