package net.norrano.model.engine;

import java.util.Map;

import net.norrano.model.IPSModelObject;
import net.norrano.model.IPSSystemService;

/**
 * 模型引擎持有者接口
 *
 */
public interface IPSModelEngineHolder {

	/**
	 * 获取参数,未定义时返回默认值
	 * @param strKey
	 * @param strDefault
	 * @return
	 */
	String getParam(String strKey, String strDefault);

	/**
	 * 获取整数参数,未定义时返回默认值
	 * @param strKey
	 * @param nDefault
	 * @return
	 */
	int getParam(String strKey, int nDefault);

	/**
	 * 设置参数,只设置尚未定义的参数
	 * @param strPrefix 键前缀,可为空
	 * @param params
	 */
	void setParamsIf(String strPrefix, Map<String, ?> params);

	/**
	 * 获取模型对象的引擎,每个模型对象只建立一个引擎
	 * @param iPSModelObject
	 * @param cls
	 * @return
	 * @throws Exception
	 */
	<T> T getPSModelEngine(IPSModelObject iPSModelObject, Class<T> cls) throws Exception;

	/**
	 * 建立引擎插件,每次调用建立新的插件对象
	 * @param iPSModelEngine 所属引擎
	 * @param data 插件数据
	 * @param cls 插件类型
	 * @return
	 * @throws Exception
	 */
	<T> T getPSModelEngineAddin(IPSModelEngine<?> iPSModelEngine, Object data, Class<T> cls) throws Exception;

	/**
	 * 获取系统模型服务
	 * @return
	 */
	IPSSystemService getPSSystemService();

	/**
	 * 获取系统引擎,首次调用时建立、初始化并启动
	 * @return
	 */
	IPSSystemEngine<?> getPSSystemEngine();

	/**
	 * 获取系统日志对象
	 * @return
	 */
	IPSSystemLogger getPSSystemLogger();
}
