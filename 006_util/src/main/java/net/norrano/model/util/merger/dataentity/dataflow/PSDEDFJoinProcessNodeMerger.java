/*
 * Merges a data flow join process node by first merging its single join group condition and then
 * running the inherited process node merge. The child is merged only when the per-field setting
 * allows it: first as configured for PSDEDFJoinProcessNodeImpl, then as the superclass decides.
 * The child is handled through the list merger the context registers for IPSDEDFJoinGroupCond.
 */
package net.norrano.model.util.merger.dataentity.dataflow;

import com.fasterxml.jackson.databind.node.ObjectNode;

import net.norrano.model.dataentity.dataflow.IPSDEDFJoinGroupCond;
import net.norrano.model.dataentity.dataflow.PSDEDFJoinProcessNodeImpl;
import net.norrano.model.util.merger.IPSModelListMerger;
import net.norrano.model.util.merger.IPSModelMergeContext;

public class PSDEDFJoinProcessNodeMerger extends PSDEDataFlowProcessNodeMerger {

    public PSDEDFJoinProcessNodeMerger() {
        super();
    }

    protected boolean isEnableMergeChild(IPSModelMergeContext ipsModelMergeContext, String strFieldName) {
        Boolean blnValue = ipsModelMergeContext.isEnableMergeChild(PSDEDFJoinProcessNodeImpl.class, strFieldName);
        // A null context value hands the decision for this field to the superclass.
        return blnValue != null ? blnValue.booleanValue() : super.isEnableMergeChild(ipsModelMergeContext, strFieldName);
    }

    protected void onMerge(IPSModelMergeContext ipsModelMergeContext, ObjectNode source, ObjectNode target) throws Exception {
        // The join group condition is a single object rather than a list, so mergeSingle is called
        // instead of merge.
        if (isEnableMergeChild(ipsModelMergeContext, "getPSDEDFJoinGroupCond")) {
            IPSModelListMerger iPSModelListMerger = ipsModelMergeContext.getPSModelListMerger(IPSDEDFJoinGroupCond.class, true);
            if (iPSModelListMerger != null) {
                iPSModelListMerger.mergeSingle(ipsModelMergeContext, source, target, "getPSDEDFJoinGroupCond");
            }
        }
        // Inherited node merging follows the child merge, so it sees target with the condition
        // already merged.
        super.onMerge(ipsModelMergeContext, source, target);
    }
}
