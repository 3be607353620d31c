package net.norrano.model.util.transpiler.app.view;

import com.fasterxml.jackson.databind.node.ObjectNode;

import net.norrano.model.IPSModelObject;
import net.norrano.model.app.view.PSAppDEMobTabExplorerViewImpl;
import net.norrano.model.util.transpiler.IPSModelTranspileContext;
import net.norrano.psmodel.core.util.IPSModel;

/**
 * 移动端分页导航视图编译器对象
 *
 */
public class PSAppDEMobTabExplorerViewTranspiler extends PSAppDETabExplorerViewTranspiler {

	@Override
	protected void onDecompile(IPSModelTranspileContext iPSModelTranspileContext, IPSModelObject iPSModelObject, IPSModel iPSModel, boolean bFullModel) throws Exception {
		// The cast below needs this type check, so any other object goes straight to the parent,
		// which leaves "viewparam9" unset.
		if(!(iPSModelObject instanceof PSAppDEMobTabExplorerViewImpl)) {
			super.onDecompile(iPSModelTranspileContext, iPSModelObject, iPSModel, bFullModel);
			return;
		}
		PSAppDEMobTabExplorerViewImpl realPSModelObject = (PSAppDEMobTabExplorerViewImpl)iPSModelObject;
		this.setDomainValue(iPSModelTranspileContext, iPSModel, "viewparam9", realPSModelObject.isEnablePullDownRefresh(), realPSModelObject, "isEnablePullDownRefresh");
		super.onDecompile(iPSModelTranspileContext, iPSModelObject, iPSModel, bFullModel);
	}

	@Override
	protected void onCompile(IPSModelTranspileContext iPSModelTranspileContext, IPSModel iPSModel, ObjectNode objectNode) throws Exception {
		// This reads "viewparam9" as a boolean field of the node, and then the parent compile runs
		// for the remaining fields.
		this.setModelValue(iPSModelTranspileContext, objectNode, "enablePullDownRefresh", iPSModel, "viewparam9", boolean.class);
		super.onCompile(iPSModelTranspileContext, iPSModel, objectNode);
	}

}
