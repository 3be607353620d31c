/*
 * Finds merger objects for model classes by building a merger class name from the class's package
 * and simple name. It instantiates that class through its public no-argument constructor and
 * caches the result by name in a concurrent map. Tag fields and merge switches live in per-class
 * maps filled by the setters and read back by exact Class.
 */
package net.norrano.model.util.merger;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.norrano.model.IPSModelObject;

/**
 * 默认模型合并上下文
 * <p>
 * 合并器按模型类型名称对应:模型实现类 net.norrano.model.[包].[前缀]PSXxxImpl[2] 使用 net.norrano.model.util.merger.[包].[前缀]PSXxxMerger[2],
 * 无对应合并器的模型对象使用简单值合并器 {@link PSModelMergerBase};模型接口 net.norrano.model.[包].IPSXxx 使用
 * net.norrano.model.util.merger.[包].PSXxxListMerger,字符串列表使用 {@link PSStringListMerger}。
 * 各类型的标识字段(默认为 {@link #TAGFIELD_DEFAULT})及合并开关由调用方设置,未设置的开关返回 null。
 */
public class PSModelMergeContext implements IPSModelMergeContext {

	public final static String TAGFIELD_DEFAULT = "id";

	private final static String PACKAGE_MODEL = "net.norrano.model";
	private final static String PACKAGE_MERGER = "net.norrano.model.util.merger";
	private final static Pattern PATTERN_IMPL = Pattern.compile("^(\\w*PS\\w*)Impl(\\d*)$");
	private final static Pattern PATTERN_INTERFACE = Pattern.compile("^I(PS\\w*)$");
	/**
	 * A ConcurrentHashMap cannot hold null, so this marker records a missing class and
	 * Class.forName runs only once per name.
	 */
	private final static Object NONE = new Object();

	private final IPSModelMerger defaultPSModelMerger = new PSModelMergerBase();
	private final IPSModelListMerger stringPSModelListMerger = new PSStringListMerger();
	private final Map<String, Object> mergerMap = new ConcurrentHashMap<>();
	/**
	 * These maps are keyed by the exact Class, so a value set for a superclass or interface does
	 * not apply to its subclasses.
	 */
	private final Map<Class<?>, String> tagFieldMap = new HashMap<>();
	private final Map<Class<?>, Boolean> appendChildOnlyMap = new HashMap<>();
	private final Map<Class<?>, Boolean> enableMergeChildMap = new HashMap<>();
	private final Map<Class<?>, Boolean> enableMergeSingleMap = new HashMap<>();
	private final Map<Class<?>, Map<String, Boolean>> enableMergeChildFieldMap = new HashMap<>();

	public void setPSModelTagField(Class<?> cls, String strTagField) {
		tagFieldMap.put(cls, strTagField);
	}

	public void setAppendChildOnly(Class<?> cls, Boolean bAppendChildOnly) {
		appendChildOnlyMap.put(cls, bAppendChildOnly);
	}

	public void setEnableMergeChild(Class<?> cls, Boolean bEnable) {
		enableMergeChildMap.put(cls, bEnable);
	}

	public void setEnableMergeChild(Class<?> cls, String strFieldName, Boolean bEnable) {
		enableMergeChildFieldMap.computeIfAbsent(cls, k -> new HashMap<>()).put(strFieldName, bEnable);
	}

	public void setEnableMergeSingle(Class<?> cls, Boolean bEnable) {
		enableMergeSingleMap.put(cls, bEnable);
	}

	@Override
	public String getPSModelTagField(Class<?> cls) {
		// getOrDefault returns null for a class explicitly set to null, and a null tag field
		// leaves every object list item unpaired.
		return tagFieldMap.getOrDefault(cls, TAGFIELD_DEFAULT);
	}

	@Override
	public Boolean isAppendChildOnly(Class<?> cls) {
		return appendChildOnlyMap.get(cls);
	}

	@Override
	public Boolean isEnableMergeChild(Class<?> cls) {
		return enableMergeChildMap.get(cls);
	}

	@Override
	public Boolean isEnableMergeChild(Class<?> cls, String strFieldName) {
		Map<String, Boolean> map = enableMergeChildFieldMap.get(cls);
		// Null means neither the class nor the field was set.
		return map == null ? null : map.get(strFieldName);
	}

	@Override
	public Boolean isEnableMergeSingle(Class<?> cls) {
		return enableMergeSingleMap.get(cls);
	}

	@Override
	public IPSModelMerger getPSModelMerger(Class<?> cls, boolean bTryMode) throws Exception {
		Object merger = getMerger(cls, PATTERN_IMPL, "Merger");
		// Model objects with no dedicated merger share the simple-value merger. Other classes get
		// null in try mode and an exception otherwise.
		if (merger == null && IPSModelObject.class.isAssignableFrom(cls)) {
			merger = defaultPSModelMerger;
		}
		if (merger == null && !bTryMode) {
			throw new Exception(String.format("未定义模型[%1$s]合并器", cls.getName()));
		}
		return (IPSModelMerger) merger;
	}

	@Override
	public IPSModelListMerger getPSModelListMerger(Class<?> cls, boolean bTryMode) throws Exception {
		// String lists use the fixed string merger without any reflection.
		Object merger = (cls == String.class) ? stringPSModelListMerger : getMerger(cls, PATTERN_INTERFACE, "ListMerger");
		if (merger == null && !bTryMode) {
			throw new Exception(String.format("未定义模型[%1$s]列表合并器", cls.getName()));
		}
		return (IPSModelListMerger) merger;
	}

	/**
	 * 按模型类型名称获取合并器对象,无对应类时返回 null
	 */
	private Object getMerger(Class<?> cls, Pattern pattern, String strSuffix) throws Exception {
		String strPackage = cls.getPackageName();
		Matcher matcher = pattern.matcher(cls.getSimpleName());
		// Appending "." to both sides accepts net.norrano.model itself and its subpackages, and
		// rejects a package such as net.norrano.modelx.
		if (!matcher.matches() || !(strPackage + ".").startsWith(PACKAGE_MODEL + ".")) {
			return null;
		}
		// For example, net.norrano.model.ai.PSSysAIFactoryObjectImpl maps to
		// net.norrano.model.util.merger.ai.PSSysAIFactoryObjectMerger, and an Impl2 suffix gives
		// Merger2. The interface pattern has one group, so
		// net.norrano.model.dataentity.IPSDataEntity maps to
		// ...util.merger.dataentity.PSDataEntityListMerger.
		String strClassName = PACKAGE_MERGER + strPackage.substring(PACKAGE_MODEL.length()) + "." + matcher.group(1) + strSuffix + (matcher.groupCount() > 1 ? matcher.group(2) : "");
		Object merger = mergerMap.get(strClassName);
		if (merger == null) {
			try {
				// Only ClassNotFoundException is cached as absent. Other reflection failures
				// propagate, cache nothing, and are retried on the next call.
				merger = Class.forName(strClassName).getConstructor().newInstance();
			} catch (ClassNotFoundException ex) {
				merger = NONE;
			}
			mergerMap.put(strClassName, merger);
		}
		return merger == NONE ? null : merger;
	}
}
