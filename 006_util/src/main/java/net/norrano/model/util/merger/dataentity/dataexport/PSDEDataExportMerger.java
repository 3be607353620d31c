/*
 * Merges a data export definition's two child lists ahead of the inherited data entity merge:
 * first the export groups, then the export items. Each list is merged only when enabled and only
 * when the context supplies a list merger for that child type. Enablement is checked per field
 * name, first against PSDEDataExportImpl settings in the context and then in the superclass.
 */
package net.norrano.model.util.merger.dataentity.dataexport;

import com.fasterxml.jackson.databind.node.ObjectNode;

import net.norrano.model.dataentity.dataexport.IPSDEDataExportGroup;
import net.norrano.model.dataentity.dataexport.IPSDEDataExportItem;
import net.norrano.model.dataentity.dataexport.PSDEDataExportImpl;
import net.norrano.model.util.merger.IPSModelListMerger;
import net.norrano.model.util.merger.IPSModelMergeContext;
import net.norrano.model.util.merger.dataentity.PSDataEntityObjectMerger;

public class PSDEDataExportMerger extends PSDataEntityObjectMerger {

    public PSDEDataExportMerger() {
        super();
    }

    protected boolean isEnableMergeChild(IPSModelMergeContext ipsModelMergeContext, String strFieldName) {
        Boolean blnValue = ipsModelMergeContext.isEnableMergeChild(PSDEDataExportImpl.class, strFieldName);
        // A context answer for this implementation class and field wins, and null passes the
        // decision up to the superclass for the same field.
        return blnValue != null ? blnValue.booleanValue() : super.isEnableMergeChild(ipsModelMergeContext, strFieldName);
    }

    protected void onMerge(IPSModelMergeContext ipsModelMergeContext, ObjectNode source, ObjectNode target) throws Exception {
        // The field name string keys both the enable check and the merge call, so both must stay
        // identical for a setting to reach the list it names.
        if (isEnableMergeChild(ipsModelMergeContext, "getPSDEDataExportGroups")) {
            IPSModelListMerger iPSModelListMerger = ipsModelMergeContext.getPSModelListMerger(IPSDEDataExportGroup.class, true);
            // Without a registered list merger the groups are skipped without any error.
            if (iPSModelListMerger != null) {
                iPSModelListMerger.merge(ipsModelMergeContext, source, target, "getPSDEDataExportGroups");
            }
        }
        if (isEnableMergeChild(ipsModelMergeContext, "getPSDEDataExportItems")) {
            IPSModelListMerger iPSModelListMerger = ipsModelMergeContext.getPSModelListMerger(IPSDEDataExportItem.class, true);
            if (iPSModelListMerger != null) {
                iPSModelListMerger.merge(ipsModelMergeContext, source, target, "getPSDEDataExportItems");
            }
        }
        // The inherited merge runs last, after both child lists have been merged into target.
        super.onMerge(ipsModelMergeContext, source, target);
    }
}
