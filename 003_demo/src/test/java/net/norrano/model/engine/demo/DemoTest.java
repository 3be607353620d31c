/*
 * Runs against a live MariaDB at URL. Before all tests it copies model/PSSYSTEM.json with the
 * flows of testflows.json appended to the first data entity's flow list. It then runs a
 * SparkPSModelEngineHolder over that copy, with db2 scheme params pointing at the same database.
 * T_LAWFAQCOPY is emptied before each test, and tests compare the sorted LAWFAQIDs copied into it.
 * A stdout test and a child-process test run the demo's own main classes.
 */
package net.norrano.model.engine.demo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import net.norrano.dataflow.spark.CloudSparkPSModelEngineFactory;
import net.norrano.dataflow.spark.SparkPSModelEngineHolder;
import net.norrano.model.PSModelServiceImpl;

/**
 * Needs MariaDB with the demo schema: run 003_demo/db/setup.sh first.
 */
class DemoTest {

	/**
	 * Both the holder params and the JDBC checks here use this URL, so the flows write into the
	 * same database the assertions read.
	 */
	static final String URL = "jdbc:mysql://127.0.0.1:3306/zcyw?useSSL=false";

	static SparkPSModelEngineHolder holder;

	@TempDir
	static Path dir;

	/** The example model plus the flows of testflows.json on entity LAWFAQ. */
	@BeforeAll
	static void startHolder() throws Exception {
		ObjectMapper mapper = new ObjectMapper();
		// A relative path, resolved from the working directory, so the tests must run from the
		// module folder.
		ObjectNode system = (ObjectNode) mapper.readTree(Path.of("model", "PSSYSTEM.json").toFile());
		// The flows are added to the entity at index 0, which the model must list first for these
		// flows to apply to LAWFAQ.
		ArrayNode flows = (ArrayNode) system.get("getAllPSDataEntities").get(0).get("getAllPSDEDataFlows");
		flows.addAll((ArrayNode) mapper.readTree(DemoTest.class.getResource("/testflows.json")));
		// Written to the temporary folder, so the model file on disk is left untouched.
		mapper.writeValue(dir.resolve("PSSYSTEM.json").toFile(), system);
		PSModelServiceImpl service = new PSModelServiceImpl();
		service.setPSModelFolderPath(dir.toString(), false);
		// Maps each db2 scheme setting to its flattened parameter name, using the same URL and
		// account the JDBC checks use.
		Map<String, Object> params = new HashMap<>(Map.of("sysdbscheme.db2.serviceurl", URL, "sysdbscheme.db2.clientid", "demo", "sysdbscheme.db2.clientsecret", "demo"));
		holder = new SparkPSModelEngineHolder(new CloudSparkPSModelEngineFactory(), service, params);
	}

	@AfterAll
	static void stopHolder() {
		holder.getPSSystemEngine().shutdown();
	}

	@BeforeEach
	void clearTarget() throws Exception {
		try (Connection conn = DriverManager.getConnection(URL, "demo", "demo")) {
			// Emptied before each test, so any rows found were copied by that test alone.
			conn.createStatement().executeUpdate("DELETE FROM T_LAWFAQCOPY");
		}
	}

	static List<String> targetIds() throws Exception {
		List<String> ids = new ArrayList<>();
		// Sorted by id, so the list comparison does not depend on insert order.
		try (Connection conn = DriverManager.getConnection(URL, "demo", "demo"); ResultSet rs = conn.createStatement().executeQuery("SELECT LAWFAQID FROM T_LAWFAQCOPY ORDER BY LAWFAQID")) {
			while (rs.next()) {
				ids.add(rs.getString(1));
			}
		}
		return ids;
	}

	static Object[] taskArgs() {
		// One task argument: a map carrying a DATACONTEXT map and a SESSION map, some of whose
		// values contain single quotes.
		return new Object[] { Map.of("DATACONTEXT", Map.of("DFHM", "1dsd''34"), "SESSION", Map.of("ztlx", "ztlx2222'", "srfuserid", "aabb")) };
	}

	@Test
	void test2PrintsResult() {
		PrintStream out = System.out;
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		// Output of Test2.main is captured and checked as exactly "101", with no line break; the
		// original stream is restored in finally even if main throws.
		System.setOut(new PrintStream(buf));
		try {
			Test2.main(new String[0]);
		} finally {
			System.setOut(out);
		}
		assertEquals("101", buf.toString());
	}

	/** TestLS as started by the README: exit 0, and only rows 1 and 3 of T_LAWFAQ match its context values. */
	@Test
	void testLSCopiesMatchingRows() throws Exception {
		// Starts a separate JVM with the same classpath and the testls.* system properties;
		// inheritIO shows its output in the test log.
		Process process = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(), "-cp", System.getProperty("java.class.path"),
				"-Dtestls.modelfolder=model", "-Dtestls.serviceurl=" + URL, "-Dtestls.clientid=demo", "-Dtestls.clientsecret=demo", TestLS.class.getName()).inheritIO().start();
		assertEquals(0, process.waitFor());
		assertEquals(List.of("1", "3"), targetIds());
	}

	@Test
	void packageFlowRunsListedFlows() throws Exception {
		holder.getPSSystemEngine().executePSDEDataFlow("legaledu.lawfaq.testpkg", taskArgs());
		assertEquals(List.of("1", "3"), targetIds());
	}

	@Test
	void packageWithUnknownFlowIsRefused() throws Exception {
		Exception ex = assertThrows(Exception.class, () -> holder.getPSSystemEngine().executePSDEDataFlow("legaledu.lawfaq.badpkg", taskArgs()));
		assertTrue(ex.getMessage().contains("无法获取指定数据流[legaledu.lawfaq.nosuch]"), ex.getMessage());
		// The refused package must leave the target table empty, so none of its listed flows ran.
		assertEquals(List.of(), targetIds());
	}

	@Test
	void nodeWithTwoDataStreamsIsRefused() {
		Exception ex = assertThrows(Exception.class, () -> holder.getPSSystemEngine().executePSDEDataFlow("legaledu.lawfaq.twosrc", taskArgs()));
		// A flow whose node has two data sources is rejected with this message.
		assertTrue(ex.getMessage().contains("出现重复的数据源节点"), ex.getMessage());
	}
}
