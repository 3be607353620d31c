package net.norrano.model.util.transpiler.app.view;

import com.fasterxml.jackson.databind.node.ObjectNode;

import net.norrano.model.IPSModelObject;
import net.norrano.model.app.view.PSAppDEMobTreeViewImpl;
import net.norrano.model.util.transpiler.IPSModelTranspileContext;
import net.norrano.psmodel.core.util.IPSModel;

/**
 * 移动端树关系视图编译器对象
 *
 */
public class PSAppDEMobTreeViewTranspiler extends PSAppDETreeViewTranspiler {

	@Override
	protected void onDecompile(IPSModelTranspileContext iPSModelTranspileContext, IPSModelObject iPSModelObject, IPSModel iPSModel, boolean bFullModel) throws Exception {
		if(!(iPSModelObject instanceof PSAppDEMobTreeViewImpl)) {
			super.onDecompile(iPSModelTranspileContext, iPSModelObject, iPSModel, bFullModel);
			return;
		}
		PSAppDEMobTreeViewImpl realPSModelObject = (PSAppDEMobTreeViewImpl)iPSModelObject;
		this.setDomainValue(iPSModelTranspileContext, iPSModel, "viewparam9", realPSModelObject.isEnablePullDownRefresh(), realPSModelObject, "isEnablePullDownRefresh");
		super.onDecompile(iPSModelTranspileContext, iPSModelObject, iPSModel, bFullModel);
	}

	@Override
	protected void onCompile(IPSModelTranspileContext iPSModelTranspileContext, IPSModel iPSModel, ObjectNode objectNode) throws Exception {
		// The slot is read back with boolean type first, and then the parent handles the shared
		// view fields.
		this.setModelValue(iPSModelTranspileContext, objectNode, "enablePullDownRefresh", iPSModel, "viewparam9", boolean.class);
		super.onCompile(iPSModelTranspileContext, iPSModel, objectNode);
	}

}
