/*
 * Stand-in for the model runtime library, which can't be had: written from the callers in this project.
 */
package net.norrano.model;

import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

/**
 * 基于JSON节点的模型对象,取值规则见 {@link PSModelServiceImpl}
 */
public class PSModelObjectImpl implements IPSModelObject {

	private PSModelServiceImpl psModelService = null;
	private ObjectNode objectNode = null;
	private IPSModelObject parentPSModelObject = null;
	/**
	 * 对外的模型对象(动态代理),作为子对象的上级
	 */
	private IPSModelObject psModelObject = this;

	public void init(PSModelServiceImpl psModelService, IPSModelObject parentPSModelObject, ObjectNode objectNode) {
		this.psModelService = psModelService;
		this.parentPSModelObject = parentPSModelObject;
		this.objectNode = objectNode;
	}

	void setPSModelObject(IPSModelObject psModelObject) {
		this.psModelObject = psModelObject;
	}

	public ObjectNode getObjectNode() {
		return this.objectNode;
	}

	protected PSModelServiceImpl getPSModelService() {
		return this.psModelService;
	}

	@Override
	public String getId() {
		return getString("id");
	}

	@Override
	public String getName() {
		return getString("name");
	}

	@Override
	public String getCodeName() {
		return getString("codeName");
	}

	@Override
	public IPSModelObject getParentPSModelObject() {
		return this.parentPSModelObject;
	}

	protected String getString(String strKey) {
		JsonNode node = objectNode.get(strKey);
		return (node == null || node.isNull()) ? null : node.asText();
	}

	protected int getInt(String strKey) {
		JsonNode node = objectNode.get(strKey);
		return (node == null || node.isNull()) ? 0 : node.asInt();
	}

	protected boolean getBoolean(String strKey) {
		JsonNode node = objectNode.get(strKey);
		return node != null && node.asBoolean();
	}

	/**
	 * 按方法返回类型取值
	 * @param method 取值方法
	 * @return
	 */
	protected Object getValue(Method method) {
		String strMethod = method.getName();
		boolean bMust = strMethod.endsWith("Must");
		if (bMust) {
			strMethod = strMethod.substring(0, strMethod.length() - 4);
		}
		Class<?> cls = method.getReturnType();
		Object value = null;
		if (IPSModelObject.class.isAssignableFrom(cls)) {
			value = psModelService.getPSModelObject(psModelObject, objectNode.get(strMethod), cls);
		} else if (List.class.isAssignableFrom(cls)) {
			JsonNode node = objectNode.get(strMethod);
			if (node != null && node.isArray()) {
				Type type = method.getGenericReturnType();
				Class<?> itemCls = (type instanceof ParameterizedType && ((ParameterizedType) type).getActualTypeArguments()[0] instanceof Class) ? (Class<?>) ((ParameterizedType) type).getActualTypeArguments()[0] : Object.class;
				List<Object> list = new ArrayList<>();
				for (JsonNode item : node) {
					list.add(IPSModelObject.class.isAssignableFrom(itemCls) ? psModelService.getPSModelObject(psModelObject, item, itemCls) : psModelService.getMapper().convertValue(item, itemCls));
				}
				value = Collections.unmodifiableList(list);
			}
		} else if (JsonNode.class.isAssignableFrom(cls)) {
			value = objectNode.get(strMethod);
		} else {
			String strKey = getValueKey(strMethod);
			if (cls == int.class) {
				return getInt(strKey);
			}
			if (cls == boolean.class) {
				return getBoolean(strKey);
			}
			JsonNode node = objectNode.get(strKey);
			if (node != null && !node.isNull()) {
				value = (cls == String.class) ? node.asText() : psModelService.getMapper().convertValue(node, cls);
			}
		}
		if (bMust && value == null) {
			throw new IllegalStateException(String.format("模型[%1$s]未定义[%2$s]", this.getName(), strMethod));
		}
		return value;
	}

	/**
	 * 计算取值方法对应的值键名,如 getCodeName 对应 codeName
	 * @param strMethod
	 * @return
	 */
	public static String getValueKey(String strMethod) {
		String strKey = strMethod.startsWith("get") ? strMethod.substring(3) : (strMethod.startsWith("is") ? strMethod.substring(2) : strMethod);
		return strKey.isEmpty() ? strKey : Character.toLowerCase(strKey.charAt(0)) + strKey.substring(1);
	}

	@Override
	public String toString() {
		return String.format("%1$s[%2$s]", this.getClass().getSimpleName(), this.getName());
	}
}
