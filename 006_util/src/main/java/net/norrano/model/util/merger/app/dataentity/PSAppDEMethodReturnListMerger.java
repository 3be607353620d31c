/*
 * Configures PSModelListMergerBase for lists of IPSAppDEMethodReturn models. The tag field and the
 * three merge flags are read from the context under the IPSAppDEMethodReturn interface. Whenever
 * the context gives null for a flag, the base class default applies. Items are merged with the
 * merger the context returns for PSAppDEMethodReturnImpl. PSAppDEMethodMerger requests a list
 * merger for this type and calls it through mergeSingle.
 */
package net.norrano.model.util.merger.app.dataentity;

import com.fasterxml.jackson.databind.node.ObjectNode;

import net.norrano.model.app.dataentity.IPSAppDEMethodReturn;
import net.norrano.model.app.dataentity.PSAppDEMethodReturnImpl;
import net.norrano.model.util.merger.IPSModelMergeContext;
import net.norrano.model.util.merger.IPSModelMerger;
import net.norrano.model.util.merger.PSModelListMergerBase;

/**
 * 实体接口处理返回列表
 *
 */
public class PSAppDEMethodReturnListMerger extends PSModelListMergerBase {

	@Override
	protected String getTagField(IPSModelMergeContext psModelMergeContext) {
		// The tag field name comes from the context rather than being fixed here, so changing it
		// needs only a context setting.
		return psModelMergeContext.getPSModelTagField(IPSAppDEMethodReturn.class);
	}

	@Override
	protected boolean isAppendChildOnly(IPSModelMergeContext psModelMergeContext) {
		// A null answer means the context has nothing configured for IPSAppDEMethodReturn, and the
		// inherited default is returned; a non-null value always wins, whether true or false.
		Boolean bEnable = psModelMergeContext.isAppendChildOnly(IPSAppDEMethodReturn.class);
		if (bEnable != null) {
			return bEnable.booleanValue();
		}
		return super.isAppendChildOnly(psModelMergeContext);
	}

	@Override
	protected boolean isEnableMergeChild(IPSModelMergeContext psModelMergeContext) {
		Boolean bEnable = psModelMergeContext.isEnableMergeChild(IPSAppDEMethodReturn.class);
		if (bEnable != null) {
			return bEnable.booleanValue();
		}
		return super.isEnableMergeChild(psModelMergeContext);
	}

	@Override
	protected boolean isEnableMergeSingle(IPSModelMergeContext psModelMergeContext) {
		Boolean bEnable = psModelMergeContext.isEnableMergeSingle(IPSAppDEMethodReturn.class);
		if (bEnable != null) {
			return bEnable.booleanValue();
		}
		return super.isEnableMergeSingle(psModelMergeContext);
	}

	@Override
	protected IPSModelMerger getPSModelMerger(IPSModelMergeContext psModelMergeContext, ObjectNode modelNode) throws Exception {
		// The node being merged is not consulted, so the same merger type is used regardless of
		// the node's contents.
		return psModelMergeContext.getPSModelMerger(PSAppDEMethodReturnImpl.class, false);
	}
}
