/*
 * Merges an application UI logic by merging its list of view references and then running the
 * system view logic merger it extends. The per-member switch is looked up for PSAppUILogicImpl
 * first and falls back to the parent's rule when the context returns null.
 */
package net.norrano.model.util.merger.app.logic;

import com.fasterxml.jackson.databind.node.ObjectNode;

import net.norrano.model.app.logic.IPSAppUILogicRefView;
import net.norrano.model.app.logic.PSAppUILogicImpl;
import net.norrano.model.util.merger.IPSModelListMerger;
import net.norrano.model.util.merger.IPSModelMergeContext;
import net.norrano.model.util.merger.res.PSSysViewLogicMerger;

/**
 * 应用界面逻辑合并器
 *
 *
 */
public class PSAppUILogicMerger extends PSSysViewLogicMerger {

    @Override
    protected boolean isEnableMergeChild(IPSModelMergeContext iPSModelMergeContext, String strFieldName){
        Boolean ret = iPSModelMergeContext.isEnableMergeChild(PSAppUILogicImpl.class, strFieldName);
        return ret != null ? ret : super.isEnableMergeChild(iPSModelMergeContext, strFieldName);
    }

    @Override
    protected void onMerge(IPSModelMergeContext iPSModelMergeContext, ObjectNode modelFileObject,
                           ObjectNode entityObject) throws Exception {

        if(isEnableMergeChild(iPSModelMergeContext,"getPSAppUILogicRefViews")) {
            // The context may return no list merger for IPSAppUILogicRefView; then the view
            // references are left unmerged and only the inherited merge runs.
            IPSModelListMerger iPSModelListMergerTemp = iPSModelMergeContext.getPSModelListMerger(IPSAppUILogicRefView.class, true);
            if (iPSModelListMergerTemp != null) {
                iPSModelListMergerTemp.merge(iPSModelMergeContext, modelFileObject, entityObject, "getPSAppUILogicRefViews");
            }
        }

        super.onMerge(iPSModelMergeContext,modelFileObject,entityObject);
    }
}
