/*
 * Adapts PSModelListMergerBase to lists of control handler actions. The tag-field hook and the
 * three merge-flag hooks are answered from the merge context under the IPSControlHandlerAction
 * key.
 */
package net.norrano.model.util.merger.control;

import com.fasterxml.jackson.databind.node.ObjectNode;

import net.norrano.model.control.IPSControlHandlerAction;
import net.norrano.model.control.ajax.PSAjaxControlHandlerActionImpl;
import net.norrano.model.util.merger.IPSModelMergeContext;
import net.norrano.model.util.merger.IPSModelMerger;
import net.norrano.model.util.merger.PSModelListMergerBase;

/**
 * 部件处理逻辑行为列表成员合并器
 *
 */
public class PSControlHandlerActionListMerger extends PSModelListMergerBase {

	@Override
	protected String getTagField(IPSModelMergeContext iPSModelMergeContext) {
		return iPSModelMergeContext.getPSModelTagField(IPSControlHandlerAction.class);
	}

	@Override
	protected boolean isAppendChildOnly(IPSModelMergeContext iPSModelMergeContext) {
		// All three flag getters share one pattern: the context's non-null Boolean wins, and null
		// falls back to the inherited default. For example, a null append-only setting leaves
		// whatever PSModelListMergerBase returns.
		Boolean ret = iPSModelMergeContext.isAppendChildOnly(IPSControlHandlerAction.class);
		return ret != null?ret.booleanValue():super.isAppendChildOnly(iPSModelMergeContext);
	}

	@Override
	protected boolean isEnableMergeChild(IPSModelMergeContext iPSModelMergeContext) {
		Boolean ret = iPSModelMergeContext.isEnableMergeChild(IPSControlHandlerAction.class);
		return ret != null?ret.booleanValue():super.isEnableMergeChild(iPSModelMergeContext);
	}

	@Override
	protected boolean isEnableMergeSingle(IPSModelMergeContext iPSModelMergeContext) {
		Boolean ret = iPSModelMergeContext.isEnableMergeSingle(IPSControlHandlerAction.class);
		return ret != null?ret.booleanValue():super.isEnableMergeSingle(iPSModelMergeContext);
	}

	
	@Override
	protected IPSModelMerger getPSModelMerger(IPSModelMergeContext iPSModelMergeContext,ObjectNode objectNode) throws Exception{
		// Every element is merged by the merger registered for PSAjaxControlHandlerActionImpl, the
		// same key the control action list merger uses. objectNode does not affect the choice.
		return iPSModelMergeContext.getPSModelMerger(PSAjaxControlHandlerActionImpl.class, false);
		
	}
	

	

}
