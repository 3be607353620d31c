/*
 * Checks the Querydsl SQL generator end to end. Each call loads the sqlsys models, builds a fresh
 * engine holder whose params set the BD scheme's database type, runs a data query with DATACONTEXT
 * and SESSION maps, and compares the SQL text or the error message.
 */
package net.norrano.model.engine.querydsl.database.sql;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.Test;

import com.fasterxml.jackson.databind.node.TextNode;

import net.norrano.model.PSModelServiceImpl;
import net.norrano.model.ba.IPSSysBDScheme;
import net.norrano.model.dataentity.ds.IPSDEDataQuery;
import net.norrano.model.engine.PSModelEngineFactoryBase;
import net.norrano.model.engine.PSModelEngineHolderBase;
import net.norrano.model.engine.ba.IPSSysBDSchemeEngine;
import net.norrano.model.engine.ba.PSSysBDSchemeEngineBase;
import net.norrano.model.engine.database.sql.ISQLGenEngine;
import net.norrano.model.engine.plugin.PSModelEngineAddinException;

/**
 * The SQL generator addin of a BD scheme, on the data queries of sqlsys/PSSYSTEM.json.
 */
public class QuerydslSQLGenEngineTest {

	/**
	 * Registers the test BD scheme engine and the Querydsl generator as ISQLGenEngine before the
	 * base class registers its own objects.
	 */
	public static class Factory extends PSModelEngineFactoryBase {
		@Override
		protected void prepareEngineObjects() {
			registerObjectIf(IPSSysBDSchemeEngine.class, null, BDSchemeEngine.class);
			registerObjectIf(ISQLGenEngine.class, "", QuerydslSQLGenEngine.class);
			super.prepareEngineObjects();
		}
	}

	/**
	 * Gives the test direct access to the scheme's SQL generator through getSQLGenEngine(false).
	 */
	public static class BDSchemeEngine extends PSSysBDSchemeEngineBase<IPSSysBDScheme> {
		ISQLGenEngine sqlGen() throws Exception {
			return getSQLGenEngine(false);
		}
	}

	private final PSModelServiceImpl service = new PSModelServiceImpl();

	private ISQLGenEngine sqlGen(String dbType) throws Exception {
		service.setPSModelFolderPath("/net/norrano/model/engine/querydsl/sqlsys", true);
		Map<String, Object> params = new HashMap<>();
		params.put("sysbdscheme.sales.db2.dbtype", dbType);
		// The empty braces make an anonymous subclass of the holder. A new holder per call keeps
		// each database type from affecting the other tests.
		PSModelEngineHolderBase holder = new PSModelEngineHolderBase(new Factory(), service, params) {
		};
		return ((BDSchemeEngine) holder.getPSModelEngine(model("bd1", IPSSysBDScheme.class), IPSSysBDSchemeEngine.class)).sqlGen();
	}

	private <T> T model(String id, Class<T> cls) {
		return service.getPSModelObject(null, TextNode.valueOf(id), cls);
	}

	private String generate(String dbType, String query) throws Exception {
		ISQLGenEngine sqlGen = sqlGen(dbType);
		Map<String, Object> params = new HashMap<>();
		// Both context values contain a single quote, so the assertions check quoting, e.g.
		// 'O''Brien' and 'u''1%'.
		params.put("DATACONTEXT", Map.of("DFHM", "O'Brien"));
		params.put("SESSION", Map.of("srfuserid", "u'1"));
		return sqlGen.generate(model(query, IPSDEDataQuery.class), params);
	}

	/**
	 * Expects identical text for MYSQL5 and POSTGRESQL. The root is aliased t1, and the two
	 * chained left joins are aliased t11 and t21.
	 */
	@Test
	void selectPerDialect() throws Exception {
		// REGIONNAME links to CUSTOMER.REGIONNAME, itself a link field: T_REGION is joined through T_CUSTOMER
		String expected = "select t1.ORDERID as ORDERID, t1.ORDERNAME as ORDERNAME, t1.AMOUNT as AMOUNT, t1.CUSTOMERID as CUSTOMERID, "
				+ "t11.CUSTOMERNAME as CUSTOMERNAME, t21.REGIONNAME as REGIONNAME, CONCAT(t1.ORDERNAME,'-',t11.CUSTOMERNAME) as FULLNAME\n"
				+ "from T_ORDER t1\nleft join T_CUSTOMER t11\non t1.CUSTOMERID = t11.CUSTOMERID\nleft join T_REGION t21\non t11.REGIONID = t21.REGIONID\n"
				+ "where t11.CUSTOMERNAME = 'O''Brien' and t1.AMOUNT >= 100";
		assertEquals(expected, generate("MYSQL5", "q.order"));
		assertEquals(expected, generate("POSTGRESQL", "q.order"));
	}

	@Test
	void linkThroughInheritRelation() throws Exception {
		assertEquals("select t1.CUSTOMERID as CUSTOMERID, t11.CUSTOMERNAME as CUSTOMERNAME\nfrom T_VIPCUSTOMER t1\n"
				+ "left join T_CUSTOMER t11\non t1.CUSTOMERID = t11.CUSTOMERID", generate("MYSQL5", "q.vip"));
	}

	/**
	 * The expected text shows a negated OR group and two exists subqueries, each starting with its
	 * foreign-key condition before the group's own predicate.
	 */
	@Test
	void existsGroups() throws Exception {
		assertEquals("select t1.CUSTOMERID as CUSTOMERID, t1.CUSTOMERNAME as CUSTOMERNAME\nfrom T_CUSTOMER t1\n"
				+ "where not (t1.CUSTOMERNAME is null or t1.CUSTOMERNAME in ('a', 'b')) and exists (select 1\nfrom T_ORDER t11\n"
				+ "where t1.CUSTOMERID = t11.CUSTOMERID and t11.ORDERNAME like 'u''1%') and not exists (select 1\nfrom T_ORDER t21\n"
				+ "where t1.CUSTOMERID = t21.CUSTOMERID and t21.AMOUNT < 0)", generate("MYSQL5", "q.customer"));
	}

	/**
	 * An unknown field name surfaces as PSModelEngineAddinException, and its message still carries
	 * the field name.
	 */
	@Test
	void unknownField() {
		Exception ex = assertThrows(PSModelEngineAddinException.class, () -> generate("MYSQL5", "q.bad"));
		assertTrue(ex.getMessage().contains("无法获取指定属性[NOSUCH]"), ex.getMessage());
	}

	/**
	 * An unknown database type is rejected with the type named in the message.
	 */
	@Test
	void unsupportedDBType() {
		Exception ex = assertThrows(PSModelEngineAddinException.class, () -> generate("MONGODB", "q.order"));
		assertTrue(ex.getMessage().contains("未支持的数据库类型[MONGODB]"), ex.getMessage());
	}
}
