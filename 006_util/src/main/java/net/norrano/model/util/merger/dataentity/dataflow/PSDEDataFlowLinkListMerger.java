/*
 * Configures the generic list merge for data flow links. Each setting is first looked up in the
 * merge context under IPSDEDataFlowLink and falls back to PSModelListMergerBase when the context
 * returns null. Every link is merged by the single merger registered for PSDEDataFlowLinkImpl,
 * regardless of its content.
 */
package net.norrano.model.util.merger.dataentity.dataflow;

import com.fasterxml.jackson.databind.node.ObjectNode;

import net.norrano.model.dataentity.dataflow.IPSDEDataFlowLink;
import net.norrano.model.dataentity.dataflow.PSDEDataFlowLinkImpl;
import net.norrano.model.util.merger.IPSModelMergeContext;
import net.norrano.model.util.merger.IPSModelMerger;
import net.norrano.model.util.merger.PSModelListMergerBase;

public class PSDEDataFlowLinkListMerger extends PSModelListMergerBase {

    public PSDEDataFlowLinkListMerger() {
    }

    @Override
    protected String getTagField(IPSModelMergeContext ipsModelMergeContext) {
        // The context's tag field is returned unchanged, with no default of its own.
        return ipsModelMergeContext.getPSModelTagField(IPSDEDataFlowLink.class);
    }

    @Override
    protected boolean isAppendChildOnly(IPSModelMergeContext ipsModelMergeContext) {
        Boolean blnValue = ipsModelMergeContext.isAppendChildOnly(IPSDEDataFlowLink.class);
        // Three-state rule: true or false from the context is final, and null means use the base
        // class default.
        return blnValue != null ? blnValue.booleanValue() : super.isAppendChildOnly(ipsModelMergeContext);
    }

    @Override
    protected boolean isEnableMergeChild(IPSModelMergeContext ipsModelMergeContext) {
        Boolean blnValue = ipsModelMergeContext.isEnableMergeChild(IPSDEDataFlowLink.class);
        // Child merging for links can be switched per type in the context; without a setting the
        // base decides.
        return blnValue != null ? blnValue.booleanValue() : super.isEnableMergeChild(ipsModelMergeContext);
    }

    @Override
    protected boolean isEnableMergeSingle(IPSModelMergeContext ipsModelMergeContext) {
        Boolean blnValue = ipsModelMergeContext.isEnableMergeSingle(IPSDEDataFlowLink.class);
        return blnValue != null ? blnValue.booleanValue() : super.isEnableMergeSingle(ipsModelMergeContext);
    }

    @Override
    protected IPSModelMerger getPSModelMerger(IPSModelMergeContext ipsModelMergeContext, ObjectNode objectNode) throws Exception {
        // The element node is ignored, so links are never dispatched by a type field.
        return ipsModelMergeContext.getPSModelMerger(PSDEDataFlowLinkImpl.class, false);
    }
}
