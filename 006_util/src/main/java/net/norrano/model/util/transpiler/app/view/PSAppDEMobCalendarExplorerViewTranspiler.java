/*
 * Moves the mobile calendar explorer view's pull-down refresh flag between the model object, the
 * domain slot "viewparam9" and the JSON property "enablePullDownRefresh", and leaves every other
 * field to the parent transpiler; both methods must use the same pair of keys.
 */
package net.norrano.model.util.transpiler.app.view;

import com.fasterxml.jackson.databind.node.ObjectNode;

import net.norrano.model.IPSModelObject;
import net.norrano.model.app.view.PSAppDEMobCalendarExplorerViewImpl;
import net.norrano.model.util.transpiler.IPSModelTranspileContext;
import net.norrano.psmodel.core.util.IPSModel;

/**
 * 应用实体行事历导航视图（移动端）转换器
 *
 */
public class PSAppDEMobCalendarExplorerViewTranspiler extends PSAppDECalendarExplorerViewTranspiler {
	
	/**
	 * An object that is not the mobile implementation goes straight to the parent and no flag is
	 * written; otherwise the flag is stored in "viewparam9" before the parent runs.
	 */
	@Override
	protected void onDecompile(IPSModelTranspileContext transpileContext, IPSModelObject modelObject, IPSModel domain,
			boolean fullMode) throws Exception {
		if (!(modelObject instanceof PSAppDEMobCalendarExplorerViewImpl)) {
			super.onDecompile(transpileContext, modelObject, domain, fullMode);
			return;
		}
		PSAppDEMobCalendarExplorerViewImpl realPSModelObject = (PSAppDEMobCalendarExplorerViewImpl) modelObject;	
		this.setDomainValue(transpileContext, domain, "viewparam9", realPSModelObject.isEnablePullDownRefresh(), realPSModelObject, "isEnablePullDownRefresh");
		super.onDecompile(transpileContext, modelObject, domain, fullMode);
	}

	/**
	 * Runs for every domain, with no type check: "viewparam9" is read as a boolean and copied to
	 * the node, then the parent fills in its own fields.
	 */
	@Override
	protected void onCompile(IPSModelTranspileContext transpileContext, IPSModel domain, ObjectNode objectNode)
			throws Exception {
		this.setModelValue(transpileContext, objectNode, "enablePullDownRefresh", domain, "viewparam9", boolean.class);
		super.onCompile(transpileContext, domain, objectNode);
	}

}
