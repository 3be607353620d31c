/*
 * Gives PSModelListMergerBase the settings for lists of IPSSysAIPipelineWorker entries. The
 * context supplies the tag field and the append-only, child-merge and single-merge switches for
 * IPSSysAIPipelineWorker, and the merger for PSSysAIPipelineWorkerImpl handles each entry.
 */
package net.norrano.model.util.merger.ai;

import com.fasterxml.jackson.databind.node.ObjectNode;

import net.norrano.model.ai.IPSSysAIPipelineWorker;
import net.norrano.model.ai.PSSysAIPipelineWorkerImpl;
import net.norrano.model.util.merger.IPSModelMergeContext;
import net.norrano.model.util.merger.IPSModelMerger;
import net.norrano.model.util.merger.PSModelListMergerBase;

/**
 * 系统AI流工作者列表合并器
 *
 */
public class PSSysAIPipelineWorkerListMerger extends PSModelListMergerBase {

    @Override
    protected String getTagField(IPSModelMergeContext iPSModelMergeContext) {
        // No default applies here; a null from the context is returned as is.
        return iPSModelMergeContext.getPSModelTagField(IPSSysAIPipelineWorker.class);
    }

    @Override
    protected boolean isAppendChildOnly(IPSModelMergeContext iPSModelMergeContext) {
        Boolean ret = iPSModelMergeContext.isAppendChildOnly(IPSSysAIPipelineWorker.class);
        return ret != null ? ret : super.isAppendChildOnly(iPSModelMergeContext);
    }

    @Override
    protected boolean isEnableMergeChild(IPSModelMergeContext iPSModelMergeContext) {
        Boolean ret = iPSModelMergeContext.isEnableMergeChild(IPSSysAIPipelineWorker.class);
        // The context value overrides the base default whenever it is non-null, whether true or
        // false.
        return ret != null ? ret : super.isEnableMergeChild(iPSModelMergeContext);
    }

    @Override
    protected boolean isEnableMergeSingle(IPSModelMergeContext iPSModelMergeContext) {
        Boolean ret = iPSModelMergeContext.isEnableMergeSingle(IPSSysAIPipelineWorker.class);
        return ret != null ? ret : super.isEnableMergeSingle(iPSModelMergeContext);
    }

    @Override
    protected IPSModelMerger getPSModelMerger(IPSModelMergeContext iPSModelMergeContext, ObjectNode target) throws Exception {
        // Looked up by implementation class with the false flag passed through; target is not
        // read.
        return iPSModelMergeContext.getPSModelMerger(PSSysAIPipelineWorkerImpl.class, false);
    }
}
