package net.norrano.model.engine.util;

/**
 * 操作接口
 *
 * @param <T> 操作结果
 */
@FunctionalInterface
public interface IAction<T> {

	/**
	 * 执行操作
	 * @param args 操作参数
	 * @return
	 * @throws Throwable
	 */
	T execute(Object[] args) throws Throwable;
}
