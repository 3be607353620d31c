/*
 * Adds the mobile data view explorer's pull-down refresh flag to the parent transpiler's work. In
 * one direction the flag goes from the model object into the domain slot "viewparam9"; in the
 * other, that slot becomes the JSON property "enablePullDownRefresh". All remaining fields are
 * mapped by the parent.
 */
package net.norrano.model.util.transpiler.app.view;

import com.fasterxml.jackson.databind.node.ObjectNode;

import net.norrano.model.IPSModelObject;
import net.norrano.model.app.view.PSAppDEMobDataViewExplorerViewImpl;
import net.norrano.model.util.transpiler.IPSModelTranspileContext;
import net.norrano.psmodel.core.util.IPSModel;

/**
 * 应用实体数据视图导航视图（移动端）转换器
 *
 */
public class PSAppDEMobDataViewExplorerViewTranspiler extends PSAppDEDataViewExplorerViewTranspiler {
	
	/**
	 * A non-mobile object is delegated whole to the parent and returns at once, so no "viewparam9"
	 * is set. Otherwise the flag is stored, then the parent runs.
	 */
	@Override
	protected void onDecompile(IPSModelTranspileContext transpileContext, IPSModelObject modelObject, IPSModel domain,
			boolean fullMode) throws Exception {
		if (!(modelObject instanceof PSAppDEMobDataViewExplorerViewImpl)) {
			super.onDecompile(transpileContext, modelObject, domain, fullMode);
			return;
		}
		PSAppDEMobDataViewExplorerViewImpl realPSModelObject = (PSAppDEMobDataViewExplorerViewImpl) modelObject;	
		this.setDomainValue(transpileContext, domain, "viewparam9", realPSModelObject.isEnablePullDownRefresh(), realPSModelObject, "isEnablePullDownRefresh");
		super.onDecompile(transpileContext, modelObject, domain, fullMode);
	}

	/**
	 * For every domain, reads "viewparam9" as a boolean into "enablePullDownRefresh", then passes
	 * the node to the parent.
	 */
	@Override
	protected void onCompile(IPSModelTranspileContext transpileContext, IPSModel domain, ObjectNode objectNode)
			throws Exception {
		this.setModelValue(transpileContext, objectNode, "enablePullDownRefresh", domain, "viewparam9", boolean.class);
		super.onCompile(transpileContext, domain, objectNode);
	}
	
}
