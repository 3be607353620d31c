/*
 * Merges an editor item's JSON node with another in the same way as the control-object merger, but
 * for only two child fields: navigate contexts and navigate params, each merged as a list. A field
 * is merged only when its switch is on and the context supplies a list merger for its interface
 * type.
 */
package net.norrano.model.util.merger.control;

import com.fasterxml.jackson.databind.node.ObjectNode;

import net.norrano.model.control.IPSNavigateContext;
import net.norrano.model.control.IPSNavigateParam;
import net.norrano.model.control.PSEditorItemImpl;
import net.norrano.model.util.merger.IPSModelListMerger;
import net.norrano.model.util.merger.IPSModelMergeContext;
import net.norrano.model.util.merger.PSModelMergerBase;

public class PSEditorItemMerger extends PSModelMergerBase {

	@Override
	protected boolean isEnableMergeChild(IPSModelMergeContext context, String strFieldName) {
		// Switches are looked up under PSEditorItemImpl, so they are set apart from those for
		// other control types, and a null answer falls back to the base default.
		Boolean ret = context.isEnableMergeChild(PSEditorItemImpl.class, strFieldName);
		return ret != null ? ret.booleanValue() : super.isEnableMergeChild(context, strFieldName);
	}

	@Override
	protected void onMerge(IPSModelMergeContext context, ObjectNode objectNode, ObjectNode mergeObjectNode) throws Exception {

		if (this.isEnableMergeChild(context, "getPSNavigateContexts")) {
			IPSModelListMerger iPSModelListMerger = context.getPSModelListMerger(IPSNavigateContext.class, true);
			// A missing list merger quietly skips this field.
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
		// The base class merge runs last, after both child lists.
		super.onMerge(context, objectNode, mergeObjectNode);

	}
}
