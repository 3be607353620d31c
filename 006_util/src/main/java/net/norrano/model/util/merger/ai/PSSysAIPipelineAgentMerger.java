/*
 * Merges a pipeline agent node by first merging its job and worker lists, each through the list
 * merger the context returns for that child type. It then hands off to the onMerge inherited from
 * PSSysAIFactoryObjectMerger. A list is skipped when its switch is off or when the context has no
 * list merger for it.
 */
package net.norrano.model.util.merger.ai;

import com.fasterxml.jackson.databind.node.ObjectNode;

import net.norrano.model.ai.IPSSysAIPipelineJob;
import net.norrano.model.ai.IPSSysAIPipelineWorker;
import net.norrano.model.ai.PSSysAIPipelineAgentImpl;
import net.norrano.model.util.merger.IPSModelListMerger;
import net.norrano.model.util.merger.IPSModelMergeContext;

/**
 * 系统AI流代理合并器
 *
 */
public class PSSysAIPipelineAgentMerger extends PSSysAIFactoryObjectMerger {

    @Override
    protected boolean isEnableMergeChild(IPSModelMergeContext iPSModelMergeContext, String strFieldName) {
        // Per-field switches are read for PSSysAIPipelineAgentImpl; a null answer defers to the
        // superclass rule.
        Boolean ret = iPSModelMergeContext.isEnableMergeChild(PSSysAIPipelineAgentImpl.class, strFieldName);
        return ret != null ? ret : super.isEnableMergeChild(iPSModelMergeContext, strFieldName);
    }

    @Override
    protected void onMerge(IPSModelMergeContext iPSModelMergeContext, ObjectNode source, ObjectNode target) throws Exception {

        if (this.isEnableMergeChild(iPSModelMergeContext, "getAllPSSysAIPipelineJobs")) {
            IPSModelListMerger iPSModelListMerger = iPSModelMergeContext.getPSModelListMerger(IPSSysAIPipelineJob.class, true);
            if (iPSModelListMerger != null) {
                iPSModelListMerger.merge(iPSModelMergeContext, source, target, "getAllPSSysAIPipelineJobs");
            }
        }

        if (this.isEnableMergeChild(iPSModelMergeContext, "getAllPSSysAIPipelineWorkers")) {
            IPSModelListMerger iPSModelListMerger = iPSModelMergeContext.getPSModelListMerger(IPSSysAIPipelineWorker.class, true);
            if (iPSModelListMerger != null) {
                iPSModelListMerger.merge(iPSModelMergeContext, source, target, "getAllPSSysAIPipelineWorkers");
            }
        }

        // Called after the job and worker lists, so the superclass steps run last.
        super.onMerge(iPSModelMergeContext, source, target);
    }
}
