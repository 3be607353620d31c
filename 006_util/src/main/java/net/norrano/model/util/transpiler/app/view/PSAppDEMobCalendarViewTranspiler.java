/*
 * Adds the pull-down refresh flag of the mobile calendar view on top of the parent calendar view
 * transpiler: one method copies it from the model object into the domain slot "viewparam9", and
 * the other copies it back out as "enablePullDownRefresh".
 */
package net.norrano.model.util.transpiler.app.view;

import com.fasterxml.jackson.databind.node.ObjectNode;

import net.norrano.model.IPSModelObject;
import net.norrano.model.app.view.PSAppDEMobCalendarViewImpl;
import net.norrano.model.util.transpiler.IPSModelTranspileContext;
import net.norrano.psmodel.core.util.IPSModel;

/**
 * 应用实体行事历视图（移动端）转换器
 *
 */
public class PSAppDEMobCalendarViewTranspiler extends PSAppDECalendarViewTranspiler {
	
	/**
	 * Only a mobile calendar view object writes the flag; any other object is handed whole to the
	 * parent, and the early return keeps the parent from running twice.
	 */
	@Override
	protected void onDecompile(IPSModelTranspileContext transpileContext, IPSModelObject modelObject, IPSModel domain,
			boolean fullMode) throws Exception {
		if (!(modelObject instanceof PSAppDEMobCalendarViewImpl)) {
			super.onDecompile(transpileContext, modelObject, domain, fullMode);
			return;
		}
		PSAppDEMobCalendarViewImpl realPSModelObject = (PSAppDEMobCalendarViewImpl) modelObject;	
		this.setDomainValue(transpileContext, domain, "viewparam9", realPSModelObject.isEnablePullDownRefresh(), realPSModelObject, "isEnablePullDownRefresh");
		super.onDecompile(transpileContext, modelObject, domain, fullMode);
	}

	/**
	 * Unlike the method above, this one has no type test, so the boolean in "viewparam9" is always
	 * written to the node before the parent adds its properties.
	 */
	@Override
	protected void onCompile(IPSModelTranspileContext transpileContext, IPSModel domain, ObjectNode objectNode)
			throws Exception {
		this.setModelValue(transpileContext, objectNode, "enablePullDownRefresh", domain, "viewparam9", boolean.class);
		super.onCompile(transpileContext, domain, objectNode);
	}

}
