/*
 * Merges lists of UI-logic view references by configuring the base list merger from the merge
 * context. The tag field and the append-only, child-merge and single-merge flags are read for
 * IPSAppUILogicRefView, each flag keeping the inherited default when the context returns null.
 * Every entry is merged by the merger the context registers for PSAppUILogicRefViewImpl.
 */
package net.norrano.model.util.merger.app.logic;

import com.fasterxml.jackson.databind.node.ObjectNode;

import net.norrano.model.app.logic.IPSAppUILogicRefView;
import net.norrano.model.app.logic.PSAppUILogicRefViewImpl;
import net.norrano.model.util.merger.IPSModelMergeContext;
import net.norrano.model.util.merger.IPSModelMerger;
import net.norrano.model.util.merger.PSModelListMergerBase;

/**
 * 应用界面逻辑视图引用列表合并器
 *
 *
 */
public class PSAppUILogicRefViewListMerger extends PSModelListMergerBase {

    /**
     * 获取当前上下文中标识字段
     *
     * @param iPSModelMergeContext
     * @return
     */
    @Override
    protected String getTagField(IPSModelMergeContext iPSModelMergeContext) {
        //根据项目模型配置去识别标识字段
        return iPSModelMergeContext.getPSModelTagField(IPSAppUILogicRefView.class);
    }

    @Override
    protected boolean isAppendChildOnly(IPSModelMergeContext iPSModelMergeContext) {
        Boolean ret =  iPSModelMergeContext.isAppendChildOnly(IPSAppUILogicRefView.class);
        return ret != null ? ret : super.isAppendChildOnly(iPSModelMergeContext);
    }

    @Override
    protected boolean isEnableMergeChild(IPSModelMergeContext iPSModelMergeContext) {
        Boolean ret = iPSModelMergeContext.isEnableMergeChild(IPSAppUILogicRefView.class);
        return ret != null ? ret : super.isEnableMergeChild(iPSModelMergeContext);
    }

    @Override
    protected boolean isEnableMergeSingle(IPSModelMergeContext iPSModelMergeContext) {
        // Whether single-reference merging is allowed for this type; a null answer keeps the base
        // default.
        Boolean ret = iPSModelMergeContext.isEnableMergeSingle(IPSAppUILogicRefView.class);
        return ret != null ? ret : super.isEnableMergeSingle(iPSModelMergeContext);
    }

    @Override
    protected IPSModelMerger getPSModelMerger(IPSModelMergeContext iPSModelMergeContext,
                                              ObjectNode modelFile) throws Exception {
        // The modelFile argument is not consulted, so the same entry merger serves every element
        // regardless of its content.
        return iPSModelMergeContext.getPSModelMerger(PSAppUILogicRefViewImpl.class, false);
    }
}
