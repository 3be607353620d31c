package net.norrano.model.util.transpiler.dataentity.der;

import com.fasterxml.jackson.databind.node.ObjectNode;

import net.norrano.model.IPSModelObject;
import net.norrano.model.dataentity.der.PSDERInheritImpl;
import net.norrano.model.util.transpiler.IPSModelTranspileContext;
import net.norrano.psmodel.core.util.IPSModel;

public class PSDERInheritTranspiler extends PSDERIndexTranspiler {

    @Override
    protected void onDecompile(IPSModelTranspileContext context, IPSModelObject modelObject, IPSModel domain,
                               boolean fullMode) throws Exception {

        // Any other object type skips the inherit-mode field and gets only the parent's handling.
        if (!(modelObject instanceof PSDERInheritImpl)) {
            super.onDecompile(context, modelObject, domain, fullMode);
            return;
        }

        PSDERInheritImpl realObject = (PSDERInheritImpl) modelObject;
        setDomainValue(context, domain, "inheritmode", realObject.getInheritMode(), realObject, "getInheritMode");
        super.onDecompile(context, modelObject, domain, fullMode);
    }

    @Override
    protected void onCompile(IPSModelTranspileContext context, IPSModel domain, ObjectNode objectNode)
            throws Exception {
        setModelValue(context, objectNode, "inheritMode", domain, "inheritmode", int.class);
        super.onCompile(context, domain, objectNode);
    }
}
