/*
 * Supplies the per-type policy for merging lists of IPSSysAIPipelineJob entries. The tag field and
 * three switches come from the merge context for IPSSysAIPipelineJob, and entries are merged by
 * the context's merger for PSSysAIPipelineJobImpl.
 */
package net.norrano.model.util.merger.ai;

import com.fasterxml.jackson.databind.node.ObjectNode;

import net.norrano.model.ai.IPSSysAIPipelineJob;
import net.norrano.model.ai.PSSysAIPipelineJobImpl;
import net.norrano.model.util.merger.IPSModelMergeContext;
import net.norrano.model.util.merger.IPSModelMerger;
import net.norrano.model.util.merger.PSModelListMergerBase;

/**
 * 系统AI流任务列表合并器
 *
 */
public class PSSysAIPipelineJobListMerger extends PSModelListMergerBase {

    @Override
    protected String getTagField(IPSModelMergeContext iPSModelMergeContext) {
        // Passed through from the context without any default of its own.
        return iPSModelMergeContext.getPSModelTagField(IPSSysAIPipelineJob.class);
    }

    @Override
    protected boolean isAppendChildOnly(IPSModelMergeContext iPSModelMergeContext) {
        Boolean ret = iPSModelMergeContext.isAppendChildOnly(IPSSysAIPipelineJob.class);
        // Null signals that there is no per-type setting; only then is the base class asked.
        return ret != null ? ret : super.isAppendChildOnly(iPSModelMergeContext);
    }

    @Override
    protected boolean isEnableMergeChild(IPSModelMergeContext iPSModelMergeContext) {
        Boolean ret = iPSModelMergeContext.isEnableMergeChild(IPSSysAIPipelineJob.class);
        return ret != null ? ret : super.isEnableMergeChild(iPSModelMergeContext);
    }

    @Override
    protected boolean isEnableMergeSingle(IPSModelMergeContext iPSModelMergeContext) {
        Boolean ret = iPSModelMergeContext.isEnableMergeSingle(IPSSysAIPipelineJob.class);
        return ret != null ? ret : super.isEnableMergeSingle(iPSModelMergeContext);
    }

    @Override
    protected IPSModelMerger getPSModelMerger(IPSModelMergeContext iPSModelMergeContext, ObjectNode target) throws Exception {
        // The lookup ignores target, so its result does not depend on which node is being merged.
        return iPSModelMergeContext.getPSModelMerger(PSSysAIPipelineJobImpl.class, false);
    }
}
