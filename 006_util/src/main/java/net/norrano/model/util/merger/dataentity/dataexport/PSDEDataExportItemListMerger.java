/*
 * Configures the generic list merge for data export item entries. Tag field, append-only, child
 * and single merge settings are looked up in the context under IPSDEDataExportItem. A flag the
 * context leaves unset takes the PSModelListMergerBase default. Each element is merged by the
 * merger registered for PSDEDataExportItemImpl.
 */
package net.norrano.model.util.merger.dataentity.dataexport;

import com.fasterxml.jackson.databind.node.ObjectNode;

import net.norrano.model.dataentity.dataexport.IPSDEDataExportItem;
import net.norrano.model.dataentity.dataexport.PSDEDataExportItemImpl;
import net.norrano.model.util.merger.IPSModelMergeContext;
import net.norrano.model.util.merger.IPSModelMerger;
import net.norrano.model.util.merger.PSModelListMergerBase;

public class PSDEDataExportItemListMerger extends PSModelListMergerBase {
    public PSDEDataExportItemListMerger() {

    }

    @Override
    protected String getTagField(IPSModelMergeContext ipsModelMergeContext) {
        // The context alone decides which field tags an item; whatever it returns is passed
        // straight to the base class, null included.
        return ipsModelMergeContext.getPSModelTagField(IPSDEDataExportItem.class);
    }

    @Override
    protected boolean isAppendChildOnly(IPSModelMergeContext ipsModelMergeContext) {
        Boolean blnValue = ipsModelMergeContext.isAppendChildOnly(IPSDEDataExportItem.class);
        // Three-state lookup: true or false from the context is final, and null defers to the
        // base. For example, a null setting and a base default of true give true.
        return blnValue != null ? blnValue.booleanValue() : super.isAppendChildOnly(ipsModelMergeContext);
    }

    @Override
    protected boolean isEnableMergeChild(IPSModelMergeContext ipsModelMergeContext) {
        Boolean blnValue = ipsModelMergeContext.isEnableMergeChild(IPSDEDataExportItem.class);
        return blnValue != null ? blnValue.booleanValue() : super.isEnableMergeChild(ipsModelMergeContext);
    }

    @Override
    protected boolean isEnableMergeSingle(IPSModelMergeContext ipsModelMergeContext) {
        Boolean blnValue = ipsModelMergeContext.isEnableMergeSingle(IPSDEDataExportItem.class);
        return blnValue != null ? blnValue.booleanValue() : super.isEnableMergeSingle(ipsModelMergeContext);
    }

    @Override
    protected IPSModelMerger getPSModelMerger(IPSModelMergeContext ipsModelMergeContext, ObjectNode objectNode) throws Exception {
        // Element content is not read here; each item goes to the single PSDEDataExportItemImpl-based
        // item merger.
        return ipsModelMergeContext.getPSModelMerger(PSDEDataExportItemImpl.class, false);

    }
}
