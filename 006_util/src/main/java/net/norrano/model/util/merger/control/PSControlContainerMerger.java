/*
 * Merges a control container node on top of PSControlMerger. onMerge walks six child lists in a
 * fixed order: counter references, view engines, view logics, view references, UI actions and then
 * nested controls. Each list is merged with the list merger the context registers for that item
 * interface, and after all six, super.onMerge runs the PSControlMerger merge. Each list is gated
 * by isEnableMergeChild, whose per-field settings are keyed by PSControlContainerImpl.
 */
package net.norrano.model.util.merger.control;

import com.fasterxml.jackson.databind.node.ObjectNode;

import net.norrano.model.app.control.IPSAppCounterRef;
import net.norrano.model.app.view.IPSAppViewEngine;
import net.norrano.model.app.view.IPSAppViewLogic;
import net.norrano.model.app.view.IPSAppViewRef;
import net.norrano.model.app.view.IPSAppViewUIAction;
import net.norrano.model.control.IPSControl;
import net.norrano.model.control.PSControlContainerImpl;
import net.norrano.model.util.merger.IPSModelListMerger;
import net.norrano.model.util.merger.IPSModelMergeContext;

/**
 * 部件容器合并器
 *
 */
public class PSControlContainerMerger extends PSControlMerger {



	@Override
	protected boolean isEnableMergeChild(IPSModelMergeContext iPSModelMergeContext, String strFieldName) {
		// A null answer defers to the isEnableMergeChild of PSControlMerger rather than straight
		// to the root base class.
		Boolean ret = iPSModelMergeContext.isEnableMergeChild(PSControlContainerImpl.class, strFieldName);
		return ret != null?ret.booleanValue():super.isEnableMergeChild(iPSModelMergeContext, strFieldName);
	}
	
	
	
	
	@Override
	protected void onMerge(IPSModelMergeContext iPSModelMergeContext, ObjectNode specialObjectNode,
			ObjectNode baseObjectNode) throws Exception {
		// Each block below repeats one pattern: the field-name string is both the switch key and
		// the field name handed to merge, so the two must stay identical if a field is renamed.
		if(isEnableMergeChild(iPSModelMergeContext, "getPSAppCounterRefs")) {
			IPSModelListMerger iPSModelListMerger = iPSModelMergeContext.getPSModelListMerger(IPSAppCounterRef.class, true);
			// A missing list merger skips this list silently, and the remaining lists and
			// super.onMerge still run.
			if(iPSModelListMerger != null) {
				iPSModelListMerger.merge(iPSModelMergeContext, specialObjectNode, baseObjectNode, "getPSAppCounterRefs");
			}
		}
		if(isEnableMergeChild(iPSModelMergeContext, "getPSAppViewEngines")) {
			IPSModelListMerger iPSModelListMerger = iPSModelMergeContext.getPSModelListMerger(IPSAppViewEngine.class, true);
			if(iPSModelListMerger != null) {
				iPSModelListMerger.merge(iPSModelMergeContext, specialObjectNode, baseObjectNode, "getPSAppViewEngines");
			}
		}
		if(isEnableMergeChild(iPSModelMergeContext, "getPSAppViewLogics")) {
			IPSModelListMerger iPSModelListMerger = iPSModelMergeContext.getPSModelListMerger(IPSAppViewLogic.class, true);
			if(iPSModelListMerger != null) {
				iPSModelListMerger.merge(iPSModelMergeContext, specialObjectNode, baseObjectNode, "getPSAppViewLogics");
			}
		}
		if(isEnableMergeChild(iPSModelMergeContext, "getPSAppViewRefs")) {
			IPSModelListMerger iPSModelListMerger = iPSModelMergeContext.getPSModelListMerger(IPSAppViewRef.class, true);
			if(iPSModelListMerger != null) {
				iPSModelListMerger.merge(iPSModelMergeContext, specialObjectNode, baseObjectNode, "getPSAppViewRefs");
			}
		}
		if(isEnableMergeChild(iPSModelMergeContext, "getPSAppViewUIActions")) {
			IPSModelListMerger iPSModelListMerger = iPSModelMergeContext.getPSModelListMerger(IPSAppViewUIAction.class, true);
			if(iPSModelListMerger != null) {
				iPSModelListMerger.merge(iPSModelMergeContext, specialObjectNode, baseObjectNode, "getPSAppViewUIActions");
			}
		}
		if(isEnableMergeChild(iPSModelMergeContext, "getPSControls")) {
			IPSModelListMerger iPSModelListMerger = iPSModelMergeContext.getPSModelListMerger(IPSControl.class, true);
			if(iPSModelListMerger != null) {
				iPSModelListMerger.merge(iPSModelMergeContext, specialObjectNode, baseObjectNode, "getPSControls");
			}
		}
		// The inherited merge runs only after all six lists. An exception thrown by any list merge
		// ends onMerge before this call is reached.
		super.onMerge(iPSModelMergeContext, specialObjectNode, baseObjectNode);
	}
	
	

}
