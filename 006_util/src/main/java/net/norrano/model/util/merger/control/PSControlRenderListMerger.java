/*
 * Gives PSModelListMergerBase what it needs to merge lists of control renders. The tag field and
 * the three switches are read from the context under IPSControlRender, and each one falls back to
 * the base default when the context returns null. Individual items are merged by the merger
 * registered for PSControlRenderProxy.
 */
package net.norrano.model.util.merger.control;

import com.fasterxml.jackson.databind.node.ObjectNode;

import net.norrano.model.control.IPSControlRender;
import net.norrano.model.control.PSControlRenderProxy;
import net.norrano.model.util.merger.IPSModelMergeContext;
import net.norrano.model.util.merger.IPSModelMerger;
import net.norrano.model.util.merger.PSModelListMergerBase;

public class PSControlRenderListMerger extends PSModelListMergerBase {

	@Override
	protected String getTagField(IPSModelMergeContext context) {
		return context.getPSModelTagField(IPSControlRender.class);
	}

	@Override
	protected boolean isAppendChildOnly(IPSModelMergeContext context) {
		Boolean ret = context.isAppendChildOnly(IPSControlRender.class);
		return ret != null ? ret.booleanValue() : super.isAppendChildOnly(context);
	}

	@Override
	protected boolean isEnableMergeChild(IPSModelMergeContext context) {
		Boolean ret = context.isEnableMergeChild(IPSControlRender.class);
		return ret != null ? ret.booleanValue() : super.isEnableMergeChild(context);
	}

	@Override
	protected boolean isEnableMergeSingle(IPSModelMergeContext context) {
		Boolean ret = context.isEnableMergeSingle(IPSControlRender.class);
		return ret != null ? ret.booleanValue() : super.isEnableMergeSingle(context);
	}

	@Override
	protected IPSModelMerger getPSModelMerger(IPSModelMergeContext context, ObjectNode objectNode) throws Exception {
		// The item merger is looked up by the proxy class, while the tag field and switches use
		// the interface, so the two must be registered under different keys.
		return context.getPSModelMerger(PSControlRenderProxy.class, false);
	}
}
