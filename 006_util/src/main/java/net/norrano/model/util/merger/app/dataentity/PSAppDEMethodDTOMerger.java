/*
 * Merges one method data-object node of an application entity. It first merges its child list
 * named getPSAppDEMethodDTOFields through the context's list merger for data-object field models,
 * then passes on to PSAppDataEntityObjectMerger's merge. The child step can be switched off per
 * field name through the context.
 */
package net.norrano.model.util.merger.app.dataentity;

import com.fasterxml.jackson.databind.node.ObjectNode;

import net.norrano.model.app.dataentity.IPSAppDEMethodDTOField;
import net.norrano.model.app.dataentity.PSAppDEMethodDTOImpl;
import net.norrano.model.util.merger.IPSModelListMerger;
import net.norrano.model.util.merger.IPSModelMergeContext;

/**
 * 实体方法数据对象合并处理
 */
public class PSAppDEMethodDTOMerger extends PSAppDataEntityObjectMerger {
	
	@Override
	protected boolean isEnableMergeChild(IPSModelMergeContext iPSModelMergeContext, String strFieldName) {
		// Keyed by PSAppDEMethodDTOImpl and the field name, and null defers to the inherited rule
		// for that name.
		Boolean ret =  iPSModelMergeContext.isEnableMergeChild(PSAppDEMethodDTOImpl.class, strFieldName);
		return ret != null ? ret.booleanValue() : super.isEnableMergeChild(iPSModelMergeContext, strFieldName);
	}
	
	@Override
	protected void onMerge(IPSModelMergeContext iPSModelMergeContext, ObjectNode objectNode, ObjectNode mergeObjectNode) throws Exception {
		
		// Both a disabled flag and a null list merger from the context cause the field list to be
		// left alone.
		if(this.isEnableMergeChild(iPSModelMergeContext, "getPSAppDEMethodDTOFields")) {
			IPSModelListMerger iPSModelListMerger = iPSModelMergeContext.getPSModelListMerger(IPSAppDEMethodDTOField.class, true);
			if(iPSModelListMerger != null) {
				iPSModelListMerger.merge(iPSModelMergeContext, objectNode, mergeObjectNode,"getPSAppDEMethodDTOFields");
			}
		}		
		// The inherited merge runs after the field list step, whether or not that step ran.
		super.onMerge(iPSModelMergeContext, objectNode, mergeObjectNode);
		
	}
    

}
