/*
 * Configures PSModelListMergerBase for lists of IPSAppDEUIActionGroup models. Each override reads
 * its value from the merge context under IPSAppDEUIActionGroup and, for the three flags, returns
 * the base class default when that value is null. Item merging is delegated to the context's
 * merger for PSDEUIActionGroupImpl, an entity-level class. A context configured only for the
 * implementation class would therefore not change the list settings here.
 */
package net.norrano.model.util.merger.app.dataentity;

import com.fasterxml.jackson.databind.node.ObjectNode;

import net.norrano.model.app.dataentity.IPSAppDEUIActionGroup;
import net.norrano.model.dataentity.uiaction.PSDEUIActionGroupImpl;
import net.norrano.model.util.merger.IPSModelMergeContext;
import net.norrano.model.util.merger.IPSModelMerger;
import net.norrano.model.util.merger.PSModelListMergerBase;

/**
 * 应用实体界面行为组合列表合并器
 *
 */
public class PSAppDEUIActionGroupListMerger extends PSModelListMergerBase {

	@Override
	protected String getTagField(IPSModelMergeContext psModelMergeContext) {
		// The tag field comes from the context for this interface, with no default supplied in
		// this class.
		return psModelMergeContext.getPSModelTagField(IPSAppDEUIActionGroup.class);
	}

	@Override
	protected boolean isAppendChildOnly(IPSModelMergeContext psModelMergeContext) {
		// Only a null result defers to the inherited behaviour; a configured false disables
		// append-only mode even if the base would enable it.
		Boolean bEnable = psModelMergeContext.isAppendChildOnly(IPSAppDEUIActionGroup.class);
		if (bEnable != null) {
			return bEnable.booleanValue();
		}
		return super.isAppendChildOnly(psModelMergeContext);
	}

	@Override
	protected boolean isEnableMergeChild(IPSModelMergeContext psModelMergeContext) {
		Boolean bEnable = psModelMergeContext.isEnableMergeChild(IPSAppDEUIActionGroup.class);
		if (bEnable != null) {
			return bEnable.booleanValue();
		}
		return super.isEnableMergeChild(psModelMergeContext);
	}

	@Override
	protected boolean isEnableMergeSingle(IPSModelMergeContext psModelMergeContext) {
		Boolean bEnable = psModelMergeContext.isEnableMergeSingle(IPSAppDEUIActionGroup.class);
		if (bEnable != null) {
			return bEnable.booleanValue();
		}
		return super.isEnableMergeSingle(psModelMergeContext);
	}

	@Override
	protected IPSModelMerger getPSModelMerger(IPSModelMergeContext psModelMergeContext, ObjectNode modelNode) throws Exception {
		// The merger is chosen by class alone, and modelNode plays no part in the choice.
		return psModelMergeContext.getPSModelMerger(PSDEUIActionGroupImpl.class, false);
	}
}
