/*
 * Configures list merging for IPSSysAIFactory entries, reading the tag field and three switches
 * from the merge context for IPSSysAIFactory. Each entry goes to the context's merger for
 * PSSysAIFactoryImpl, the same class whose per-field child-merge switches PSSysAIFactoryMerger
 * consults.
 */
package net.norrano.model.util.merger.ai;

import com.fasterxml.jackson.databind.node.ObjectNode;

import net.norrano.model.ai.IPSSysAIFactory;
import net.norrano.model.ai.PSSysAIFactoryImpl;
import net.norrano.model.util.merger.IPSModelMergeContext;
import net.norrano.model.util.merger.IPSModelMerger;
import net.norrano.model.util.merger.PSModelListMergerBase;

/**
 * 系统AI工厂列表合并器
 *
 */
public class PSSysAIFactoryListMerger extends PSModelListMergerBase {

    @Override
    protected String getTagField(IPSModelMergeContext iPSModelMergeContext) {
        return iPSModelMergeContext.getPSModelTagField(IPSSysAIFactory.class);
    }

    @Override
    protected boolean isAppendChildOnly(IPSModelMergeContext iPSModelMergeContext) {
        Boolean ret = iPSModelMergeContext.isAppendChildOnly(IPSSysAIFactory.class);
        // A context answer of null leaves the choice to the base class; a true or false from the
        // context is used as is.
        return ret != null ? ret : super.isAppendChildOnly(iPSModelMergeContext);
    }

    @Override
    protected boolean isEnableMergeChild(IPSModelMergeContext iPSModelMergeContext) {
        Boolean ret = iPSModelMergeContext.isEnableMergeChild(IPSSysAIFactory.class);
        return ret != null ? ret : super.isEnableMergeChild(iPSModelMergeContext);
    }

    @Override
    protected boolean isEnableMergeSingle(IPSModelMergeContext iPSModelMergeContext) {
        Boolean ret = iPSModelMergeContext.isEnableMergeSingle(IPSSysAIFactory.class);
        return ret != null ? ret : super.isEnableMergeSingle(iPSModelMergeContext);
    }

    @Override
    protected IPSModelMerger getPSModelMerger(IPSModelMergeContext iPSModelMergeContext, ObjectNode target) throws Exception {
        // This lookup is keyed by the implementation class, unlike the interface-keyed settings
        // above, and target is unused.
        return iPSModelMergeContext.getPSModelMerger(PSSysAIFactoryImpl.class, false);
    }
}
