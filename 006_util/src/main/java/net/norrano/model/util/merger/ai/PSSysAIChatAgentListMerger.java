/*
 * Configures list merging for IPSSysAIChatAgent entries. The tag field and the append-only,
 * child-merge and single-merge switches are read from the merge context for IPSSysAIChatAgent,
 * while each entry is merged by the merger the context returns for PSSysAIChatAgentImpl.
 */
package net.norrano.model.util.merger.ai;

import com.fasterxml.jackson.databind.node.ObjectNode;

import net.norrano.model.ai.IPSSysAIChatAgent;
import net.norrano.model.ai.PSSysAIChatAgentImpl;
import net.norrano.model.util.merger.IPSModelMergeContext;
import net.norrano.model.util.merger.IPSModelMerger;
import net.norrano.model.util.merger.PSModelListMergerBase;

/**
 * 系统AI聊天代理列表合并器
 *
 */
public class PSSysAIChatAgentListMerger extends PSModelListMergerBase {

    @Override
    protected String getTagField(IPSModelMergeContext iPSModelMergeContext) {
        // There is no fallback here: whatever the context returns, null included, is passed on as
        // the tag field.
        return iPSModelMergeContext.getPSModelTagField(IPSSysAIChatAgent.class);
    }

    @Override
    protected boolean isAppendChildOnly(IPSModelMergeContext iPSModelMergeContext) {
        Boolean ret = iPSModelMergeContext.isAppendChildOnly(IPSSysAIChatAgent.class);
        // The context value wins when present; null means unset, so the base class decides.
        return ret != null ? ret : super.isAppendChildOnly(iPSModelMergeContext);
    }

    @Override
    protected boolean isEnableMergeChild(IPSModelMergeContext iPSModelMergeContext) {
        Boolean ret = iPSModelMergeContext.isEnableMergeChild(IPSSysAIChatAgent.class);
        return ret != null ? ret : super.isEnableMergeChild(iPSModelMergeContext);
    }

    @Override
    protected boolean isEnableMergeSingle(IPSModelMergeContext iPSModelMergeContext) {
        Boolean ret = iPSModelMergeContext.isEnableMergeSingle(IPSSysAIChatAgent.class);
        return ret != null ? ret : super.isEnableMergeSingle(iPSModelMergeContext);
    }

    @Override
    protected IPSModelMerger getPSModelMerger(IPSModelMergeContext iPSModelMergeContext, ObjectNode target) throws Exception {
        // The false argument is passed unchanged to the context lookup, and target plays no part
        // in choosing the merger.
        return iPSModelMergeContext.getPSModelMerger(PSSysAIChatAgentImpl.class, false);
    }
}
