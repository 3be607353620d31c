/*
 * Merges a data flow filter group condition. Its nested getPSDEDataFlowFilterConds list is merged
 * first, if enabled and if the context has a list merger for IPSDEDataFlowFilterCond. The
 * inherited filter condition merge then runs on the same source and target.
 */
package net.norrano.model.util.merger.dataentity.dataflow;

import com.fasterxml.jackson.databind.node.ObjectNode;

import net.norrano.model.dataentity.dataflow.IPSDEDataFlowFilterCond;
import net.norrano.model.dataentity.dataflow.PSDEDataFlowFilterGroupCondImpl;
import net.norrano.model.util.merger.IPSModelListMerger;
import net.norrano.model.util.merger.IPSModelMergeContext;

public class PSDEDataFlowFilterGroupCondMerger extends PSDEDataFlowFilterCondMerger {

    public PSDEDataFlowFilterGroupCondMerger() {
        super();
    }

    protected boolean isEnableMergeChild(IPSModelMergeContext ipsModelMergeContext, String strFieldName) {
        Boolean blnValue = ipsModelMergeContext.isEnableMergeChild(PSDEDataFlowFilterGroupCondImpl.class, strFieldName);
        // The context setting for PSDEDataFlowFilterGroupCondImpl and this field wins when
        // non-null; otherwise the superclass answers.
        return blnValue != null ? blnValue.booleanValue() : super.isEnableMergeChild(ipsModelMergeContext, strFieldName);
    }

    protected void onMerge(IPSModelMergeContext ipsModelMergeContext, ObjectNode source, ObjectNode target) throws Exception {
        if (isEnableMergeChild(ipsModelMergeContext, "getPSDEDataFlowFilterConds")) {
            IPSModelListMerger iPSModelListMerger = ipsModelMergeContext.getPSModelListMerger(IPSDEDataFlowFilterCond.class, true);
            // A missing list merger leaves the nested conditions untouched instead of failing.
            if (iPSModelListMerger != null) {
                iPSModelListMerger.merge(ipsModelMergeContext, source, target, "getPSDEDataFlowFilterConds");
            }
        }
        // The superclass merge always runs, whether or not the nested list was merged.
        super.onMerge(ipsModelMergeContext, source, target);
    }
}
