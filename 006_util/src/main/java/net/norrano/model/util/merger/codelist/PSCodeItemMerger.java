/*
 * Merges one code item node. onMerge first hands the getPSCodeItems child list of the special and
 * base nodes to the list merger the context registers for IPSCodeItem, then lets PSModelMergerBase
 * do its own merge.
 */
package net.norrano.model.util.merger.codelist;

import com.fasterxml.jackson.databind.node.ObjectNode;

import net.norrano.model.codelist.IPSCodeItem;
import net.norrano.model.codelist.PSCodeItemImpl;
import net.norrano.model.util.merger.IPSModelListMerger;
import net.norrano.model.util.merger.IPSModelMergeContext;
import net.norrano.model.util.merger.PSModelMergerBase;

/**
 * 代码项成员合并器
 *
 */
public class PSCodeItemMerger extends PSModelMergerBase {



	@Override
	protected boolean isEnableMergeChild(IPSModelMergeContext iPSModelMergeContext, String strFieldName) {
		// The per-field switch is keyed by PSCodeItemImpl and the field name. A null from the
		// context falls back to the base answer.
		Boolean ret = iPSModelMergeContext.isEnableMergeChild(PSCodeItemImpl.class, strFieldName);
		return ret != null?ret.booleanValue():super.isEnableMergeChild(iPSModelMergeContext, strFieldName);
	}
	
	
	
	
	@Override
	protected void onMerge(IPSModelMergeContext iPSModelMergeContext, ObjectNode specialObjectNode,
			ObjectNode baseObjectNode) throws Exception {
		if(isEnableMergeChild(iPSModelMergeContext, "getPSCodeItems")) {
			IPSModelListMerger iPSModelListMerger = iPSModelMergeContext.getPSModelListMerger(IPSCodeItem.class, true);
			// If no list merger is registered, the child-list step is skipped without an error.
			if(iPSModelListMerger != null) {
				iPSModelListMerger.merge(iPSModelMergeContext, specialObjectNode, baseObjectNode, "getPSCodeItems");
			}
		}
		super.onMerge(iPSModelMergeContext, specialObjectNode, baseObjectNode);
	}
	
	

}
