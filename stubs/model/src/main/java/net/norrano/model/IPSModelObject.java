/*
 * Stand-in for the model runtime library, which can't be had: written from the callers in this project.
 */
package net.norrano.model;

/**
 * 模型对象
 */
public interface IPSModelObject {

	/**
	 * 获取模型标识
	 * @return
	 */
	String getId();

	/**
	 * 获取名称
	 * @return
	 */
	String getName();

	/**
	 * 获取代码名称
	 * @return
	 */
	String getCodeName();

	/**
	 * 获取所在的上级模型对象(模型文件中的容器对象)
	 * @return
	 */
	IPSModelObject getParentPSModelObject();
}
