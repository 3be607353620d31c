/*
 * Merges lists of data flow join conditions whose elements can be of different kinds. Settings
 * come from the merge context under IPSDEDFJoinCond, with PSModelListMergerBase defaults when the
 * context returns null. For each element, getPSModelMerger reads the element's condType and picks
 * the merger for the group or the single condition implementation. Any other value stops the merge
 * with an exception.
 */
package net.norrano.model.util.merger.dataentity.dataflow;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import net.norrano.model.dataentity.dataflow.IPSDEDFJoinCond;
import net.norrano.model.dataentity.dataflow.PSDEDFJoinGroupCondImpl;
import net.norrano.model.dataentity.dataflow.PSDEDFJoinSingleCondImpl;
import net.norrano.model.util.merger.IPSModelMergeContext;
import net.norrano.model.util.merger.IPSModelMerger;
import net.norrano.model.util.merger.PSModelListMergerBase;

public class PSDEDFJoinCondListMerger extends PSModelListMergerBase {

    public PSDEDFJoinCondListMerger() {
    }

    @Override
    protected String getTagField(IPSModelMergeContext ipsModelMergeContext) {
        return ipsModelMergeContext.getPSModelTagField(IPSDEDFJoinCond.class);
    }

    @Override
    protected boolean isAppendChildOnly(IPSModelMergeContext ipsModelMergeContext) {
        Boolean blnValue = ipsModelMergeContext.isAppendChildOnly(IPSDEDFJoinCond.class);
        // Null from the context means no per-type override, so the base default is used.
        return blnValue != null ? blnValue.booleanValue() : super.isAppendChildOnly(ipsModelMergeContext);
    }

    @Override
    protected boolean isEnableMergeChild(IPSModelMergeContext ipsModelMergeContext) {
        Boolean blnValue = ipsModelMergeContext.isEnableMergeChild(IPSDEDFJoinCond.class);
        return blnValue != null ? blnValue.booleanValue() : super.isEnableMergeChild(ipsModelMergeContext);
    }

    @Override
    protected boolean isEnableMergeSingle(IPSModelMergeContext ipsModelMergeContext) {
        Boolean blnValue = ipsModelMergeContext.isEnableMergeSingle(IPSDEDFJoinCond.class);
        return blnValue != null ? blnValue.booleanValue() : super.isEnableMergeSingle(ipsModelMergeContext);
    }

    @Override
    protected IPSModelMerger getPSModelMerger(IPSModelMergeContext ipsModelMergeContext, ObjectNode objectNode) throws Exception {

        // condType is read from each element, so one list may mix group and single conditions,
        // each merged by its own implementation's merger.
        JsonNode jsonNode = objectNode.get("condType");
        // A missing condType becomes the empty string, so the switch never sees null; the empty
        // string matches no case and ends in the exception below.
        String strTypeValue = jsonNode == null ? "" : jsonNode.asText("");
        // The string switch is case-sensitive: "GROUP" selects the group merger, while "group"
        // matches nothing and throws.
        switch (strTypeValue) {
            case "GROUP":
                return ipsModelMergeContext.getPSModelMerger(PSDEDFJoinGroupCondImpl.class, false);
            case "SINGLE":
                return ipsModelMergeContext.getPSModelMerger(PSDEDFJoinSingleCondImpl.class, false);
        }

        // Reached for every unlisted condType, for example an element without condType, which
        // aborts the merge of this list.
        throw new Exception("未提供默认模型合并器");
    }

}
