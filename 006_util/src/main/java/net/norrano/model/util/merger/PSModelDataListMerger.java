/*
 * Merges lists of IPSModelData entries by filling the hooks of PSModelListMergerBase with settings
 * the merge context holds for IPSModelData. Any setting the context leaves null falls back to the
 * base default.
 */
package net.norrano.model.util.merger;

import com.fasterxml.jackson.databind.node.ObjectNode;

import net.norrano.model.IPSModelData;
import net.norrano.model.PSModelDataImpl;

/**
 * 模型数据列表合并器
 */
public class PSModelDataListMerger extends PSModelListMergerBase{

    @Override
    protected String getTagField(IPSModelMergeContext iPSModelMergeContext) {
        return iPSModelMergeContext.getPSModelTagField(IPSModelData.class);
    }

    @Override
    protected boolean isAppendChildOnly(IPSModelMergeContext iPSModelMergeContext) {
        Boolean ret = iPSModelMergeContext.isAppendChildOnly(IPSModelData.class);
        // Null means there is no setting for this type, so the inherited default applies; an
        // explicit false from the context still overrides it.
        return ret != null?ret:super.isAppendChildOnly(iPSModelMergeContext);
    }

    @Override
    protected boolean isEnableMergeChild(IPSModelMergeContext iPSModelMergeContext) {
        Boolean ret = iPSModelMergeContext.isEnableMergeChild(IPSModelData.class);
        return ret != null?ret:super.isEnableMergeChild(iPSModelMergeContext);
    }

    @Override
    protected boolean isEnableMergeSingle(IPSModelMergeContext iPSModelMergeContext) {
        Boolean ret = iPSModelMergeContext.isEnableMergeSingle(IPSModelData.class);
        return ret != null?ret:super.isEnableMergeSingle(iPSModelMergeContext);
    }

    @Override
    protected IPSModelMerger getPSModelMerger(IPSModelMergeContext iPSModelMergeContext, ObjectNode target) throws Exception {
        // Ignores target and looks up the item merger by the implementation class, not the
        // interface the other hooks use.
        return iPSModelMergeContext.getPSModelMerger(PSModelDataImpl.class, false);
    }
}
