/*
 * Merges lists of application-function models by configuring the base list merger from the merge
 * context. The tag field and three flags are read for IPSAppFunc, and each flag keeps the
 * inherited default when the context returns null, so project settings can override the base
 * behavior for this one model type. Each list entry is handed to the merger the context registers
 * for PSAppFuncImpl.
 */
package net.norrano.model.util.merger.app.func;

import com.fasterxml.jackson.databind.node.ObjectNode;

import net.norrano.model.app.func.IPSAppFunc;
import net.norrano.model.app.func.PSAppFuncImpl;
import net.norrano.model.util.merger.IPSModelMergeContext;
import net.norrano.model.util.merger.IPSModelMerger;
import net.norrano.model.util.merger.PSModelListMergerBase;

/**
 * 应用功能列表合并器
 *
 *
 */
public class PSAppFuncListMerger extends PSModelListMergerBase {

    /**
     * 获取当前上下文中标识字段
     *
     * @param iPSModelMergeContext
     * @return
     */
    @Override
    protected String getTagField(IPSModelMergeContext iPSModelMergeContext) {
        //根据项目模型配置去识别标识字段
        return iPSModelMergeContext.getPSModelTagField(IPSAppFunc.class);
    }

    @Override
    protected boolean isAppendChildOnly(IPSModelMergeContext iPSModelMergeContext) {
        // The context answers with a nullable Boolean: null means it has no setting for
        // IPSAppFunc, so the base default applies; true or false overrides it.
        Boolean ret =  iPSModelMergeContext.isAppendChildOnly(IPSAppFunc.class);
        return ret != null ? ret : super.isAppendChildOnly(iPSModelMergeContext);
    }

    @Override
    protected boolean isEnableMergeChild(IPSModelMergeContext iPSModelMergeContext) {
        Boolean ret = iPSModelMergeContext.isEnableMergeChild(IPSAppFunc.class);
        return ret != null ? ret : super.isEnableMergeChild(iPSModelMergeContext);
    }

    @Override
    protected boolean isEnableMergeSingle(IPSModelMergeContext iPSModelMergeContext) {
        Boolean ret = iPSModelMergeContext.isEnableMergeSingle(IPSAppFunc.class);
        return ret != null ? ret : super.isEnableMergeSingle(iPSModelMergeContext);
    }

    @Override
    protected IPSModelMerger getPSModelMerger(IPSModelMergeContext iPSModelMergeContext,
                                              ObjectNode modelFile) throws Exception {
        // The modelFile argument is not consulted, so the same entry merger serves every element
        // of the list.
        return iPSModelMergeContext.getPSModelMerger(PSAppFuncImpl.class, false);
    }
}
