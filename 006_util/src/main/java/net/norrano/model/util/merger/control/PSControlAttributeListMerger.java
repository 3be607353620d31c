/*
 * Adapts PSModelListMergerBase to lists of control attributes. The tag field and merge flags are
 * read from the merge context under IPSControlAttribute, and element merges go to the merger
 * registered for PSControlAttributeProxy.
 */
package net.norrano.model.util.merger.control;

import com.fasterxml.jackson.databind.node.ObjectNode;

import net.norrano.model.control.IPSControlAttribute;
import net.norrano.model.util.merger.IPSModelMergeContext;
import net.norrano.model.util.merger.IPSModelMerger;
import net.norrano.model.util.merger.PSModelListMergerBase;

/**
 * 部件属性列表成员合并器
 *
 */
public class PSControlAttributeListMerger extends PSModelListMergerBase {

	@Override
	protected String getTagField(IPSModelMergeContext iPSModelMergeContext) {
		return iPSModelMergeContext.getPSModelTagField(IPSControlAttribute.class);
	}

	@Override
	protected boolean isAppendChildOnly(IPSModelMergeContext iPSModelMergeContext) {
		// A null Boolean leaves the base class default in place, and any non-null value from the
		// context decides alone.
		Boolean ret = iPSModelMergeContext.isAppendChildOnly(IPSControlAttribute.class);
		return ret != null?ret.booleanValue():super.isAppendChildOnly(iPSModelMergeContext);
	}

	@Override
	protected boolean isEnableMergeChild(IPSModelMergeContext iPSModelMergeContext) {
		Boolean ret = iPSModelMergeContext.isEnableMergeChild(IPSControlAttribute.class);
		return ret != null?ret.booleanValue():super.isEnableMergeChild(iPSModelMergeContext);
	}

	@Override
	protected boolean isEnableMergeSingle(IPSModelMergeContext iPSModelMergeContext) {
		Boolean ret = iPSModelMergeContext.isEnableMergeSingle(IPSControlAttribute.class);
		return ret != null?ret.booleanValue():super.isEnableMergeSingle(iPSModelMergeContext);
	}

	
	@Override
	protected IPSModelMerger getPSModelMerger(IPSModelMergeContext iPSModelMergeContext,ObjectNode objectNode) throws Exception{
		// The lookup key is the proxy class, written fully qualified. The node passed in plays no
		// part in the choice, so every attribute uses one merger.
		return iPSModelMergeContext.getPSModelMerger(net.norrano.model.control.PSControlAttributeProxy.class, false);
		
	}
	

	

}
