/*
 * Adapts PSModelListMergerBase to lists of system SF plugins, taking its settings from the merge
 * context under IPSSysSFPlugin. Each of the three switches returns the context's Boolean when it
 * is present and the base default when it is null. The tag field has no such fallback. Elements
 * are merged by the merger the context supplies for PSSysSFPluginImpl.
 */
package net.norrano.model.util.merger.res;

import com.fasterxml.jackson.databind.node.ObjectNode;

import net.norrano.model.res.IPSSysSFPlugin;
import net.norrano.model.res.PSSysSFPluginImpl;
import net.norrano.model.util.merger.IPSModelMergeContext;
import net.norrano.model.util.merger.IPSModelMerger;
import net.norrano.model.util.merger.PSModelListMergerBase;

/**
 * 系统SF插件列表模型归并器
 *
 */
public class PSSysSFPluginListMerger extends PSModelListMergerBase {

	/**
	 * The tag field is returned exactly as the context reports it.
	 */
	@Override
	protected String getTagField(IPSModelMergeContext iPSModelMergeContext) {
		return iPSModelMergeContext.getPSModelTagField(IPSSysSFPlugin.class);
	}

	/**
	 * A non-null context value overrides the base default for whether plugin children are only
	 * appended.
	 */
	@Override
	protected boolean isAppendChildOnly(IPSModelMergeContext iPSModelMergeContext) {
		Boolean bEnable = iPSModelMergeContext.isAppendChildOnly(IPSSysSFPlugin.class);
		return bEnable != null ? bEnable : super.isAppendChildOnly(iPSModelMergeContext);
	}

	@Override
	protected boolean isEnableMergeChild(IPSModelMergeContext iPSModelMergeContext) {
		Boolean bEnable = iPSModelMergeContext.isEnableMergeChild(IPSSysSFPlugin.class);
		return bEnable != null ? bEnable : super.isEnableMergeChild(iPSModelMergeContext);
	}

	@Override
	protected boolean isEnableMergeSingle(IPSModelMergeContext iPSModelMergeContext) {
		Boolean bEnable = iPSModelMergeContext.isEnableMergeSingle(IPSSysSFPlugin.class);
		return bEnable != null ? bEnable : super.isEnableMergeSingle(iPSModelMergeContext);
	}

	/**
	 * The merger choice ignores objectNode, so every plugin entry is merged the same way.
	 */
	@Override
	protected IPSModelMerger getPSModelMerger(IPSModelMergeContext iPSModelMergeContext, ObjectNode objectNode)
			throws Exception {
		return iPSModelMergeContext.getPSModelMerger(PSSysSFPluginImpl.class, false);
	}
}
