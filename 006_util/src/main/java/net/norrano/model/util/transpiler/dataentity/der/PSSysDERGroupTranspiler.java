package net.norrano.model.util.transpiler.dataentity.der;

import com.fasterxml.jackson.databind.node.ObjectNode;

import net.norrano.model.IPSModelObject;
import net.norrano.model.dataentity.der.PSSysDERGroupImpl;
import net.norrano.model.util.transpiler.IPSModelTranspileContext;
import net.norrano.model.util.transpiler.PSModelTranspilerBase;
import net.norrano.psmodel.core.util.IPSModel;

public class PSSysDERGroupTranspiler extends PSModelTranspilerBase {

	@Override
	protected void onDecompile(IPSModelTranspileContext context, IPSModelObject modelObject, IPSModel domain,
			boolean fullMode) throws Exception {

		// Other object types get no group-tag handling, only the base behaviour.
		if (!(modelObject instanceof PSSysDERGroupImpl)) {
			super.onDecompile(context, modelObject, domain, fullMode);
			return;
		}

		PSSysDERGroupImpl realObject = (PSSysDERGroupImpl) modelObject;
		// The getter name is passed along with the value, presumably so the helper can call it on
		// the object.
		setDomainValue(context, domain, "grouptag", realObject.getGroupTag(), realObject, "getGroupTag");
		setDomainValue(context, domain, "grouptag2", realObject.getGroupTag2(), realObject, "getGroupTag2");
		super.onDecompile(context, modelObject, domain, fullMode);
	}

	@Override
	protected void onCompile(IPSModelTranspileContext context, IPSModel domain, ObjectNode objectNode)
			throws Exception {
		setModelValue(context, objectNode, "groupTag", domain, "grouptag", String.class);
		setModelValue(context, objectNode, "groupTag2", domain, "grouptag2", String.class);
		super.onCompile(context, domain, objectNode);
	}
}
