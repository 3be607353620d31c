/*
 * Holds the parameters and engines shared by one system. Parameters live in an insertion-ordered
 * map copied from the constructor argument; they are read as strings or ints and filled in only
 * where a key is missing. Engines are built by the factory, initialised and cached per model
 * object under the holder's monitor, so repeated requests for one model object return the same
 * engine. Addins are built and initialised fresh on every call. The system engine is created on
 * first request and registered before its init, so lookups made during init find it. It is started
 * next, and only then copied to the volatile field that is read without the lock.
 */
package net.norrano.model.engine;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import net.norrano.model.IPSModelObject;
import net.norrano.model.IPSSystem;
import net.norrano.model.IPSSystemService;
import net.norrano.model.engine.plugin.IPSModelEngineAddin;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 模型引擎持有者基础对象,保存参数,经工厂建立并缓存引擎,建立系统引擎
 *
 */
public abstract class PSModelEngineHolderBase implements IPSModelEngineHolder {

	private static final Log log = LogFactory.getLog(PSModelEngineHolderBase.class);

	private IPSModelEngineFactory iPSModelEngineFactory = null;
	private IPSSystemService iPSSystemService = null;
	private Map<String, Object> paramMap = new LinkedHashMap<String, Object>();
	/**
	 * A HashMap keyed by model objects, so it relies on their equals and hashCode. It is guarded
	 * by the holder's own monitor.
	 */
	private Map<IPSModelObject, IPSModelEngine<?>> psModelEngineMap = new HashMap<IPSModelObject, IPSModelEngine<?>>();
	/**
	 * Set before init, under the lock, so it can hold an engine that has not started yet while
	 * init runs on the creating thread.
	 */
	private IPSSystemEngine<?> iPSSystemEngine = null;
	/**
	 * Written only after start succeeds. Being volatile, it lets lock-free readers see the fully
	 * started engine.
	 */
	private volatile IPSSystemEngine<?> startedPSSystemEngine = null;
	private IPSSystemLogger iPSSystemLogger = new PSSystemLogger();

	/**
	 * 构建引擎持有者对象
	 * @param iPSModelEngineFactory 引擎工厂
	 * @param iPSSystemService 系统模型服务
	 * @param params 参数,如 "subsysserviceapi.<模块>.<代码名称>.serviceurl"
	 */
	public PSModelEngineHolderBase(IPSModelEngineFactory iPSModelEngineFactory, IPSSystemService iPSSystemService, Map<String, Object> params) {
		this.iPSModelEngineFactory = iPSModelEngineFactory;
		this.iPSSystemService = iPSSystemService;
		if (params != null) {
			// putAll copies the entries, so later changes to the caller's map are not seen here.
			this.paramMap.putAll(params);
		}
	}

	protected IPSModelEngineFactory getPSModelEngineFactory() {
		return this.iPSModelEngineFactory;
	}

	@Override
	public IPSSystemService getPSSystemService() {
		return this.iPSSystemService;
	}

	@Override
	public String getParam(String strKey, String strDefault) {
		Object objValue = null;
		synchronized (this.paramMap) {
			objValue = this.paramMap.get(strKey);
		}
		if (objValue == null) {
			return strDefault;
		}
		// A value of any type is returned through toString.
		return objValue.toString();
	}

	@Override
	public int getParam(String strKey, int nDefault) {
		Object objValue = null;
		synchronized (this.paramMap) {
			objValue = this.paramMap.get(strKey);
		}
		if (objValue == null) {
			return nDefault;
		}
		if (objValue instanceof Number) {
			// Numbers are truncated by intValue; for example, 2.9 gives 2.
			return ((Number) objValue).intValue();
		}
		// Text is trimmed and parsed, so " 30 " gives 30. Text that is not numeric throws
		// NumberFormatException instead of returning the default.
		return Integer.parseInt(objValue.toString().trim());
	}

	@Override
	public void setParamsIf(String strPrefix, Map<String, ?> params) {
		if (params == null) {
			return;
		}
		for (Map.Entry<String, ?> entry : params.entrySet()) {
			// Prefix "sysutil.cloudclient" with key "timeout" gives "sysutil.cloudclient.timeout".
			// A null prefix leaves keys unchanged, but an empty non-null prefix produces a leading
			// dot.
			String strKey = (strPrefix == null) ? entry.getKey() : String.format("%1$s.%2$s", strPrefix, entry.getKey());
			synchronized (this.paramMap) {
				// An existing value, including one passed to the constructor, is kept. The lock is
				// taken per entry, so the batch is not applied atomically.
				if (!this.paramMap.containsKey(strKey)) {
					this.paramMap.put(strKey, entry.getValue());
				}
			}
		}
	}

