/*
 * Configures the generic list merge for lists of data export definitions. The merge context
 * supplies per-type settings keyed by IPSDEDataExport. Missing flag values fall back to
 * PSModelListMergerBase, and every element is merged by the context's merger for
 * PSDEDataExportImpl.
 */
package net.norrano.model.util.merger.dataentity.dataexport;

import com.fasterxml.jackson.databind.node.ObjectNode;

import net.norrano.model.dataentity.dataexport.IPSDEDataExport;
import net.norrano.model.dataentity.dataexport.PSDEDataExportImpl;
import net.norrano.model.util.merger.IPSModelMergeContext;
import net.norrano.model.util.merger.IPSModelMerger;
import net.norrano.model.util.merger.PSModelListMergerBase;

public class PSDEDataExportListMerger extends PSModelListMergerBase {
    public PSDEDataExportListMerger() {

    }

    @Override
    protected String getTagField(IPSModelMergeContext ipsModelMergeContext) {
        // No default is applied to the tag field; the context's value is used as is.
        return ipsModelMergeContext.getPSModelTagField(IPSDEDataExport.class);
    }

    @Override
    protected boolean isAppendChildOnly(IPSModelMergeContext ipsModelMergeContext) {
        Boolean blnValue = ipsModelMergeContext.isAppendChildOnly(IPSDEDataExport.class);
        // Only a non-null context value overrides the base behaviour; null means no setting was
        // made for this type.
        return blnValue != null ? blnValue.booleanValue() : super.isAppendChildOnly(ipsModelMergeContext);
    }

    @Override
    protected boolean isEnableMergeChild(IPSModelMergeContext ipsModelMergeContext) {
        Boolean blnValue = ipsModelMergeContext.isEnableMergeChild(IPSDEDataExport.class);
        return blnValue != null ? blnValue.booleanValue() : super.isEnableMergeChild(ipsModelMergeContext);
    }

    @Override
    protected boolean isEnableMergeSingle(IPSModelMergeContext ipsModelMergeContext) {
        Boolean blnValue = ipsModelMergeContext.isEnableMergeSingle(IPSDEDataExport.class);
        return blnValue != null ? blnValue.booleanValue() : super.isEnableMergeSingle(ipsModelMergeContext);
    }

    @Override
    protected IPSModelMerger getPSModelMerger(IPSModelMergeContext ipsModelMergeContext, ObjectNode objectNode) throws Exception {
        // The same merger serves every element because the object node is ignored.
        return ipsModelMergeContext.getPSModelMerger(PSDEDataExportImpl.class, false);

    }
}
