/*
 * Test engine classes and a holder that wires them over the model folder at MODEL_FOLDER.
 * TestFactory binds engine interfaces to the test subclasses, with the SQL generator bound only
 * under the key "MYSQL5". TestHolder gives each holder its own model service and hands it, with a
 * new TestFactory, to the base holder. Each engine exposes what happened to it through public
 * fields that a test reads afterwards. The system and sys util engines cast their holder to
 * TestHolder, so they can only run under one.
 */
package net.norrano.model.engine;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import com.fasterxml.jackson.databind.node.TextNode;

import net.norrano.model.IPSSystem;
import net.norrano.model.PSModelServiceImpl;
import net.norrano.model.ba.IPSSysBDScheme;
import net.norrano.model.dataentity.ds.IPSDEDataQuery;
import net.norrano.model.engine.ba.IPSSysBDSchemeEngine;
import net.norrano.model.engine.ba.PSSysBDSchemeEngineBase;
import net.norrano.model.engine.database.sql.ISQLGenEngine;
import net.norrano.model.engine.plugin.PSModelEngineAddinBase;
import net.norrano.model.engine.sysutil.IPSSysUtilEngine;
import net.norrano.model.engine.sysutil.PSSysUtilEngine;

/**
 * The engine classes a caller writes: a factory, a holder, a system engine, a system util engine,
 * a big-data scheme engine and a SQL generator addin, over the test model folder.
 */
public class TestEngines {

	public static final String MODEL_FOLDER = "/net/norrano/model/engine/testsys";

	/**
	 * Its registrations are made before the base factory's own preparation runs, so these test
	 * classes are the ones registered for the four interfaces.
	 */
	public static class TestFactory extends PSModelEngineFactoryBase {
		@Override
		protected void prepareEngineObjects() {
			registerObjectIf(IPSSystemEngine.class, null, TestSystemEngine.class);
			registerObjectIf(IPSSysUtilEngine.class, null, TestSysUtilEngine.class);
			registerObjectIf(IPSSysBDSchemeEngine.class, null, TestBDSchemeEngine.class);
			// Only this binding carries a key; a lookup under any other database type will not
			// reach TestSQLGenEngine through this registration.
			registerObjectIf(ISQLGenEngine.class, "MYSQL5", TestSQLGenEngine.class);
			super.prepareEngineObjects();
		}
	}

	public static class TestHolder extends PSModelEngineHolderBase {
		/**
		 * Sys util engines append their code names here as they initialise, and a test reads the
		 * list later. The copy-on-write list means those reads never see a list that is half
		 * updated.
		 */
		public final List<String> created = new CopyOnWriteArrayList<>();
		/**
		 * Hook that TestSystemEngine runs during start. A null value means nothing is run, and it
		 * must be set before the system engine starts to have any effect.
		 */
		public Runnable onStart = null;
		private final PSModelServiceImpl service;

		/**
		 * Private, so holders come only from of(), which prepares the model service first.
		 */
		private TestHolder(PSModelServiceImpl service, Map<String, Object> params) {
			super(new TestFactory(), service, params);
			this.service = service;
		}

		/**
		 * Each call builds a fresh model service, so two holders never share loaded model objects.
		 */
		public static TestHolder of(Map<String, Object> params) throws Exception {
			PSModelServiceImpl service = new PSModelServiceImpl();
			service.setPSModelFolderPath(MODEL_FOLDER, true);
			return new TestHolder(service, params);
		}

		/**
		 * Loads a model object by its id through the same service the holder uses, with no parent
		 * object.
		 */
		public <T> T model(String id, Class<T> cls) {
			return service.getPSModelObject(null, TextNode.valueOf(id), cls);
		}
	}

	public static class TestSystemEngine extends PSSystemEngineBase<IPSSystem> {
		public int starts = 0;
		/**
		 * Volatile because the flag may be written on an engine thread and read on the test
		 * thread.
		 */
		public volatile boolean afterStart = false;

		@Override
		protected void onStart() throws Exception {
			starts++;
			// The hook runs before the base start logic, so it sees the engine before that logic
			// has run. A holder that is not a TestHolder causes a ClassCastException here.
			Runnable onStart = ((TestHolder) getPSModelEngineHolder()).onStart;
			if (onStart != null) {
				onStart.run();
			}
			super.onStart();
		}

		@Override
		protected void onAfterStart() throws Exception {
			// The base after-start logic runs first, so a true flag means it finished. If it
			// throws, the flag stays false.
			super.onAfterStart();
			afterStart = true;
		}
	}

	public static class TestSysUtilEngine extends PSSysUtilEngine {
		public int installs = 0;
		public int uninstalls = 0;

		@Override
		protected void onInit() throws Exception {
			// The base init runs first, and only then is the code name recorded, so a failed init
			// leaves no entry in created.
			super.onInit();
			((TestHolder) getPSModelEngineHolder()).created.add(getPSModelObject().getCodeName());
		}

		@Override
		protected void onInstall() throws Exception {
			installs++;
		}

		@Override
		protected void onUninstall() throws Throwable {
			uninstalls++;
		}

		@Override
		protected Object onExecuteAction(String action, Object[] args) throws Throwable {
			// For "echo" this returns args[0], so a null or empty args array fails here. Every
			// other action goes to the base engine.
			return "echo".equals(action) ? args[0] : super.onExecuteAction(action, args);
		}
	}

	/**
	 * Makes two protected helpers of the base scheme engine callable from tests.
	 */
	public static class TestBDSchemeEngine extends PSSysBDSchemeEngineBase<IPSSysBDScheme> {
		public ISQLGenEngine sqlGen() throws Exception {
			return getSQLGenEngine(false);
		}

		public String realName(String name) {
			return getRealDBObjName(name);
		}
	}

	/**
	 * The generator returns null for every query and ignores its parameters.
	 */
	public static class TestSQLGenEngine extends PSModelEngineAddinBase<IPSModelEngine<?>, Object> implements ISQLGenEngine {
		@Override
		public String generate(IPSDEDataQuery iPSDEDataQuery, Map<String, Object> params) {
			return null;
		}
	}
}
