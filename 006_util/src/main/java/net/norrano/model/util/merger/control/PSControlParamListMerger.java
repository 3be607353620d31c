/*
 * Supplies the hooks PSModelListMergerBase consults when it merges lists of control parameters:
 * the tag field and the append-only, child-merge and single-merge switches for IPSControlParam,
 * plus the merger used for each item.
 */
package net.norrano.model.util.merger.control;

import com.fasterxml.jackson.databind.node.ObjectNode;

import net.norrano.model.control.IPSControlParam;
import net.norrano.model.control.PSControlParamImpl;
import net.norrano.model.util.merger.IPSModelMergeContext;
import net.norrano.model.util.merger.IPSModelMerger;
import net.norrano.model.util.merger.PSModelListMergerBase;

public class PSControlParamListMerger extends PSModelListMergerBase {

	@Override
	protected String getTagField(IPSModelMergeContext context) {
		// Returns the tag field name that the context registers for IPSControlParam.
		return context.getPSModelTagField(IPSControlParam.class);
	}

	@Override
	protected boolean isAppendChildOnly(IPSModelMergeContext context) {
		// A null answer means the context has no setting for this type, so the base class default
		// applies. The two switch methods below follow the same rule.
		Boolean ret = context.isAppendChildOnly(IPSControlParam.class);
		return ret != null ? ret.booleanValue() : super.isAppendChildOnly(context);
	}

	@Override
	protected boolean isEnableMergeChild(IPSModelMergeContext context) {
		Boolean ret = context.isEnableMergeChild(IPSControlParam.class);
		return ret != null ? ret.booleanValue() : super.isEnableMergeChild(context);
	}

	@Override
	protected boolean isEnableMergeSingle(IPSModelMergeContext context) {
		Boolean ret = context.isEnableMergeSingle(IPSControlParam.class);
		return ret != null ? ret.booleanValue() : super.isEnableMergeSingle(context);
	}

	@Override
	protected IPSModelMerger getPSModelMerger(IPSModelMergeContext context, ObjectNode objectNode) throws Exception {
		// Every item gets the PSControlParamImpl merger, whatever objectNode holds.
		return context.getPSModelMerger(PSControlParamImpl.class, false);
	}

}
