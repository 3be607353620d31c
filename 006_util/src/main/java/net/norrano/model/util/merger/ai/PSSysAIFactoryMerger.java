/*
 * Merges an AI factory node by first merging its three child lists (chat agents, pipeline agents
 * and worker agents) and then running the base onMerge. Each child list is merged only when its
 * per-field switch is on and the context supplies a list merger for the child type. The field name
 * string does double duty: it is the switch key and the field argument handed to the list merger,
 * so the two must stay identical.
 */
package net.norrano.model.util.merger.ai;

import com.fasterxml.jackson.databind.node.ObjectNode;

import net.norrano.model.ai.IPSSysAIChatAgent;
import net.norrano.model.ai.IPSSysAIPipelineAgent;
import net.norrano.model.ai.IPSSysAIWorkerAgent;
import net.norrano.model.ai.PSSysAIFactoryImpl;
import net.norrano.model.util.merger.IPSModelListMerger;
import net.norrano.model.util.merger.IPSModelMergeContext;
import net.norrano.model.util.merger.PSModelMergerBase;

/**
 * 系统AI工厂合并器
 *
 */
public class PSSysAIFactoryMerger extends PSModelMergerBase {

    @Override
    protected boolean isEnableMergeChild(IPSModelMergeContext iPSModelMergeContext, String strFieldName) {
        // Switches are looked up per field name on PSSysAIFactoryImpl; a null answer falls back to
        // the inherited rule.
        Boolean ret = iPSModelMergeContext.isEnableMergeChild(PSSysAIFactoryImpl.class, strFieldName);
        return ret != null ? ret : super.isEnableMergeChild(iPSModelMergeContext, strFieldName);
    }

    @Override
    protected void onMerge(IPSModelMergeContext iPSModelMergeContext, ObjectNode source, ObjectNode target) throws Exception {

        if (this.isEnableMergeChild(iPSModelMergeContext, "getAllPSSysAIChatAgents")) {
            // The true flag is passed through to the context unchanged, and a null result skips
            // this list without error.
            IPSModelListMerger iPSModelListMerger = iPSModelMergeContext.getPSModelListMerger(IPSSysAIChatAgent.class, true);
            if (iPSModelListMerger != null) {
                iPSModelListMerger.merge(iPSModelMergeContext, source, target, "getAllPSSysAIChatAgents");
            }
        }

        if (this.isEnableMergeChild(iPSModelMergeContext, "getAllPSSysAIPipelineAgents")) {
            IPSModelListMerger iPSModelListMerger = iPSModelMergeContext.getPSModelListMerger(IPSSysAIPipelineAgent.class, true);
            if (iPSModelListMerger != null) {
                iPSModelListMerger.merge(iPSModelMergeContext, source, target, "getAllPSSysAIPipelineAgents");
            }
        }

        if (this.isEnableMergeChild(iPSModelMergeContext, "getAllPSSysAIWorkerAgents")) {
            IPSModelListMerger iPSModelListMerger = iPSModelMergeContext.getPSModelListMerger(IPSSysAIWorkerAgent.class, true);
            if (iPSModelListMerger != null) {
                iPSModelListMerger.merge(iPSModelMergeContext, source, target, "getAllPSSysAIWorkerAgents");
            }
        }
        // Called last, after the three child lists, so the inherited merge steps follow the list
        // merges.
        super.onMerge(iPSModelMergeContext, source, target);
    }
}
