/*
 * Maps the mobile chart explorer view's pull-down refresh flag in both directions: the model
 * object's value goes into the domain slot "viewparam9", and that slot comes back as the JSON
 * property "enablePullDownRefresh". The parent chart explorer transpiler handles everything else.
 */
package net.norrano.model.util.transpiler.app.view;

import com.fasterxml.jackson.databind.node.ObjectNode;

import net.norrano.model.IPSModelObject;
import net.norrano.model.app.view.PSAppDEMobChartExplorerViewImpl;
import net.norrano.model.util.transpiler.IPSModelTranspileContext;
import net.norrano.psmodel.core.util.IPSModel;

/**
 * 应用实体图表导航视图（移动端）转换器
 *
 */
public class PSAppDEMobChartExplorerViewTranspiler extends PSAppDEChartExplorerViewTranspiler {

	/**
	 * The instanceof test guards the cast, and any other object is passed unchanged to the parent.
	 * For a mobile object, its true or false value lands in "viewparam9" first.
	 */
	@Override
	protected void onDecompile(IPSModelTranspileContext transpileContext, IPSModelObject modelObject, IPSModel domain, boolean fullMode) throws Exception {
		if (!(modelObject instanceof PSAppDEMobChartExplorerViewImpl)) {
			super.onDecompile(transpileContext, modelObject, domain, fullMode);
			return;
		}
		PSAppDEMobChartExplorerViewImpl realPSModelObject = (PSAppDEMobChartExplorerViewImpl) modelObject;	
		this.setDomainValue(transpileContext, domain, "viewparam9", realPSModelObject.isEnablePullDownRefresh(), realPSModelObject, "isEnablePullDownRefresh");
		super.onDecompile(transpileContext, modelObject, domain, fullMode);
	}

	/**
	 * Reads "viewparam9" as a boolean into "enablePullDownRefresh" for any domain, then delegates
	 * the rest of the node to the parent.
	 */
	@Override
	protected void onCompile(IPSModelTranspileContext transpileContext, IPSModel domain, ObjectNode objectNode)
			throws Exception {
		this.setModelValue(transpileContext, objectNode, "enablePullDownRefresh", domain, "viewparam9", boolean.class);
		super.onCompile(transpileContext, domain, objectNode);
	}
	
}
