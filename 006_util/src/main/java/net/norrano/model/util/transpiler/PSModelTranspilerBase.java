package net.norrano.model.util.transpiler;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;

import net.norrano.model.IPSModelObject;
import net.norrano.psmodel.core.util.IPSModel;

/**
 * 模型转换器基类
 * <p>
 * 反编译:将模型对象的值写入领域模型(小写键);编译:将领域模型的值按模型类型写入模型节点(驼峰键)。空值均不写入。
 */
public class PSModelTranspilerBase {

	private final static ObjectMapper MAPPER = new ObjectMapper();

	/**
	 * 反编译模型对象到领域模型
	 *
	 * @param iPSModelTranspileContext
	 * @param iPSModelObject 模型对象
	 * @param iPSModel 领域模型
	 * @param bFullMode 完整模式
	 * @throws Exception
	 */
	public void decompile(IPSModelTranspileContext iPSModelTranspileContext, IPSModelObject iPSModelObject, IPSModel iPSModel, boolean bFullMode) throws Exception {
		this.onDecompile(iPSModelTranspileContext, iPSModelObject, iPSModel, bFullMode);
	}

	/**
	 * 编译领域模型到模型节点
	 *
	 * @param iPSModelTranspileContext
	 * @param iPSModel 领域模型
	 * @param objectNode 模型节点
	 * @throws Exception
	 */
	public void compile(IPSModelTranspileContext iPSModelTranspileContext, IPSModel iPSModel, ObjectNode objectNode) throws Exception {
		this.onCompile(iPSModelTranspileContext, iPSModel, objectNode);
	}

	protected void onDecompile(IPSModelTranspileContext iPSModelTranspileContext, IPSModelObject iPSModelObject, IPSModel iPSModel, boolean bFullMode) throws Exception {

	}

	protected void onCompile(IPSModelTranspileContext iPSModelTranspileContext, IPSModel iPSModel, ObjectNode objectNode) throws Exception {

	}

	/**
	 * 设置领域模型值,空值不设置
	 *
	 * @param iPSModelTranspileContext
	 * @param iPSModel 领域模型
	 * @param strDomainKey 领域模型键
	 * @param value 值
	 * @param iPSModelObject 取值的模型对象
	 * @param strGetterName 取值方法名称
	 * @throws Exception
	 */
	protected void setDomainValue(IPSModelTranspileContext iPSModelTranspileContext, IPSModel iPSModel, String strDomainKey, Object value, IPSModelObject iPSModelObject, String strGetterName) throws Exception {
		if (value != null) {
			iPSModel.set(strDomainKey, value);
		}
	}

	/**
	 * 设置模型值,领域模型值转换为指定类型,空值不设置
	 *
	 * @param iPSModelTranspileContext
	 * @param objectNode 模型节点
	 * @param strModelKey 模型键
	 * @param iPSModel 领域模型
	 * @param strDomainKey 领域模型键
	 * @param cls 值类型
	 * @throws Exception
	 */
	protected void setModelValue(IPSModelTranspileContext iPSModelTranspileContext, ObjectNode objectNode, String strModelKey, IPSModel iPSModel, String strDomainKey, Class<?> cls) throws Exception {
		Object value = iPSModel.get(strDomainKey);
		if (value == null) {
			return;
		}
		try {
			objectNode.set(strModelKey, MAPPER.valueToTree(convertValue(value, cls)));
		} catch (RuntimeException ex) {
			throw new Exception(String.format("领域模型值[%1$s]=[%2$s]无法转换为[%3$s]", strDomainKey, value, cls.getSimpleName()), ex);
		}
	}

	private static Object convertValue(Object value, Class<?> cls) {
		if (cls == String.class) {
			return String.valueOf(value);
		}
		if (cls == boolean.class || cls == Boolean.class) {
			if (value instanceof Number) {
				return ((Number) value).intValue() != 0;
			}
			String strValue = String.valueOf(value).trim();
			return "1".equals(strValue) || "true".equalsIgnoreCase(strValue);
		}
		if (cls == int.class || cls == Integer.class) {
			if (value instanceof Number) {
				return ((Number) value).intValue();
			}
			if (value instanceof Boolean) {
				return ((Boolean) value) ? 1 : 0;
			}
			return Integer.parseInt(String.valueOf(value).trim());
		}
		return MAPPER.convertValue(value, cls);
	}
}
