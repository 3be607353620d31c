/*
 * Merges a join group condition. Its nested getPSDEDFJoinConds list is merged first, through the
 * list merger the context holds for IPSDEDFJoinCond. The inherited join condition merge then runs
 * on the same source and target.
 */
package net.norrano.model.util.merger.dataentity.dataflow;

import com.fasterxml.jackson.databind.node.ObjectNode;

import net.norrano.model.dataentity.dataflow.IPSDEDFJoinCond;
import net.norrano.model.dataentity.dataflow.PSDEDFJoinGroupCondImpl;
import net.norrano.model.util.merger.IPSModelListMerger;
import net.norrano.model.util.merger.IPSModelMergeContext;

public class PSDEDFJoinGroupCondMerger extends PSDEDFJoinCondMerger {

    public PSDEDFJoinGroupCondMerger() {
        super();
    }

    protected boolean isEnableMergeChild(IPSModelMergeContext ipsModelMergeContext, String strFieldName) {
        Boolean blnValue = ipsModelMergeContext.isEnableMergeChild(PSDEDFJoinGroupCondImpl.class, strFieldName);
        // Per-field settings for PSDEDFJoinGroupCondImpl take precedence, and null defers to the
        // superclass for that field.
        return blnValue != null ? blnValue.booleanValue() : super.isEnableMergeChild(ipsModelMergeContext, strFieldName);
    }

    protected void onMerge(IPSModelMergeContext ipsModelMergeContext, ObjectNode source, ObjectNode target) throws Exception {
        if (isEnableMergeChild(ipsModelMergeContext, "getPSDEDFJoinConds")) {
            IPSModelListMerger iPSModelListMerger = ipsModelMergeContext.getPSModelListMerger(IPSDEDFJoinCond.class, true);
            // When the context has no list merger for join conditions, the nested list is left
            // unmerged without error.
            if (iPSModelListMerger != null) {
                iPSModelListMerger.merge(ipsModelMergeContext, source, target, "getPSDEDFJoinConds");
            }
        }
        // The superclass merge runs after the nested conditions are in target.
        super.onMerge(ipsModelMergeContext, source, target);
    }
}
