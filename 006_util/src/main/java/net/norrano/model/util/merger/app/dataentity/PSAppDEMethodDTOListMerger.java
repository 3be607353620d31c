/*
 * Provides the per-type settings for merging lists of method data objects on application entities.
 * The tag field and the merge flags are looked up in the context under the data-object interface,
 * and the inherited defaults apply when the context has none. Each element is merged by the merger
 * the context returns for PSAppDEMethodDTOImpl.
 */
package net.norrano.model.util.merger.app.dataentity;

import com.fasterxml.jackson.databind.node.ObjectNode;

import net.norrano.model.app.dataentity.IPSAppDEMethodDTO;
import net.norrano.model.app.dataentity.PSAppDEMethodDTOImpl;
import net.norrano.model.util.merger.IPSModelMergeContext;
import net.norrano.model.util.merger.IPSModelMerger;
import net.norrano.model.util.merger.PSModelListMergerBase;

/**
 * 实体方法数据对象列表合并处理
 */
public class PSAppDEMethodDTOListMerger extends PSModelListMergerBase {
	@Override
	protected String getTagField(IPSModelMergeContext iPSModelMergeContext) {
		// Which field tags data-object elements is decided by the merge context.
		return iPSModelMergeContext.getPSModelTagField(IPSAppDEMethodDTO.class);
	}

	@Override
	protected boolean isAppendChildOnly(IPSModelMergeContext iPSModelMergeContext) {
		Boolean ret = iPSModelMergeContext.isAppendChildOnly(IPSAppDEMethodDTO.class);
		// Falls back to the base class only when the context returns null for this type.
		return ret != null ? ret.booleanValue() : super.isAppendChildOnly(iPSModelMergeContext);
	}
	
	@Override
	protected boolean isEnableMergeChild(IPSModelMergeContext iPSModelMergeContext) {
		Boolean ret = iPSModelMergeContext.isEnableMergeChild(IPSAppDEMethodDTO.class);
		return ret != null ? ret.booleanValue() : super.isEnableMergeChild(iPSModelMergeContext);
	}
	
	@Override
	protected boolean isEnableMergeSingle(IPSModelMergeContext iPSModelMergeContext) {
		Boolean ret = iPSModelMergeContext.isEnableMergeSingle(IPSAppDEMethodDTO.class);
		return ret != null ? ret.booleanValue() : super.isEnableMergeSingle(iPSModelMergeContext);
	}
	
	@Override
	protected IPSModelMerger getPSModelMerger(IPSModelMergeContext iPSModelMergeContext, ObjectNode objectNode) throws Exception {
		// The element node plays no part in choosing the merger, so every data-object element
		// shares it.
		return iPSModelMergeContext.getPSModelMerger(PSAppDEMethodDTOImpl.class, false);
	}
}
