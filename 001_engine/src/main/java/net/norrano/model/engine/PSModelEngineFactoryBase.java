/*
 * Maps an interface type plus a case-insensitive key to an implementation class, and builds
 * instances through that class's no-argument constructor, without initialising them. Engine keys
 * come from the model object (the service type, or the util type and tag); addin keys come from
 * string addin data. Registration keeps the first class given for each type and key. The built-in
 * defaults are registered lazily on the first lookup, after anything registered earlier. One lock
 * on the map guards both registration and lookup.
 */
package net.norrano.model.engine;

import java.util.HashMap;
import java.util.Map;

import net.norrano.model.IPSModelObject;
import net.norrano.model.engine.service.IPSSubSysServiceAPIEngine;
import net.norrano.model.engine.service.PSSubSysServiceAPIEngine;
import net.norrano.model.engine.service.client.IWebClient;
import net.norrano.model.engine.service.client.WebClient;
import net.norrano.model.engine.sysutil.IPSSysUtilEngine;
import net.norrano.model.engine.sysutil.PSSysUtilEngine;
import net.norrano.model.res.IPSSysUtil;
import net.norrano.model.service.IPSSubSysServiceAPI;

import org.springframework.util.StringUtils;

/**
 * 模型引擎工厂基础对象
 * <p>
 * 按 类型+键 注册实现类,键为空或 "" 时为该类型的默认实现,查找时先按键再取默认实现。键不区分大小写。
 * 引擎的键取自模型:外部服务接口为服务类型,系统功能组件为 "功能类型:功能标记"(无标记时为功能类型),其它为默认;
 * 插件的键为字符串插件数据(如数据库类型),其它为默认。
 */
public abstract class PSModelEngineFactoryBase implements IPSModelEngineFactory {

	/**
	 * Maps each type to its keys, upper-cased, and their classes; the key "" holds the type's
	 * default implementation.
	 */
	private Map<Class<?>, Map<String, Class<?>>> objectClassMap = new HashMap<Class<?>, Map<String, Class<?>>>();

	/**
	 * Set under the map lock before prepareEngineObjects is called, so preparation runs at most
	 * once. Because the lock is reentrant, the registerObjectIf calls made inside it do not block.
	 */
	private boolean bPrepared = false;

	public PSModelEngineFactoryBase() {

	}

	/**
	 * 准备引擎对象注册,子类先注册自身实现再调用此方法
	 */
	protected void prepareEngineObjects() {
		registerObjectIf(IPSSysUtilEngine.class, null, PSSysUtilEngine.class);
		registerObjectIf(IPSSubSysServiceAPIEngine.class, null, PSSubSysServiceAPIEngine.class);
		registerObjectIf(IWebClient.class, null, WebClient.class);
	}

	/**
	 * 注册实现类,类型与键已注册时忽略(先注册者有效)
	 * @param cls 类型
	 * @param strKey 键,空或 "" 为默认
	 * @param objectClass 实现类
	 */
	protected void registerObjectIf(Class<?> cls, String strKey, Class<?> objectClass) {
		synchronized (this.objectClassMap) {
			Map<String, Class<?>> map = this.objectClassMap.computeIfAbsent(cls, k -> new HashMap<String, Class<?>>());
			// putIfAbsent makes the first registration win, so a subclass that registers before
			// calling super.prepareEngineObjects replaces the built-in defaults.
			map.putIfAbsent(this.normalizeKey(strKey), objectClass);
		}
	}

	protected String normalizeKey(String strKey) {
		// null and "" both become "", the default slot; "mysql5" becomes "MYSQL5".
		return StringUtils.hasLength(strKey) ? strKey.toUpperCase() : "";
	}

	/**
	 * 获取实现类,先按键查找,再取默认实现
	 * @param cls
	 * @param strKey
	 * @return
	 * @throws Exception
	 */
	protected Class<?> getObjectClass(Class<?> cls, String strKey) throws Exception {
		synchronized (this.objectClassMap) {
			if (!this.bPrepared) {
				this.bPrepared = true;
				this.prepareEngineObjects();
			}
			Map<String, Class<?>> map = this.objectClassMap.get(cls);
			if (map != null) {
				// For example, if keys "" and "A" are registered, a lookup with "a" finds the
				// class for "A", and a lookup with "B" falls back to the "" entry.
				Class<?> objectClass = map.get(this.normalizeKey(strKey));
				if (objectClass == null) {
					objectClass = map.get("");
				}
				if (objectClass != null) {
					return objectClass;
				}
			}
		}
		// Reached when the type was never registered, or has neither the key nor a default. The
		// message shows the key as it was passed in, before upper-casing.
		throw new Exception(String.format("未注册类型[%1$s]键[%2$s]的实现", cls.getName(), strKey));
	}

	/**
	 * 建立对象
	 * @param cls
	 * @param strKey
	 * @return
	 * @throws Exception
	 */
	protected <T> T createObject(Class<T> cls, String strKey) throws Exception {
		// The registered class needs an accessible no-argument constructor. cls.cast throws
		// ClassCastException if the class does not implement the requested type.
		return cls.cast(this.getObjectClass(cls, strKey).getDeclaredConstructor().newInstance());
	}

	@Override
	public <T> T createPSModelEngine(IPSModelObject iPSModelObject, Class<T> cls) throws Exception {
		return this.createObject(cls, this.getPSModelEngineKey(iPSModelObject));
	}

	@Override
	public <T> T createPSModelEngineAddin(IPSModelEngine<?> iPSModelEngine, Object data, Class<T> cls) throws Exception {
		return this.createObject(cls, this.getPSModelEngineAddinKey(iPSModelEngine, data));
	}

	/**
	 * 获取模型对象的引擎键
	 * @param iPSModelObject
	 * @return
	 */
	protected String getPSModelEngineKey(IPSModelObject iPSModelObject) {
		if (iPSModelObject instanceof IPSSubSysServiceAPI) {
			return ((IPSSubSysServiceAPI) iPSModelObject).getServiceType();
		}
		if (iPSModelObject instanceof IPSSysUtil) {
			IPSSysUtil iPSSysUtil = (IPSSysUtil) iPSModelObject;
			if (StringUtils.hasLength(iPSSysUtil.getUtilTag())) {
				// For example, util type "X" with tag "Y" gives "X:Y", which is then upper-cased
				// on lookup; with an empty tag only "X" is used.
				return String.format("%1$s:%2$s", iPSSysUtil.getUtilType(), iPSSysUtil.getUtilTag());
			}
			return iPSSysUtil.getUtilType();
		}
		// Any other model object gets null, which normalizes to "" and so selects the default
		// implementation.
		return null;
	}

	/**
	 * 获取插件键
	 * @param iPSModelEngine
	 * @param data
	 * @return
	 */
	protected String getPSModelEngineAddinKey(IPSModelEngine<?> iPSModelEngine, Object data) {
		if (data instanceof String) {
			// Data that is not a String, including null, selects the default implementation.
			return (String) data;
		}
		return null;
	}
}
