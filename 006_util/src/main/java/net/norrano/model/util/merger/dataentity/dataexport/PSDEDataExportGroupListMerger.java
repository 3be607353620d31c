/*
 * Configures the generic list merge for data export group entries. Each hook first asks the merge
 * context for a setting registered against IPSDEDataExportGroup and, where the context has none,
 * falls back to PSModelListMergerBase. Every element of the list is handed to the one merger the
 * context holds for PSDEDataExportGroupImpl.
 */
package net.norrano.model.util.merger.dataentity.dataexport;

import com.fasterxml.jackson.databind.node.ObjectNode;

import net.norrano.model.dataentity.dataexport.IPSDEDataExportGroup;
import net.norrano.model.dataentity.dataexport.PSDEDataExportGroupImpl;
import net.norrano.model.util.merger.IPSModelMergeContext;
import net.norrano.model.util.merger.IPSModelMerger;
import net.norrano.model.util.merger.PSModelListMergerBase;

public class PSDEDataExportGroupListMerger extends PSModelListMergerBase {
    public PSDEDataExportGroupListMerger() {

    }

    @Override
    protected String getTagField(IPSModelMergeContext ipsModelMergeContext) {
        // The tag field name comes only from the context; unlike the flags below, there is no
        // fallback to the base class here.
        return ipsModelMergeContext.getPSModelTagField(IPSDEDataExportGroup.class);
    }

    @Override
    protected boolean isAppendChildOnly(IPSModelMergeContext ipsModelMergeContext) {
        Boolean blnValue = ipsModelMergeContext.isAppendChildOnly(IPSDEDataExportGroup.class);
        // A null Boolean means the context has no override for this type, so the base default
        // applies. An explicit false from the context still beats a true default.
        return blnValue != null ? blnValue.booleanValue() : super.isAppendChildOnly(ipsModelMergeContext);
    }

    @Override
    protected boolean isEnableMergeChild(IPSModelMergeContext ipsModelMergeContext) {
        Boolean blnValue = ipsModelMergeContext.isEnableMergeChild(IPSDEDataExportGroup.class);
        return blnValue != null ? blnValue.booleanValue() : super.isEnableMergeChild(ipsModelMergeContext);
    }

    @Override
    protected boolean isEnableMergeSingle(IPSModelMergeContext ipsModelMergeContext) {
        Boolean blnValue = ipsModelMergeContext.isEnableMergeSingle(IPSDEDataExportGroup.class);
        return blnValue != null ? blnValue.booleanValue() : super.isEnableMergeSingle(ipsModelMergeContext);
    }

    @Override
    protected IPSModelMerger getPSModelMerger(IPSModelMergeContext ipsModelMergeContext, ObjectNode objectNode) throws Exception {
        // The element node is not inspected, so groups are never dispatched by their content.
        return ipsModelMergeContext.getPSModelMerger(PSDEDataExportGroupImpl.class, false);

    }
}
