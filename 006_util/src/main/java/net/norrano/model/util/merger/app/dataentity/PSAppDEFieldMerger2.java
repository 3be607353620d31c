/*
 * Merges one application entity field node. First it merges the child list named
 * getAllPSAppDEFUIModes through the context's list merger for UI mode models, then it runs the
 * inherited merge. The context decides, per field name, whether that child list is merged at all.
 */
package net.norrano.model.util.merger.app.dataentity;

import com.fasterxml.jackson.databind.node.ObjectNode;

import net.norrano.model.app.dataentity.IPSAppDEFUIMode;
import net.norrano.model.app.dataentity.PSAppDEFieldImpl2;
import net.norrano.model.util.merger.IPSModelListMerger;
import net.norrano.model.util.merger.IPSModelMergeContext;
import net.norrano.model.util.merger.PSModelMergerBase;

public class PSAppDEFieldMerger2 extends PSModelMergerBase {

	@Override
	protected boolean isEnableMergeChild(IPSModelMergeContext iPSModelMergeContext, String strFieldName) {
		// The lookup is keyed by PSAppDEFieldImpl2 plus the field name, and a null answer falls
		// back to the base rule for that name.
		Boolean ret =  iPSModelMergeContext.isEnableMergeChild(PSAppDEFieldImpl2.class, strFieldName);
		return ret != null ? ret.booleanValue() : super.isEnableMergeChild(iPSModelMergeContext, strFieldName);
	}
	
	@Override
	protected void onMerge(IPSModelMergeContext iPSModelMergeContext, ObjectNode objectNode, ObjectNode mergeObjectNode) throws Exception {
		
		// If this is disabled, or the context has no list merger for UI modes, the child list step
		// is skipped without error.
		if(this.isEnableMergeChild(iPSModelMergeContext, "getAllPSAppDEFUIModes")) {
			IPSModelListMerger iPSModelListMerger = iPSModelMergeContext.getPSModelListMerger(IPSAppDEFUIMode.class, true);
			if(iPSModelListMerger != null) {
				iPSModelListMerger.merge(iPSModelMergeContext, objectNode, mergeObjectNode,"getAllPSAppDEFUIModes");
			}
		}
		// Runs last, so the inherited merge starts only after the UI mode list step has finished.
		super.onMerge(iPSModelMergeContext, objectNode, mergeObjectNode);
		
	}
	
}
