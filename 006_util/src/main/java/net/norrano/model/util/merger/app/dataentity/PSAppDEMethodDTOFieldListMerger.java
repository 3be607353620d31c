/*
 * Provides the per-type settings for merging lists of method data-object fields on application
 * entities. Each hook consults the merge context under the data-object field interface and uses
 * the base list merger's answer when the context returns null. Element merging is delegated to the
 * context's merger for PSAppDEMethodDTOFieldImpl.
 */
package net.norrano.model.util.merger.app.dataentity;

import com.fasterxml.jackson.databind.node.ObjectNode;

import net.norrano.model.app.dataentity.IPSAppDEMethodDTOField;
import net.norrano.model.app.dataentity.PSAppDEMethodDTOFieldImpl;
import net.norrano.model.util.merger.IPSModelMergeContext;
import net.norrano.model.util.merger.IPSModelMerger;
import net.norrano.model.util.merger.PSModelListMergerBase;

/**
 * 实体方法数据对象属性列表合并处理
 */
public class PSAppDEMethodDTOFieldListMerger extends PSModelListMergerBase {
	@Override
	protected String getTagField(IPSModelMergeContext iPSModelMergeContext) {
		// The tag field for data-object field elements is chosen by the context.
		return iPSModelMergeContext.getPSModelTagField(IPSAppDEMethodDTOField.class);
	}

	@Override
	protected boolean isAppendChildOnly(IPSModelMergeContext iPSModelMergeContext) {
		Boolean ret = iPSModelMergeContext.isAppendChildOnly(IPSAppDEMethodDTOField.class);
		return ret != null ? ret.booleanValue() : super.isAppendChildOnly(iPSModelMergeContext);
	}
	
	@Override
	protected boolean isEnableMergeChild(IPSModelMergeContext iPSModelMergeContext) {
		Boolean ret = iPSModelMergeContext.isEnableMergeChild(IPSAppDEMethodDTOField.class);
		// A context value of Boolean.TRUE or Boolean.FALSE wins, and null leaves the base class
		// default in force.
		return ret != null ? ret.booleanValue() : super.isEnableMergeChild(iPSModelMergeContext);
	}
	
	@Override
	protected boolean isEnableMergeSingle(IPSModelMergeContext iPSModelMergeContext) {
		Boolean ret = iPSModelMergeContext.isEnableMergeSingle(IPSAppDEMethodDTOField.class);
		return ret != null ? ret.booleanValue() : super.isEnableMergeSingle(iPSModelMergeContext);
	}
	
	@Override
	protected IPSModelMerger getPSModelMerger(IPSModelMergeContext iPSModelMergeContext, ObjectNode objectNode) throws Exception {
		// Because objectNode is not read, all data-object field elements go through one merger
		// instance from the context.
		return iPSModelMergeContext.getPSModelMerger(PSAppDEMethodDTOFieldImpl.class, false);
	}
}
