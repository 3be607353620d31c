/*
 * Keeps one security context per thread; each thread sees only the context it set itself.
 */
package net.norrano.model.engine.security;

/**
 * 当前线程安全上下文持有者
 */
public class SecurityContextHolder {

	private static ThreadLocal<ISecurityContext> securityContextThreadLocal = new ThreadLocal<ISecurityContext>();

	/**
	 * 获取当前线程的安全上下文,未设置时为空
	 * @return
	 */
	public static ISecurityContext getCurrent() {
		return securityContextThreadLocal.get();
	}

	/**
	 * 设置当前线程的安全上下文,传入空值时清除
	 * @param iSecurityContext
	 */
	public static void setCurrent(ISecurityContext iSecurityContext) {
		if (iSecurityContext == null) {
			// remove drops this thread's entry instead of storing null, so a thread reused from a
			// pool keeps no trace of the last context.
			securityContextThreadLocal.remove();
		} else {
			securityContextThreadLocal.set(iSecurityContext);
		}
	}
}
