/*
 * Stand-in for the model runtime library, which can't be had: written from the callers in this project.
 */
package net.norrano.model;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Map;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;

/**
 * 系统模型服务,从模型目录加载系统模型。
 * <p>
 * 模型目录格式:目录中的 PSSYSTEM.json 为系统对象,文件系统目录或类路径资源目录均可。
 * <ul>
 * <li>简单值(字符串、整数、逻辑)存放在取值方法去掉 get/is 前缀后首字母小写的键中,如 getCodeName() 对应 "codeName",isLazyMode() 对应 "lazyMode"</li>
 * <li>子对象、子对象列表及 JSON 值存放在与取值方法同名的键中,如 getAllPSSysUtils() 对应 "getAllPSSysUtils",getPSSystemModule() 对应 "getPSSystemModule"</li>
 * <li>子对象可写为对象,也可写为其它对象的 "id" 字符串(引用);以 Must 结尾的取值方法使用去掉 Must 的键,无值时抛出异常</li>
 * <li>对象可用 "@type" 指定实际接口(如 "IPSLinkDEField",相对于声明类型所在包,或写全名)</li>
 * </ul>
 */
public class PSModelServiceImpl implements IPSSystemService {

	public final static String FILE_PSSYSTEM = "PSSYSTEM.json";
	public final static String FIELD_TYPE = "@type";

	private final ObjectMapper mapper = new ObjectMapper();
	private final Map<String, ObjectNode> idNodeMap = new HashMap<>();
	private final Map<JsonNode, IPSModelObject> psModelObjectMap = new IdentityHashMap<>();
	private ObjectNode systemNode = null;
	private IPSSystem iPSSystem = null;

	/**
	 * 设置模型目录
	 * @param strPath 目录路径
	 * @param bClassPath 是否为类路径资源目录
	 */
	public void setPSModelFolderPath(String strPath, boolean bClassPath) {
		try {
			load(strPath, bClassPath);
		} catch (Exception ex) {
			throw new IllegalStateException(String.format("加载模型目录[%1$s]发生异常,%2$s", strPath, ex.getMessage()), ex);
		}
	}

	private void load(String strPath, boolean bClassPath) throws Exception {
		JsonNode node;
		if (bClassPath) {
			String strResource = (strPath.endsWith("/") ? strPath : strPath + "/") + FILE_PSSYSTEM;
			try (InputStream in = PSModelServiceImpl.class.getResourceAsStream(strResource)) {
				if (in == null) {
					throw new Exception(String.format("类路径模型文件[%1$s]不存在", strResource));
				}
				node = mapper.readTree(in);
			}
		} else {
			File file = new File(strPath, FILE_PSSYSTEM);
			if (!file.isFile()) {
				throw new Exception(String.format("模型文件[%1$s]不存在", file.getPath()));
			}
			node = mapper.readTree(file);
		}
		if (!(node instanceof ObjectNode)) {
			throw new Exception(String.format("模型文件[%1$s]不是对象", strPath));
		}
		synchronized (this) {
			this.systemNode = (ObjectNode) node;
			this.idNodeMap.clear();
			this.psModelObjectMap.clear();
			this.iPSSystem = null;
			index(node);
		}
	}

	private void index(JsonNode node) {
		if (node.isObject()) {
			JsonNode id = node.get("id");
			if (id != null && id.isTextual()) {
				idNodeMap.putIfAbsent(id.asText(), (ObjectNode) node);
			}
		}
		if (node.isContainerNode()) {
			for (JsonNode child : node) {
				index(child);
			}
		}
	}

	@Override
	public synchronized IPSSystem getPSSystem() throws Exception {
		if (this.iPSSystem == null) {
			if (this.systemNode == null) {
				throw new Exception("未指定模型目录");
			}
			this.iPSSystem = getPSModelObject(null, this.systemNode, IPSSystem.class);
		}
		return this.iPSSystem;
	}

	public ObjectMapper getMapper() {
		return this.mapper;
	}

	/**
	 * 获取模型对象
	 * @param parent 上级模型对象
	 * @param node 对象节点或引用标识
	 * @param cls 模型类型
	 * @return
	 */
	public synchronized <T> T getPSModelObject(IPSModelObject parent, JsonNode node, Class<T> cls) {
		if (node == null || node.isNull()) {
			return null;
		}
		if (node.isTextual()) {
			ObjectNode refNode = idNodeMap.get(node.asText());
			if (refNode == null) {
				throw new IllegalArgumentException(String.format("无法获取标识为[%1$s]的模型对象", node.asText()));
			}
			node = refNode;
			parent = null;
		}
		IPSModelObject iPSModelObject = psModelObjectMap.get(node);
		if (iPSModelObject == null) {
			iPSModelObject = createPSModelObject(parent, (ObjectNode) node, getRealClass(node, cls));
			psModelObjectMap.put(node, iPSModelObject);
		}
		return cls.cast(iPSModelObject);
	}

	private Class<?> getRealClass(JsonNode node, Class<?> cls) {
		JsonNode type = node.get(FIELD_TYPE);
		if (type == null) {
			return cls;
		}
		String strType = type.asText();
		try {
			return Class.forName(strType.contains(".") ? strType : cls.getPackageName() + "." + strType);
		} catch (ClassNotFoundException ex) {
			throw new IllegalArgumentException(String.format("无法识别模型类型[%1$s]", strType), ex);
		}
	}

	private IPSModelObject createPSModelObject(IPSModelObject parent, ObjectNode node, Class<?> cls) {
		try {
			if (!cls.isInterface()) {
				PSModelObjectImpl impl = (PSModelObjectImpl) cls.getDeclaredConstructor().newInstance();
				impl.init(this, parent, node);
				return impl;
			}
			PSModelObjectImpl impl = new PSModelObjectImpl();
			impl.init(this, parent, node);
			InvocationHandler handler = (proxy, method, args) -> {
				if (method.isDefault()) {
					return InvocationHandler.invokeDefault(proxy, method, args);
				}
				if (method.getDeclaringClass() == Object.class || method.getDeclaringClass() == IPSModelObject.class) {
					if (method.getName().equals("equals")) {
						return proxy == args[0];
					}
					return method.invoke(impl, args);
				}
				return impl.getValue(method);
			};
			IPSModelObject proxy = (IPSModelObject) Proxy.newProxyInstance(cls.getClassLoader(), new Class<?>[] { cls }, handler);
			impl.setPSModelObject(proxy);
			return proxy;
		} catch (ReflectiveOperationException ex) {
			throw new IllegalStateException(String.format("无法建立模型对象[%1$s]", cls.getName()), ex);
		}
	}
}
