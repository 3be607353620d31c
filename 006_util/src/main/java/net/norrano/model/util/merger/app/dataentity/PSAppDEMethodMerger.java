/*
 * Merges one application entity method model node from a local node and a base node. onMerge works
 * through five child properties in a fixed order. For each, it checks whether merging is enabled,
 * gets a list merger for the child's type from the context and passes it both nodes and the
 * property name. The two condition lists and the request paths go through merge, while the input
 * and the return go through mergeSingle. The base class onMerge runs after all of them.
 */
package net.norrano.model.util.merger.app.dataentity;

import com.fasterxml.jackson.databind.node.ObjectNode;

import net.norrano.model.app.dataentity.IPSAppDEMethodInput;
import net.norrano.model.app.dataentity.IPSAppDEMethodReturn;
import net.norrano.model.app.dataentity.PSAppDEMethodImpl;
import net.norrano.model.dataentity.ds.IPSDEDQCondition;
import net.norrano.model.dataentity.ds.IPSDEDQGroupCondition;
import net.norrano.model.util.merger.IPSModelListMerger;
import net.norrano.model.util.merger.IPSModelMergeContext;
import net.norrano.model.util.merger.PSModelMergerBase;

/**
 * 实体接口处理逻辑行为合并器	
 *
 */
public class PSAppDEMethodMerger extends PSModelMergerBase {

	@Override
	protected boolean isEnableMergeChild(IPSModelMergeContext psModelMergeContext, String strGetChildFuncName) {
		// The context lookup is keyed by the implementation class plus the getter name, for
		// example (PSAppDEMethodImpl, "getPSAppDEMethodInput"); null means no override, and the
		// base class decides.
		Boolean bEnable = psModelMergeContext.isEnableMergeChild(PSAppDEMethodImpl.class, strGetChildFuncName);
		if (bEnable != null) {
			return bEnable.booleanValue();
		}
		return super.isEnableMergeChild(psModelMergeContext, strGetChildFuncName);
	}

	@Override
	protected void onMerge(IPSModelMergeContext psModelMergeContext, ObjectNode localModelNode, ObjectNode baseModelNode) throws Exception {
		// 【ADPSDEDQConditions】
		if (this.isEnableMergeChild(psModelMergeContext, "getADPSDEDQConditions")) {
			// Each child's property string appears twice, once in the enable check and once in the
			// merge call, so renaming one requires renaming the other.
			IPSModelListMerger psModelListMerger = psModelMergeContext.getPSModelListMerger(IPSDEDQCondition.class, true);
			// A null list merger makes the method skip this child without raising an error; the
			// same guard is repeated for every child below.
			if (psModelListMerger != null) {
				psModelListMerger.merge(psModelMergeContext, localModelNode, baseModelNode, "getADPSDEDQConditions");
			}
		}
		// 【PSAppDEMethodInput】
		if (this.isEnableMergeChild(psModelMergeContext, "getPSAppDEMethodInput")) {
			IPSModelListMerger psModelListMerger = psModelMergeContext.getPSModelListMerger(IPSAppDEMethodInput.class, true);
			if (psModelListMerger != null) {
				// The input uses mergeSingle rather than merge, and so does the return below,
				// while both condition lists use merge.
				psModelListMerger.mergeSingle(psModelMergeContext, localModelNode, baseModelNode, "getPSAppDEMethodInput");
			}
		}
		// 【PSAppDEMethodReturn】
		if (this.isEnableMergeChild(psModelMergeContext, "getPSAppDEMethodReturn")) {
			IPSModelListMerger psModelListMerger = psModelMergeContext.getPSModelListMerger(IPSAppDEMethodReturn.class, true);
			if (psModelListMerger != null) {
				psModelListMerger.mergeSingle(psModelMergeContext, localModelNode, baseModelNode, "getPSAppDEMethodReturn");
			}
		}
		// 【PSDEDQGroupConditions】
		if (this.isEnableMergeChild(psModelMergeContext, "getPSDEDQGroupConditions")) {
			IPSModelListMerger psModelListMerger = psModelMergeContext.getPSModelListMerger(IPSDEDQGroupCondition.class, true);
			if (psModelListMerger != null) {
				psModelListMerger.merge(psModelMergeContext, localModelNode, baseModelNode, "getPSDEDQGroupConditions");
			}
		}
		//【请求全路径】
		if(this.isEnableMergeChild(psModelMergeContext, "requestFullPaths")) {
			// The request paths use the list merger registered for String.class. Their key,
			// "requestFullPaths", has no "get" prefix, unlike the other four child keys.
			IPSModelListMerger psModelListMerger = psModelMergeContext.getPSModelListMerger(String.class, true);
			if (psModelListMerger != null) {
				psModelListMerger.merge(psModelMergeContext, localModelNode, baseModelNode, "requestFullPaths");
			}
		}
		// The base merge runs only after every enabled child property has been handed to its list
		// merger.
		super.onMerge(psModelMergeContext, localModelNode, baseModelNode);
	}

}
