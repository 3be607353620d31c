/*
 * Merges one UI-logic view reference by merging eight child lists in a fixed order and then the
 * base model merger's members. The lists are view logics, view navigation contexts, view
 * navigation params, view params, view references, controls, navigate contexts and navigate
 * params. Each list merger is taken from the context by its element interface, and the list is
 * merged only when isEnableMergeChild allows its member name; a missing list merger skips that
 * list without error. The per-member switch is read for PSAppUILogicRefViewImpl and falls back to
 * the base rule on null.
 */
package net.norrano.model.util.merger.app.logic;

import com.fasterxml.jackson.databind.node.ObjectNode;

import net.norrano.model.app.logic.PSAppUILogicRefViewImpl;
import net.norrano.model.app.view.IPSAppViewLogic;
import net.norrano.model.app.view.IPSAppViewNavContext;
import net.norrano.model.app.view.IPSAppViewNavParam;
import net.norrano.model.app.view.IPSAppViewParam;
import net.norrano.model.app.view.IPSAppViewRef;
import net.norrano.model.control.IPSControl;
import net.norrano.model.control.IPSNavigateContext;
import net.norrano.model.control.IPSNavigateParam;
import net.norrano.model.util.merger.IPSModelListMerger;
import net.norrano.model.util.merger.IPSModelMergeContext;
import net.norrano.model.util.merger.PSModelMergerBase;

/**
 * 应用界面逻辑视图引用合并器
 *
 *
 */
public class PSAppUILogicRefViewMerger extends PSModelMergerBase {

    @Override
    protected boolean isEnableMergeChild(IPSModelMergeContext iPSModelMergeContext, String strFieldName){
        // Example: if the context returns null for "getPSControls", the answer comes from the base
        // merger's rule for that name; if it returns false, the controls list is skipped.
        Boolean ret = iPSModelMergeContext.isEnableMergeChild(PSAppUILogicRefViewImpl.class, strFieldName);
        return ret != null ? ret : super.isEnableMergeChild(iPSModelMergeContext, strFieldName);
    }

    @Override
    protected void onMerge(IPSModelMergeContext iPSModelMergeContext, ObjectNode modelFileObject,
                           ObjectNode entityObject) throws Exception {
        // The string passed here is the same one handed to merge below, so the switch and the
        // merged member always match for this list.
        if(isEnableMergeChild(iPSModelMergeContext,"getPSAppViewLogics")) {
            IPSModelListMerger iPSModelListMergerTemp = iPSModelMergeContext.getPSModelListMerger(IPSAppViewLogic.class, true);
            if (iPSModelListMergerTemp != null) {
                iPSModelListMergerTemp.merge(iPSModelMergeContext, modelFileObject, entityObject, "getPSAppViewLogics");
            }
        }

        if(isEnableMergeChild(iPSModelMergeContext,"getPSAppViewNavContexts")) {
            // Each block looks up a list merger by its own element interface and keeps it in its
            // own variable, so one missing merger skips only its own list.
            IPSModelListMerger iPSModelListMergerTemp = iPSModelMergeContext.getPSModelListMerger(IPSAppViewNavContext.class, true);
            if (iPSModelListMergerTemp != null) {
                iPSModelListMergerTemp.merge(iPSModelMergeContext, modelFileObject, entityObject, "getPSAppViewNavContexts");
            }
        }

        if(isEnableMergeChild(iPSModelMergeContext,"getPSAppViewNavParams")) {
            IPSModelListMerger iPSModelListMergerTemp = iPSModelMergeContext.getPSModelListMerger(IPSAppViewNavParam.class, true);
            if (iPSModelListMergerTemp != null) {
                iPSModelListMergerTemp.merge(iPSModelMergeContext, modelFileObject, entityObject, "getPSAppViewNavParams");
            }
        }

        if(isEnableMergeChild(iPSModelMergeContext,"getPSAppViewParams")) {
            IPSModelListMerger iPSModelListMergerTemp = iPSModelMergeContext.getPSModelListMerger(IPSAppViewParam.class, true);
            if (iPSModelListMergerTemp != null) {
                iPSModelListMergerTemp.merge(iPSModelMergeContext, modelFileObject, entityObject, "getPSAppViewParams");
            }
        }

        if(isEnableMergeChild(iPSModelMergeContext,"getPSAppViewRefs")) {
            IPSModelListMerger iPSModelListMergerTemp = iPSModelMergeContext.getPSModelListMerger(IPSAppViewRef.class, true);
            if (iPSModelListMergerTemp != null) {
                iPSModelListMergerTemp.merge(iPSModelMergeContext, modelFileObject, entityObject, "getPSAppViewRefs");
            }
        }

        // Controls are merged through the IPSControl list merger with the same gating as the
        // view-related lists.
        if(isEnableMergeChild(iPSModelMergeContext,"getPSControls")) {
            IPSModelListMerger iPSModelListMergerTemp = iPSModelMergeContext.getPSModelListMerger(IPSControl.class, true);
            if (iPSModelListMergerTemp != null) {
                iPSModelListMergerTemp.merge(iPSModelMergeContext, modelFileObject, entityObject, "getPSControls");
            }
        }

        // Navigate contexts and params use the control-level interfaces, the same ones
        // PSAppFuncMerger merges for its navigation members.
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




        // The base merge runs last, after all eight lists, regardless of which lists were enabled
        // or merged.
        super.onMerge(iPSModelMergeContext,modelFileObject,entityObject);
    }
}
