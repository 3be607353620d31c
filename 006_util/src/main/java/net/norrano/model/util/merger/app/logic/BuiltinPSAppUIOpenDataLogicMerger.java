/*
 * Merges the built-in open-data UI logic: its single open-data view reference and its list of
 * open-data view references are merged with the IPSAppUILogicRefView list merger, then the common
 * built-in logic merger runs. Each member is merged only when isEnableMergeChild allows its name
 * and the context returns a list merger.
 */
package net.norrano.model.util.merger.app.logic;

import com.fasterxml.jackson.databind.node.ObjectNode;

import net.norrano.model.app.logic.BuiltinPSAppUIOpenDataLogicImpl;
import net.norrano.model.app.logic.IPSAppUILogicRefView;
import net.norrano.model.util.merger.IPSModelListMerger;
import net.norrano.model.util.merger.IPSModelMergeContext;

/**
 * 系统预置逻辑：打开数据合并器
 *
 *
 */
public class BuiltinPSAppUIOpenDataLogicMerger extends BuiltinPSAppUILogicMergerBase {

    @Override
    protected boolean isEnableMergeChild(IPSModelMergeContext iPSModelMergeContext, String strFieldName){
        // A null answer means the context has no per-member setting for
        // BuiltinPSAppUIOpenDataLogicImpl, so the base rule decides.
        Boolean ret = iPSModelMergeContext.isEnableMergeChild(BuiltinPSAppUIOpenDataLogicImpl.class, strFieldName);
        return ret != null ? ret : super.isEnableMergeChild(iPSModelMergeContext, strFieldName);
    }

    @Override
    protected void onMerge(IPSModelMergeContext iPSModelMergeContext, ObjectNode modelFileObject,
                                 ObjectNode entityObject) throws Exception {
        if(isEnableMergeChild(iPSModelMergeContext,"getOpenDataPSAppView")) {
            IPSModelListMerger iPSModelListMergerTemp = iPSModelMergeContext.getPSModelListMerger(IPSAppUILogicRefView.class, true);
            if (iPSModelListMergerTemp != null) {
                // This member holds one reference, so mergeSingle is used rather than merge; the
                // plural member below uses merge.
                iPSModelListMergerTemp.mergeSingle(iPSModelMergeContext, modelFileObject, entityObject, "getOpenDataPSAppView");
            }
        }

        if(isEnableMergeChild(iPSModelMergeContext,"getOpenDataPSAppViews")) {
            IPSModelListMerger iPSModelListMergerTemp = iPSModelMergeContext.getPSModelListMerger(IPSAppUILogicRefView.class, true);
            if (iPSModelListMergerTemp != null) {
                iPSModelListMergerTemp.merge(iPSModelMergeContext, modelFileObject, entityObject, "getOpenDataPSAppViews");
            }
        }




        super.onMerge(iPSModelMergeContext,modelFileObject,entityObject);
    }
}
