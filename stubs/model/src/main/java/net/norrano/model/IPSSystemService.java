/*
 * Stand-in for the model runtime library, which can't be had: written from the callers in this project.
 */
package net.norrano.model;

/**
 * 系统模型服务
 */
public interface IPSSystemService {

	/**
	 * 获取系统模型
	 * @return
	 */
	IPSSystem getPSSystem() throws Exception;
}
