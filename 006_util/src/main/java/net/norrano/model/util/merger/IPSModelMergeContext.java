package net.norrano.model.util.merger;

/**
 * 模型合并上下文接口
 *
 */
public interface IPSModelMergeContext {

	/**
	 * 获取模型列表项的标识字段(列表项按此字段配对)
	 *
	 * @param cls 模型类型
	 * @return
	 */
	String getPSModelTagField(Class<?> cls);

	/**
	 * 是否仅附加子项,未设置返回 null
	 *
	 * @param cls 模型类型
	 * @return
	 */
	Boolean isAppendChildOnly(Class<?> cls);

	/**
	 * 是否合并子项,未设置返回 null
	 *
	 * @param cls 模型类型
	 * @return
	 */
	Boolean isEnableMergeChild(Class<?> cls);

	/**
	 * 是否合并指定子成员,未设置返回 null
	 *
	 * @param cls 模型类型
	 * @param strFieldName 子成员名称
	 * @return
	 */
	Boolean isEnableMergeChild(Class<?> cls, String strFieldName);

	/**
	 * 是否合并单项子对象,未设置返回 null
	 *
	 * @param cls 模型类型
	 * @return
	 */
	Boolean isEnableMergeSingle(Class<?> cls);

	/**
	 * 获取模型合并器
	 *
	 * @param cls 模型类型
	 * @param bTryMode 尝试模式,未找到时返回 null,否则抛出异常
	 * @return
	 * @throws Exception
	 */
	IPSModelMerger getPSModelMerger(Class<?> cls, boolean bTryMode) throws Exception;

	/**
	 * 获取模型列表合并器
	 *
	 * @param cls 模型类型
	 * @param bTryMode 尝试模式,未找到时返回 null,否则抛出异常
	 * @return
	 * @throws Exception
	 */
	IPSModelListMerger getPSModelListMerger(Class<?> cls, boolean bTryMode) throws Exception;
}
