/*
 * Merges one application function by first merging its navigate-context and navigate-param child
 * lists, then delegating to the application-object merger for the rest. Each child list is merged
 * only when isEnableMergeChild allows that member name and the context supplies a list merger for
 * the element type; otherwise that list is skipped without error.
 */
package net.norrano.model.util.merger.app.func;

import com.fasterxml.jackson.databind.node.ObjectNode;

import net.norrano.model.app.func.PSAppFuncImpl;
import net.norrano.model.control.IPSNavigateContext;
import net.norrano.model.control.IPSNavigateParam;
import net.norrano.model.util.merger.IPSModelListMerger;
import net.norrano.model.util.merger.IPSModelMergeContext;
import net.norrano.model.util.merger.app.PSApplicationObjectMerger;

/**
 * 应用功能合并器
 *
 *
 */
public class PSAppFuncMerger extends PSApplicationObjectMerger {

    @Override
    protected boolean isEnableMergeChild(IPSModelMergeContext iPSModelMergeContext, String strFieldName){
        // Looks up a per-member switch for PSAppFuncImpl; a null answer falls back to the parent
        // merger's rule for the same member name, so an unset entry never disables a member on its
        // own.
        Boolean ret = iPSModelMergeContext.isEnableMergeChild(PSAppFuncImpl.class, strFieldName);
        return ret != null ? ret : super.isEnableMergeChild(iPSModelMergeContext, strFieldName);
    }

    @Override
    protected void onMerge(IPSModelMergeContext iPSModelMergeContext, ObjectNode modelFileObject,
                           ObjectNode entityObject) throws Exception {
        if(isEnableMergeChild(iPSModelMergeContext,"getPSNavigateContexts")) {
            IPSModelListMerger iPSModelListMergerTemp = iPSModelMergeContext.getPSModelListMerger(IPSNavigateContext.class, true);
            if (iPSModelListMergerTemp != null) {
                iPSModelListMergerTemp.merge(iPSModelMergeContext, modelFileObject, entityObject, "getPSNavigateContexts");
            }
        }

        if(isEnableMergeChild(iPSModelMergeContext,"getPSNavigateParams")) {
            IPSModelListMerger iPSModelListMergerTemp = iPSModelMergeContext.getPSModelListMerger(IPSNavigateParam.class, true);
            if (iPSModelListMergerTemp != null) {
                iPSModelListMergerTemp.merge(iPSModelMergeContext, modelFileObject, entityObject, "getPSNavigateParams");
            }
        }




        // The inherited merge runs last, after both child lists, whether or not either list was
        // merged.
        super.onMerge(iPSModelMergeContext,modelFileObject,entityObject);
    }
}
