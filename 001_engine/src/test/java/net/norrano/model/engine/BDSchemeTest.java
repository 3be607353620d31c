/*
 * Checks that a big-data scheme engine, built from flat settings keyed by the scheme path, reports
 * its database type, name and object-name case, and that it creates and caches its SQL generator.
 * Each case builds a fresh holder, so settings never carry over from one case to the next.
 */
package net.norrano.model.engine;

import static org.junit.jupiter.api.Assertions.*;

import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.Test;

import net.norrano.model.PSModelEnums;
import net.norrano.model.ba.IPSSysBDScheme;
import net.norrano.model.engine.TestEngines.TestBDSchemeEngine;
import net.norrano.model.engine.TestEngines.TestHolder;
import net.norrano.model.engine.TestEngines.TestSQLGenEngine;
import net.norrano.model.engine.ba.IPSSysBDSchemeEngine;

/**
 * Big-data scheme settings through a subclass of PSSysBDSchemeEngineBase.
 */
public class BDSchemeTest {

	private static final String BD = "sysbdscheme.legal.db3.";

	private TestBDSchemeEngine scheme(Map<String, Object> params) throws Exception {
		TestHolder holder = TestHolder.of(params);
		try {
			// The system engine is shut down in finally, before the engine is returned, so every
			// assertion runs against an engine whose system has already stopped.
			return (TestBDSchemeEngine) holder.getPSModelEngine(holder.model("bd1", IPSSysBDScheme.class), IPSSysBDSchemeEngine.class);
		} finally {
			holder.getPSSystemEngine().shutdown();
		}
	}

	@Test
	void settings() throws Exception {
		Map<String, Object> params = new HashMap<>();
		params.put(BD + "dbtype", "MYSQL5");
		params.put(BD + "bdtype", "MONGODB");
		params.put(BD + "dbobjnamecase", "LCASE");
		TestBDSchemeEngine scheme = scheme(params);
		assertEquals("MYSQL5", scheme.getDBType());
		// No dbname is set, and the test expects "db3", the last segment of the key prefix.
		assertEquals("db3", scheme.getDBName());
		assertEquals("LCASE", scheme.getDBObjNameCase());
		// With LCASE, "MyTab" is expected to become "mytab".
		assertEquals("mytab", scheme.realName("MyTab"));
		TestSQLGenEngine sqlGen = (TestSQLGenEngine) scheme.sqlGen();
		assertEquals("MYSQL5", sqlGen.getAddinData());
		assertSame(scheme, sqlGen.getPSModelEngine());
		assertSame(sqlGen, scheme.sqlGen());

		params = new HashMap<>();
		params.put(BD + "bdtype", "MONGODB");
		params.put(BD + "dbname", "other");
		scheme = scheme(params);
		// With dbtype absent, the type is expected to follow bdtype. With no case setting the mode
		// is UCASE, so "MyTab" becomes "MYTAB".
		assertEquals("MONGODB", scheme.getDBType());
		assertEquals("other", scheme.getDBName());
		assertEquals(PSModelEnums.DBObjNameCaseMode.UCASE, scheme.getDBObjNameCaseMode());
		assertEquals("MYTAB", scheme.realName("MyTab"));
	}
}
