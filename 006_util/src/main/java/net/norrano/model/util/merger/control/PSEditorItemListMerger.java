/*
 * Configures list merging for editor items. The tag field and the append-only, child-merge and
 * single-merge switches come from the context for IPSEditorItem, and base-class defaults fill in
 * any switch the context leaves null. Every item is merged with the PSEditorItemImpl merger.
 */
package net.norrano.model.util.merger.control;

import com.fasterxml.jackson.databind.node.ObjectNode;

import net.norrano.model.control.IPSEditorItem;
import net.norrano.model.control.PSEditorItemImpl;
import net.norrano.model.util.merger.IPSModelMergeContext;
import net.norrano.model.util.merger.IPSModelMerger;
import net.norrano.model.util.merger.PSModelListMergerBase;

public class PSEditorItemListMerger extends PSModelListMergerBase {

	@Override
	protected String getTagField(IPSModelMergeContext context) {
		return context.getPSModelTagField(IPSEditorItem.class);
	}

	@Override
	protected boolean isAppendChildOnly(IPSModelMergeContext context) {
		Boolean ret = context.isAppendChildOnly(IPSEditorItem.class);
		return ret != null ? ret.booleanValue() : super.isAppendChildOnly(context);
	}

	@Override
	protected boolean isEnableMergeChild(IPSModelMergeContext context) {
		Boolean ret = context.isEnableMergeChild(IPSEditorItem.class);
		return ret != null ? ret.booleanValue() : super.isEnableMergeChild(context);
	}

	@Override
	protected boolean isEnableMergeSingle(IPSModelMergeContext context) {
		Boolean ret = context.isEnableMergeSingle(IPSEditorItem.class);
		return ret != null ? ret.booleanValue() : super.isEnableMergeSingle(context);
	}

	@Override
	protected IPSModelMerger getPSModelMerger(IPSModelMergeContext context, ObjectNode objectNode) throws Exception {
		// The objectNode argument is ignored, so every list entry uses the same merger.
		return context.getPSModelMerger(PSEditorItemImpl.class, false);
	}
}
