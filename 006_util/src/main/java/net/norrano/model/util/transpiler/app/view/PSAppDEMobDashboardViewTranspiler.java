/*
 * Handles the mobile dashboard view's pull-down refresh flag, linking the domain slot "viewparam9"
 * with the JSON property "enablePullDownRefresh", and delegates all other dashboard fields to the
 * parent transpiler. Changing one key in only one method would lose the flag between the two
 * directions.
 */
package net.norrano.model.util.transpiler.app.view;

import com.fasterxml.jackson.databind.node.ObjectNode;

import net.norrano.model.IPSModelObject;
import net.norrano.model.app.view.PSAppDEMobDashboardViewImpl;
import net.norrano.model.util.transpiler.IPSModelTranspileContext;
import net.norrano.psmodel.core.util.IPSModel;

/**
 * 应用实体仪表盘视图（移动端）转换器
 *
 */
public class PSAppDEMobDashboardViewTranspiler extends PSAppDEDashboardViewTranspiler {
	
	/**
	 * The cast is reached only for the mobile dashboard implementation; any other object goes
	 * straight to the parent and returns. For a mobile object, its flag is saved before the parent
	 * runs.
	 */
	@Override
	protected void onDecompile(IPSModelTranspileContext transpileContext, IPSModelObject modelObject, IPSModel domain,
			boolean fullMode) throws Exception {
		if (!(modelObject instanceof PSAppDEMobDashboardViewImpl)) {
			super.onDecompile(transpileContext, modelObject, domain, fullMode);
			return;
		}
		PSAppDEMobDashboardViewImpl realPSModelObject = (PSAppDEMobDashboardViewImpl) modelObject;	
		this.setDomainValue(transpileContext, domain, "viewparam9", realPSModelObject.isEnablePullDownRefresh(), realPSModelObject, "isEnablePullDownRefresh");
		super.onDecompile(transpileContext, modelObject, domain, fullMode);
	}

	/**
	 * Writes the boolean from "viewparam9" into the node without checking the view type, then lets
	 * the parent add its fields.
	 */
	@Override
	protected void onCompile(IPSModelTranspileContext transpileContext, IPSModel domain, ObjectNode objectNode)
			throws Exception {
		this.setModelValue(transpileContext, objectNode, "enablePullDownRefresh", domain, "viewparam9", boolean.class);
		super.onCompile(transpileContext, domain, objectNode);
	}

}
