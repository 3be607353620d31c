/*
 * With no tag field, string items pair by equality, and object items never pair, so merge appends
 * them. mergeSingle on two objects reaches the throwing item merger.
 */
package net.norrano.model.util.merger;

import com.fasterxml.jackson.databind.node.ObjectNode;

/**
 * 字符串列表合并器,源列表中目标列表没有的值附加到目标列表
 *
 */
public class PSStringListMerger extends PSModelListMergerBase {

	@Override
	protected String getTagField(IPSModelMergeContext iPSModelMergeContext) {
		return null;
	}

	@Override
	protected IPSModelMerger getPSModelMerger(IPSModelMergeContext iPSModelMergeContext, ObjectNode target) throws Exception {
		throw new Exception("字符串列表项不支持合并器");
	}
}
