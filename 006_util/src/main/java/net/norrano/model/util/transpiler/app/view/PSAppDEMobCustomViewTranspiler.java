/*
 * Extends the custom view transpiler with the mobile pull-down refresh flag. The flag goes from
 * the model object into the domain slot "viewparam9", and later from that slot into the JSON
 * property "enablePullDownRefresh"; every other field is the parent's job.
 */
package net.norrano.model.util.transpiler.app.view;

import com.fasterxml.jackson.databind.node.ObjectNode;

import net.norrano.model.IPSModelObject;
import net.norrano.model.app.view.PSAppDEMobCustomViewImpl;
import net.norrano.model.util.transpiler.IPSModelTranspileContext;
import net.norrano.psmodel.core.util.IPSModel;

/**
 * 应用实体自定义视图（移动端）转换器
 *
 */
public class PSAppDEMobCustomViewTranspiler extends PSAppDECustomViewTranspiler {
	
	/**
	 * Objects other than the mobile custom view are handed to the parent untouched, with an early
	 * return so the parent is not called twice. A mobile object stores its flag first.
	 */
	@Override
	protected void onDecompile(IPSModelTranspileContext transpileContext, IPSModelObject modelObject, IPSModel domain,
			boolean fullMode) throws Exception {
		if (!(modelObject instanceof PSAppDEMobCustomViewImpl)) {
			super.onDecompile(transpileContext, modelObject, domain, fullMode);
			return;
		}
		PSAppDEMobCustomViewImpl realPSModelObject = (PSAppDEMobCustomViewImpl) modelObject;	
		this.setDomainValue(transpileContext, domain, "viewparam9", realPSModelObject.isEnablePullDownRefresh(), realPSModelObject, "isEnablePullDownRefresh");
		super.onDecompile(transpileContext, modelObject, domain, fullMode);
	}

	/**
	 * Copies "viewparam9", read as a boolean, into "enablePullDownRefresh" for every domain, then
	 * calls the parent.
	 */
	@Override
	protected void onCompile(IPSModelTranspileContext transpileContext, IPSModel domain, ObjectNode objectNode)
			throws Exception {
		this.setModelValue(transpileContext, objectNode, "enablePullDownRefresh", domain, "viewparam9", boolean.class);
		super.onCompile(transpileContext, domain, objectNode);
	}

}
