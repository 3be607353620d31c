/*
 * Configures the generic list merge for join group conditions. The tag field and the append-only,
 * child and single merge flags come from the context under IPSDEDFJoinGroupCond. Null flags fall
 * back to PSModelListMergerBase, and every element is merged by the context's merger for
 * PSDEDFJoinGroupCondImpl.
 */
package net.norrano.model.util.merger.dataentity.dataflow;

import com.fasterxml.jackson.databind.node.ObjectNode;

import net.norrano.model.dataentity.dataflow.IPSDEDFJoinGroupCond;
import net.norrano.model.dataentity.dataflow.PSDEDFJoinGroupCondImpl;
import net.norrano.model.util.merger.IPSModelMergeContext;
import net.norrano.model.util.merger.IPSModelMerger;
import net.norrano.model.util.merger.PSModelListMergerBase;

public class PSDEDFJoinGroupCondListMerger extends PSModelListMergerBase {

    public PSDEDFJoinGroupCondListMerger() {
    }

    @Override
    protected String getTagField(IPSModelMergeContext ipsModelMergeContext) {
        // The tag field is taken from the context with no local default.
        return ipsModelMergeContext.getPSModelTagField(IPSDEDFJoinGroupCond.class);
    }

    @Override
    protected boolean isAppendChildOnly(IPSModelMergeContext ipsModelMergeContext) {
        Boolean blnValue = ipsModelMergeContext.isAppendChildOnly(IPSDEDFJoinGroupCond.class);
        // An explicit context value overrides, and null keeps the base class behaviour. So a false
        // setting disables append-only even if the base default is true.
        return blnValue != null ? blnValue.booleanValue() : super.isAppendChildOnly(ipsModelMergeContext);
    }

    @Override
    protected boolean isEnableMergeChild(IPSModelMergeContext ipsModelMergeContext) {
        Boolean blnValue = ipsModelMergeContext.isEnableMergeChild(IPSDEDFJoinGroupCond.class);
        return blnValue != null ? blnValue.booleanValue() : super.isEnableMergeChild(ipsModelMergeContext);
    }

    @Override
    protected boolean isEnableMergeSingle(IPSModelMergeContext ipsModelMergeContext) {
        Boolean blnValue = ipsModelMergeContext.isEnableMergeSingle(IPSDEDFJoinGroupCond.class);
        return blnValue != null ? blnValue.booleanValue() : super.isEnableMergeSingle(ipsModelMergeContext);
    }

    @Override
    protected IPSModelMerger getPSModelMerger(IPSModelMergeContext ipsModelMergeContext, ObjectNode objectNode) throws Exception {
        // No condType dispatch here: every element is treated as a group condition, whatever its
        // content.
        return ipsModelMergeContext.getPSModelMerger(PSDEDFJoinGroupCondImpl.class, false);
    }
}
