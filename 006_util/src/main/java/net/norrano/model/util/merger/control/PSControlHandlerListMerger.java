/*
 * Adapts PSModelListMergerBase to lists of control handlers, with the tag field and merge flags
 * read from the merge context under IPSControlHandler.
 */
package net.norrano.model.util.merger.control;

import com.fasterxml.jackson.databind.node.ObjectNode;

import net.norrano.model.control.IPSControlHandler;
import net.norrano.model.control.ajax.PSMDAjaxControlHandlerImpl;
import net.norrano.model.util.merger.IPSModelMergeContext;
import net.norrano.model.util.merger.IPSModelMerger;
import net.norrano.model.util.merger.PSModelListMergerBase;

/**
 * 部件处理逻辑列表成员合并器
 *
 */
public class PSControlHandlerListMerger extends PSModelListMergerBase {

	@Override
	protected String getTagField(IPSModelMergeContext iPSModelMergeContext) {
		// The tag field is configured per type in the context, not fixed here, so changing it
		// needs no change to this class.
		return iPSModelMergeContext.getPSModelTagField(IPSControlHandler.class);
	}

	@Override
	protected boolean isAppendChildOnly(IPSModelMergeContext iPSModelMergeContext) {
		// A null means the context holds no handler-specific setting, and the base class default
		// is returned unchanged.
		Boolean ret = iPSModelMergeContext.isAppendChildOnly(IPSControlHandler.class);
		return ret != null?ret.booleanValue():super.isAppendChildOnly(iPSModelMergeContext);
	}

	@Override
	protected boolean isEnableMergeChild(IPSModelMergeContext iPSModelMergeContext) {
		Boolean ret = iPSModelMergeContext.isEnableMergeChild(IPSControlHandler.class);
		return ret != null?ret.booleanValue():super.isEnableMergeChild(iPSModelMergeContext);
	}

	@Override
	protected boolean isEnableMergeSingle(IPSModelMergeContext iPSModelMergeContext) {
		Boolean ret = iPSModelMergeContext.isEnableMergeSingle(IPSControlHandler.class);
		return ret != null?ret.booleanValue():super.isEnableMergeSingle(iPSModelMergeContext);
	}

	
	@Override
	protected IPSModelMerger getPSModelMerger(IPSModelMergeContext iPSModelMergeContext,ObjectNode objectNode) throws Exception{
		// All handler elements share the merger registered for PSMDAjaxControlHandlerImpl,
		// whatever their node content.
		return iPSModelMergeContext.getPSModelMerger(PSMDAjaxControlHandlerImpl.class, false);
		
	}
	

	

}
