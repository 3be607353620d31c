/*
 * Checks the model transpilers by round trip. An object built from JSON is written into a
 * PSModelImpl domain model under lowercase keys and then compiled back into a fresh ObjectNode,
 * which must equal the source node. Further checks cover objects of another type, text values in
 * the domain model, and a value that cannot be converted.
 */
package net.norrano.model.util.transpiler;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;

import net.norrano.model.PSModelObjectImpl;
import net.norrano.model.app.view.PSAppDEMobPickupViewImpl;
import net.norrano.model.dataentity.der.PSDERInheritImpl;
import net.norrano.model.dataentity.der.PSSysDERGroupImpl;
import net.norrano.model.util.transpiler.app.view.PSAppDEMobPickupViewTranspiler;
import net.norrano.model.util.transpiler.dataentity.der.PSDERInheritTranspiler;
import net.norrano.model.util.transpiler.dataentity.der.PSSysDERGroupTranspiler;
import net.norrano.psmodel.core.util.IPSModel;
import net.norrano.psmodel.core.util.PSModelImpl;

class PSModelTranspilerTest {

	private static final ObjectMapper MAPPER = new ObjectMapper();
	/**
	 * This context has no members; PSModelTranspilerBase as shown never reads the context.
	 */
	private static final IPSModelTranspileContext CTX = new IPSModelTranspileContext() {
	};

	private static <T extends PSModelObjectImpl> T model(T obj, String strJson) throws Exception {
		// The model service and the parent are null, so only plain values can be read. getValue
		// would dereference the null service for a child-object getter.
		obj.init(null, null, (ObjectNode) MAPPER.readTree(strJson.replace('\'', '"')));
		return obj;
	}

	/**
	 * The final equality requires the transpiler to write back exactly the keys it read, with the
	 * same JSON types, and no others.
	 */
	private static void assertRoundTrip(PSModelTranspilerBase transpiler, PSModelObjectImpl obj, String strKey, Object value) throws Exception {
		IPSModel domain = new PSModelImpl();
		transpiler.decompile(CTX, obj, domain, true);
		assertEquals(value, domain.get(strKey));
		ObjectNode objectNode = MAPPER.createObjectNode();
		transpiler.compile(CTX, domain, objectNode);
		assertEquals(obj.getObjectNode(), objectNode);
	}

	@Test
	void decompilesAndCompilesBack() throws Exception {
		// The boolean enablePullDownRefresh is expected under the domain key viewparam9.
		assertRoundTrip(new PSAppDEMobPickupViewTranspiler(), model(new PSAppDEMobPickupViewImpl(), "{'enablePullDownRefresh':true}"), "viewparam9", true);
		assertRoundTrip(new PSSysDERGroupTranspiler(), model(new PSSysDERGroupImpl(), "{'groupTag':'g1'}"), "grouptag", "g1");
		// The domain value must be the Integer 2, because assertEquals compares it as an Object.
		assertRoundTrip(new PSDERInheritTranspiler(), model(new PSDERInheritImpl(), "{'inheritMode':2}"), "inheritmode", 2);
	}

	@Test
	void foreignObjectsAndDomainTextValues() throws Exception {
		IPSModel domain = new PSModelImpl();
		// The pickup-view transpiler is handed a relation-group object, and the test expects it to
		// put no viewparam9 into the domain model.
		new PSAppDEMobPickupViewTranspiler().decompile(CTX, model(new PSSysDERGroupImpl(), "{'groupTag':'g1'}"), domain, true);
		assertNull(domain.get("viewparam9"));

		// Text values are used on purpose: convertValue maps "1" to true, and it trims " 3 "
		// before Integer.parseInt, giving 3.
		domain.set("viewparam9", "1");
		domain.set("inheritmode", " 3 ");
		ObjectNode objectNode = MAPPER.createObjectNode();
		new PSAppDEMobPickupViewTranspiler().compile(CTX, domain, objectNode);
		// Both transpilers write into the same node, so their keys end up side by side.
		new PSDERInheritTranspiler().compile(CTX, domain, objectNode);
		assertEquals(MAPPER.readTree("{\"enablePullDownRefresh\":true,\"inheritMode\":3}"), objectNode);

		domain.set("inheritmode", "x");
		// parseInt fails on "x" with a NumberFormatException, which setModelValue wraps in a
		// checked Exception naming the key and the value.
		assertThrows(Exception.class, () -> new PSDERInheritTranspiler().compile(CTX, domain, MAPPER.createObjectNode()));
	}
}
