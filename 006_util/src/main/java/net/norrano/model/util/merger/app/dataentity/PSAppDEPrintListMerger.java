/*
 * Configures PSModelListMergerBase for lists of IPSAppDEPrint models. The tag field and the
 * append-only, child-merge and single-merge flags are looked up in the context under
 * IPSAppDEPrint, and each flag falls back to the base class when the context returns null. Item
 * merging is delegated to the context's merger for PSDEPrintImpl. That is an entity-level
 * implementation class, so the settings key and the merger key differ.
 */
package net.norrano.model.util.merger.app.dataentity;

import com.fasterxml.jackson.databind.node.ObjectNode;

import net.norrano.model.app.dataentity.IPSAppDEPrint;
import net.norrano.model.dataentity.print.PSDEPrintImpl;
import net.norrano.model.util.merger.IPSModelMergeContext;
import net.norrano.model.util.merger.IPSModelMerger;
import net.norrano.model.util.merger.PSModelListMergerBase;

/**
 * 打印样式列表处理逻辑
 *
 */
public class PSAppDEPrintListMerger extends PSModelListMergerBase {

	@Override
	protected String getTagField(IPSModelMergeContext psModelMergeContext) {
		// The lookup uses the application-level interface, so a tag field registered only under
		// the entity-level print type would not be found here.
		return psModelMergeContext.getPSModelTagField(IPSAppDEPrint.class);
	}

	@Override
	protected boolean isAppendChildOnly(IPSModelMergeContext psModelMergeContext) {
		// A non-null context value overrides the inherited default in both directions.
		Boolean bEnable = psModelMergeContext.isAppendChildOnly(IPSAppDEPrint.class);
		if (bEnable != null) {
			return bEnable.booleanValue();
		}
		return super.isAppendChildOnly(psModelMergeContext);
	}

	@Override
	protected boolean isEnableMergeChild(IPSModelMergeContext psModelMergeContext) {
		Boolean bEnable = psModelMergeContext.isEnableMergeChild(IPSAppDEPrint.class);
		if (bEnable != null) {
			return bEnable.booleanValue();
		}
		return super.isEnableMergeChild(psModelMergeContext);
	}

	@Override
	protected boolean isEnableMergeSingle(IPSModelMergeContext psModelMergeContext) {
		Boolean bEnable = psModelMergeContext.isEnableMergeSingle(IPSAppDEPrint.class);
		if (bEnable != null) {
			return bEnable.booleanValue();
		}
		return super.isEnableMergeSingle(psModelMergeContext);
	}

	@Override
	protected IPSModelMerger getPSModelMerger(IPSModelMergeContext psModelMergeContext, ObjectNode modelNode) throws Exception {
		// The modelNode parameter is unused, and the merger is chosen purely by class.
		return psModelMergeContext.getPSModelMerger(PSDEPrintImpl.class, false);
	}

}
