/*
 * Keeps one navigation context per thread in a static ThreadLocal, so each thread reads only what
 * it set itself, and a value stays until it is replaced, for example with null.
 */
package net.norrano.model.engine.util;

/**
 * 当前线程导航上下文持有者
 */
public class NavigateContextHolder {

	private static ThreadLocal<INavigateContext> navigateContextThreadLocal = new ThreadLocal<INavigateContext>();

	/**
	 * 获取当前线程的导航上下文,未设置时为空
	 * @return
	 */
	public static INavigateContext getCurrent() {
		return navigateContextThreadLocal.get();
	}

	/**
	 * 设置当前线程的导航上下文
	 * @param iNavigateContext
	 */
	public static void setCurrent(INavigateContext iNavigateContext) {
		navigateContextThreadLocal.set(iNavigateContext);
	}
}
