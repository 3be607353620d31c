/*
 * Supplies the list-level merge settings for database value function elements. The tag field and
 * the append, child and single switches are read from the merge context under IPSSysDBValueFunc.
 * Elements go to the context's merger for PSSysDBValueFuncImpl.
 */
package net.norrano.model.util.merger.database;

import com.fasterxml.jackson.databind.node.ObjectNode;

import net.norrano.model.database.IPSSysDBValueFunc;
import net.norrano.model.database.PSSysDBValueFuncImpl;
import net.norrano.model.util.merger.IPSModelMergeContext;
import net.norrano.model.util.merger.IPSModelMerger;
import net.norrano.model.util.merger.PSModelListMergerBase;

/**
 * 实体 数据库值函数合并类
 */
public class PSSysDBValueFuncListMerger extends PSModelListMergerBase{

	@Override
	protected String getTagField(IPSModelMergeContext iPSModelMergeContext) {
		// Passed through from the context unchanged; the base class is not asked.
		return iPSModelMergeContext.getPSModelTagField(IPSSysDBValueFunc.class);
	}

	@Override
	protected boolean isAppendChildOnly(IPSModelMergeContext iPSModelMergeContext) {
		Boolean ret = iPSModelMergeContext.isAppendChildOnly(IPSSysDBValueFunc.class);
		// A non-null context value overrides the base default; null leaves the base class to
		// decide.
		return ret!=null ? ret.booleanValue() : super.isAppendChildOnly(iPSModelMergeContext);
	}

	@Override
	protected boolean isEnableMergeChild(IPSModelMergeContext iPSModelMergeContext) {
		Boolean ret = iPSModelMergeContext.isEnableMergeChild(IPSSysDBValueFunc.class);
		return ret!=null ? ret.booleanValue() : super.isEnableMergeChild(iPSModelMergeContext);
	}

	@Override
	protected boolean isEnableMergeSingle(IPSModelMergeContext iPSModelMergeContext) {
		Boolean ret = iPSModelMergeContext.isEnableMergeSingle(IPSSysDBValueFunc.class);
		// The same override rule, applied to the single-merge setting.
		return ret!=null ? ret.booleanValue() : super.isEnableMergeSingle(iPSModelMergeContext);
	}

	@Override
	protected IPSModelMerger getPSModelMerger(IPSModelMergeContext iPSModelMergeContext, ObjectNode objectNode)
			throws Exception {
		// The merger is chosen by the implementation class only; the element node does not affect
		// the choice.
		return iPSModelMergeContext.getPSModelMerger(PSSysDBValueFuncImpl.class,false);
	}
}
