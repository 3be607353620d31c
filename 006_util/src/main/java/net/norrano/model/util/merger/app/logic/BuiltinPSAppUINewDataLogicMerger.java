/*
 * Merges the built-in new-data UI logic by merging its view-reference members before handing off
 * to the common built-in logic merger. Four members are handled, all with the list merger
 * registered for IPSAppUILogicRefView: two as lists through merge and two as single references
 * through mergeSingle. Each is gated by isEnableMergeChild for its member name, and a null list
 * merger skips that member silently, leaving the others to proceed.
 */
package net.norrano.model.util.merger.app.logic;

import com.fasterxml.jackson.databind.node.ObjectNode;

import net.norrano.model.app.logic.BuiltinPSAppUINewDataLogicImpl;
import net.norrano.model.app.logic.IPSAppUILogicRefView;
import net.norrano.model.util.merger.IPSModelListMerger;
import net.norrano.model.util.merger.IPSModelMergeContext;

/**
 * 系统预置逻辑：新建数据合并器
 *
 *
 */
public class BuiltinPSAppUINewDataLogicMerger extends BuiltinPSAppUILogicMergerBase {

    @Override
    protected boolean isEnableMergeChild(IPSModelMergeContext iPSModelMergeContext, String strFieldName){
        // A setting for BuiltinPSAppUINewDataLogicImpl wins; when the context has none (null), the
        // decision comes from the base logic merger for the same member name.
        Boolean ret = iPSModelMergeContext.isEnableMergeChild(BuiltinPSAppUINewDataLogicImpl.class, strFieldName);
        return ret != null ? ret : super.isEnableMergeChild(iPSModelMergeContext, strFieldName);
    }

    @Override
    protected void onMerge(IPSModelMergeContext iPSModelMergeContext, ObjectNode modelFileObject,
                           ObjectNode entityObject) throws Exception {
        if(isEnableMergeChild(iPSModelMergeContext,"getBatchAddPSAppViews")) {
            IPSModelListMerger iPSModelListMergerTemp = iPSModelMergeContext.getPSModelListMerger(IPSAppUILogicRefView.class, true);
            if (iPSModelListMergerTemp != null) {
                iPSModelListMergerTemp.merge(iPSModelMergeContext, modelFileObject, entityObject, "getBatchAddPSAppViews");
            }
        }

        if(isEnableMergeChild(iPSModelMergeContext,"getNewDataPSAppView")) {
            IPSModelListMerger iPSModelListMergerTemp = iPSModelMergeContext.getPSModelListMerger(IPSAppUILogicRefView.class, true);
            if (iPSModelListMergerTemp != null) {
                // This member is treated as one view reference, so mergeSingle is called instead
                // of merge; the plural member below goes through merge.
                iPSModelListMergerTemp.mergeSingle(iPSModelMergeContext, modelFileObject, entityObject, "getNewDataPSAppView");
            }
        }


        if(isEnableMergeChild(iPSModelMergeContext,"getNewDataPSAppViews")) {
            IPSModelListMerger iPSModelListMergerTemp = iPSModelMergeContext.getPSModelListMerger(IPSAppUILogicRefView.class, true);
            if (iPSModelListMergerTemp != null) {
                iPSModelListMergerTemp.merge(iPSModelMergeContext, modelFileObject, entityObject, "getNewDataPSAppViews");
            }
        }


        if(isEnableMergeChild(iPSModelMergeContext,"getWizardPSAppView")) {
            IPSModelListMerger iPSModelListMergerTemp = iPSModelMergeContext.getPSModelListMerger(IPSAppUILogicRefView.class, true);
            if (iPSModelListMergerTemp != null) {
                // Like the new-data view, the wizard view is merged as a single reference with the
                // same list merger type.
                iPSModelListMergerTemp.mergeSingle(iPSModelMergeContext, modelFileObject, entityObject, "getWizardPSAppView");
            }
        }




        super.onMerge(iPSModelMergeContext,modelFileObject,entityObject);
    }
}
