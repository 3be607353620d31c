/*
 * Sets up list merging for IPSSysAIPipelineAgent entries. All four policy hooks consult the merge
 * context for IPSSysAIPipelineAgent, and each entry is handed to the context's merger for
 * PSSysAIPipelineAgentImpl, whose child-merge switches PSSysAIPipelineAgentMerger checks.
 */
package net.norrano.model.util.merger.ai;

import com.fasterxml.jackson.databind.node.ObjectNode;

import net.norrano.model.ai.IPSSysAIPipelineAgent;
import net.norrano.model.ai.PSSysAIPipelineAgentImpl;
import net.norrano.model.util.merger.IPSModelMergeContext;
import net.norrano.model.util.merger.IPSModelMerger;
import net.norrano.model.util.merger.PSModelListMergerBase;

/**
 * 系统AI流代理列表合并器
 *
 */
public class PSSysAIPipelineAgentListMerger extends PSModelListMergerBase {

    @Override
    protected String getTagField(IPSModelMergeContext iPSModelMergeContext) {
        // Returned exactly as the context gives it, with no base-class fallback, unlike the three
        // switches below.
        return iPSModelMergeContext.getPSModelTagField(IPSSysAIPipelineAgent.class);
    }

    @Override
    protected boolean isAppendChildOnly(IPSModelMergeContext iPSModelMergeContext) {
        Boolean ret = iPSModelMergeContext.isAppendChildOnly(IPSSysAIPipelineAgent.class);
        return ret != null ? ret : super.isAppendChildOnly(iPSModelMergeContext);
    }

    @Override
    protected boolean isEnableMergeChild(IPSModelMergeContext iPSModelMergeContext) {
        Boolean ret = iPSModelMergeContext.isEnableMergeChild(IPSSysAIPipelineAgent.class);
        // Null from the context means no override, so the base default is returned instead.
        return ret != null ? ret : super.isEnableMergeChild(iPSModelMergeContext);
    }

    @Override
    protected boolean isEnableMergeSingle(IPSModelMergeContext iPSModelMergeContext) {
        Boolean ret = iPSModelMergeContext.isEnableMergeSingle(IPSSysAIPipelineAgent.class);
        return ret != null ? ret : super.isEnableMergeSingle(iPSModelMergeContext);
    }

    @Override
    protected IPSModelMerger getPSModelMerger(IPSModelMergeContext iPSModelMergeContext, ObjectNode target) throws Exception {
        // Target is ignored, and the false flag goes to the context unchanged.
        return iPSModelMergeContext.getPSModelMerger(PSSysAIPipelineAgentImpl.class, false);
    }
}