	@Override
	public <T> T getPSModelEngine(IPSModelObject iPSModelObject, Class<T> cls) throws Exception {
		// One lock for engines and the system engine, so engines an engine creates while it is
		// initialised (on the same thread) are served, and other threads wait.
		synchronized (this) {
			IPSModelEngine<?> iPSModelEngine = this.psModelEngineMap.get(iPSModelObject);
			if (iPSModelEngine == null) {
				// The engine is cached only after init returns; if init throws, nothing is stored
				// and the next call builds a new engine.
				iPSModelEngine = (IPSModelEngine<?>) this.getPSModelEngineFactory().createPSModelEngine(iPSModelObject, cls);
				((IPSModelEngine) iPSModelEngine).init(this, iPSModelObject.getId(), iPSModelObject);
				this.psModelEngineMap.put(iPSModelObject, iPSModelEngine);
			}
			// A cached engine can be requested later with a different type. A mismatch throws
			// rather than building a second engine for the same model object.
			if (!cls.isInstance(iPSModelEngine)) {
				throw new Exception(String.format("模型[%1$s]的引擎[%2$s]不是[%3$s]", iPSModelObject.getName(), iPSModelEngine.getClass().getName(), cls.getName()));
			}
			return cls.cast(iPSModelEngine);
		}
	}

	@Override
	public <T> T getPSModelEngineAddin(IPSModelEngine<?> iPSModelEngine, Object data, Class<T> cls) throws Exception {
		// The factory picks the class from the data, for example a database type string. The
		// result must implement IPSModelEngineAddin, or the cast below throws ClassCastException.
		T addin = this.getPSModelEngineFactory().createPSModelEngineAddin(iPSModelEngine, data, cls);
		((IPSModelEngineAddin) addin).init(iPSModelEngine, data);
		return addin;
	}

	@Override
	public IPSSystemEngine<?> getPSSystemEngine() {
		// Only a started engine is handed out without the lock; other threads wait for the start.
		IPSSystemEngine<?> iPSSystemEngine = this.startedPSSystemEngine;
		if (iPSSystemEngine != null) {
			return iPSSystemEngine;
		}
		synchronized (this) {
			// Once set, even while init is still running on this thread, the field is returned as
			// it is instead of being created again.
			if (this.iPSSystemEngine == null) {
				try {
					IPSSystem iPSSystem = this.getPSSystemService().getPSSystem();
					// The system engine is also stored in the engine map, so getPSModelEngine for
					// the system model returns this same instance.
					iPSSystemEngine = this.getPSModelEngineFactory().createPSModelEngine(iPSSystem, IPSSystemEngine.class);
					// Published before init: engines created during system init call back here
					// (e.g. to schedule timers).
					this.iPSSystemEngine = iPSSystemEngine;
					this.psModelEngineMap.put(iPSSystem, iPSSystemEngine);
					((IPSSystemEngine) iPSSystemEngine).init(this, iPSSystem.getId(), iPSSystem);
					iPSSystemEngine.start();
					this.startedPSSystemEngine = iPSSystemEngine;
				} catch (Throwable ex) {
					log.error(String.format("建立系统引擎发生异常，%1$s", ex.getMessage()), ex);
					// The failed engine is dropped and its pools stopped; the next call starts over.
					this.iPSSystemEngine = null;
					// values().remove drops the map entry whose value equals the failed engine, so
					// a later getPSModelEngine for the system model does not return it.
					this.psModelEngineMap.values().remove(iPSSystemEngine);
					if (iPSSystemEngine != null) {
						// The engine is null when the factory call itself failed, and in that case
						// there is nothing to shut down.
						iPSSystemEngine.shutdown();
					}
					throw new PSModelEngineException(iPSSystemEngine, String.format("建立系统引擎发生异常，%1$s", ex.getMessage()), ex);
				}
			}
			// On a reentrant call from the initialising thread, this returns the engine that has
			// not started yet.
			return this.iPSSystemEngine;
		}
	}

	@Override
	public IPSSystemLogger getPSSystemLogger() {
		return this.iPSSystemLogger;
	}
}
