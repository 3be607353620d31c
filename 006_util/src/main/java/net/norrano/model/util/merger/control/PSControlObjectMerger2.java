/*
 * Merges a control object's JSON node with another node, handling three child fields itself before
 * handing the rest to PSModelMergerBase. Each field is checked against its switch and then passed
 * to the list merger the context holds for that child's interface type. The navigation entity
 * field goes through mergeSingle, and the navigate contexts and params go through merge as lists.
 */
package net.norrano.model.util.merger.control;

import com.fasterxml.jackson.databind.node.ObjectNode;

import net.norrano.model.control.IPSNavigateContext;
import net.norrano.model.control.IPSNavigateParam;
import net.norrano.model.control.PSControlObjectImpl2;
import net.norrano.model.dataentity.der.IPSDERBase;
import net.norrano.model.util.merger.IPSModelListMerger;
import net.norrano.model.util.merger.IPSModelMergeContext;
import net.norrano.model.util.merger.PSModelMergerBase;

public class PSControlObjectMerger2 extends PSModelMergerBase {

	@Override
	protected boolean isEnableMergeChild(IPSModelMergeContext context, String strFieldName) {
		// The context answers per field for PSControlObjectImpl2 with a Boolean, and null means it
		// holds no setting, so the base class default decides.
		Boolean ret = context.isEnableMergeChild(PSControlObjectImpl2.class, strFieldName);
		return ret != null ? ret.booleanValue() : super.isEnableMergeChild(context, strFieldName);
	}

	@Override
	protected void onMerge(IPSModelMergeContext context, ObjectNode objectNode, ObjectNode mergeObjectNode) throws Exception {
		if (this.isEnableMergeChild(context, "getNavPSDER")) {
			IPSModelListMerger iPSModelListMerger = context.getPSModelListMerger(IPSDERBase.class, true);
			// When the context yields no list merger for a type, the field is left unmerged
			// without an error.
			if (iPSModelListMerger != null) {
				iPSModelListMerger.mergeSingle(context, objectNode, mergeObjectNode, "getNavPSDER");
			}
		}

		if (this.isEnableMergeChild(context, "getPSNavigateContexts")) {
			IPSModelListMerger iPSModelListMerger = context.getPSModelListMerger(IPSNavigateContext.class, true);
			if (iPSModelListMerger != null) {
				iPSModelListMerger.merge(context, objectNode, mergeObjectNode, "getPSNavigateContexts");
			}
		}

		if (this.isEnableMergeChild(context, "getPSNavigateParams")) {
			IPSModelListMerger iPSModelListMerger = context.getPSModelListMerger(IPSNavigateParam.class, true);
			if (iPSModelListMerger != null) {
				iPSModelListMerger.merge(context, objectNode, mergeObjectNode, "getPSNavigateParams");
			}
		}

		// Base merging runs only after all three child fields are done.
		super.onMerge(context, objectNode, mergeObjectNode);

	}

}
