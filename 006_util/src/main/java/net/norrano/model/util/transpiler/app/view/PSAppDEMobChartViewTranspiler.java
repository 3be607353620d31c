/*
 * Keeps one extra field for the mobile chart view: the pull-down refresh flag, stored in the
 * domain as "viewparam9" and in the JSON as "enablePullDownRefresh". All other mapping is
 * delegated to the parent chart view transpiler.
 */
package net.norrano.model.util.transpiler.app.view;

import com.fasterxml.jackson.databind.node.ObjectNode;

import net.norrano.model.IPSModelObject;
import net.norrano.model.app.view.PSAppDEMobChartViewImpl;
import net.norrano.model.util.transpiler.IPSModelTranspileContext;
import net.norrano.psmodel.core.util.IPSModel;

/**
 * 应用实体图表视图（移动端）转换器
 *
 */
public class PSAppDEMobChartViewTranspiler extends PSAppDEChartViewTranspiler {
	
	/**
	 * A non-mobile object returns after the parent call and never touches "viewparam9"; a mobile
	 * one sets that slot from isEnablePullDownRefresh, then the parent runs.
	 */
	@Override
	protected void onDecompile(IPSModelTranspileContext transpileContext, IPSModelObject modelObject, IPSModel domain, boolean fullMode) throws Exception {
		if (!(modelObject instanceof PSAppDEMobChartViewImpl)) {
			super.onDecompile(transpileContext, modelObject, domain, fullMode);
			return;
		}
		PSAppDEMobChartViewImpl realPSModelObject = (PSAppDEMobChartViewImpl) modelObject;	
		this.setDomainValue(transpileContext, domain, "viewparam9", realPSModelObject.isEnablePullDownRefresh(), realPSModelObject, "isEnablePullDownRefresh");
		super.onDecompile(transpileContext, modelObject, domain, fullMode);
	}

	/**
	 * No type check is done here, so "viewparam9" is always read as a boolean and written before
	 * the parent fills the node.
	 */
	@Override
	protected void onCompile(IPSModelTranspileContext transpileContext, IPSModel domain, ObjectNode objectNode)
			throws Exception {
		this.setModelValue(transpileContext, objectNode, "enablePullDownRefresh", domain, "viewparam9", boolean.class);
		super.onCompile(transpileContext, domain, objectNode);
	}
	
}
