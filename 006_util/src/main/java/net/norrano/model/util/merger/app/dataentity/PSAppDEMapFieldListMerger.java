/*
 * Provides the per-type settings for merging lists of application entity map fields. Each setting
 * is looked up in the context under the map field interface and falls back to the base list merger
 * when absent. The element merger itself is the one registered for PSDEMapDetailImpl rather than
 * for a map field class.
 */
package net.norrano.model.util.merger.app.dataentity;

import com.fasterxml.jackson.databind.node.ObjectNode;

import net.norrano.model.app.dataentity.IPSAppDEMapField;
import net.norrano.model.dataentity.datamap.PSDEMapDetailImpl;
import net.norrano.model.util.merger.IPSModelMergeContext;
import net.norrano.model.util.merger.IPSModelMerger;
import net.norrano.model.util.merger.PSModelListMergerBase;

/**
 * 实体映射属性列表合并处理
 */
public class PSAppDEMapFieldListMerger extends PSModelListMergerBase {
	@Override
	protected String getTagField(IPSModelMergeContext iPSModelMergeContext) {
		// The context chooses the tag field for map field elements.
		return iPSModelMergeContext.getPSModelTagField(IPSAppDEMapField.class);
	}

	@Override
	protected boolean isAppendChildOnly(IPSModelMergeContext iPSModelMergeContext) {
		Boolean ret = iPSModelMergeContext.isAppendChildOnly(IPSAppDEMapField.class);
		return ret != null ? ret.booleanValue() : super.isAppendChildOnly(iPSModelMergeContext);
	}
	
	@Override
	protected boolean isEnableMergeChild(IPSModelMergeContext iPSModelMergeContext) {
		Boolean ret = iPSModelMergeContext.isEnableMergeChild(IPSAppDEMapField.class);
		// Boolean.FALSE from the context disables child merging here even if the base class would
		// enable it.
		return ret != null ? ret.booleanValue() : super.isEnableMergeChild(iPSModelMergeContext);
	}
	
	@Override
	protected boolean isEnableMergeSingle(IPSModelMergeContext iPSModelMergeContext) {
		Boolean ret = iPSModelMergeContext.isEnableMergeSingle(IPSAppDEMapField.class);
		return ret != null ? ret.booleanValue() : super.isEnableMergeSingle(iPSModelMergeContext);
	}
	
	@Override
	protected IPSModelMerger getPSModelMerger(IPSModelMergeContext iPSModelMergeContext, ObjectNode objectNode) throws Exception {
		// Settings are keyed by IPSAppDEMapField while elements are merged with the
		// PSDEMapDetailImpl merger, so changing one key does not change the other.
		return iPSModelMergeContext.getPSModelMerger(PSDEMapDetailImpl.class, false);
	}
}
