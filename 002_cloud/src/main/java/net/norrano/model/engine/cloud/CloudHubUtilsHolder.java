/*
 * Keeps one ICloudHubUtils per thread in a static ThreadLocal. setCurrent binds it for the calling
 * thread, getCurrent returns it or null, and getCurrentMust throws RuntimeException when none is
 * bound.
 */
package net.norrano.model.engine.cloud;

/**
 * 当前线程Cloud总线工具对象持有者
 */
public class CloudHubUtilsHolder {

	private static ThreadLocal<ICloudHubUtils> cloudHubUtilsThreadLocal = new ThreadLocal<ICloudHubUtils>();

	/**
	 * 获取当前Cloud总线工具对象
	 * 
	 * @return
	 */
	public static ICloudHubUtils getCurrent() {
		return cloudHubUtilsThreadLocal.get();
	}

	/**
	 * 获取当前Cloud总线工具对象
	 * 
	 * @return
	 */
	public static ICloudHubUtils getCurrentMust() {
		ICloudHubUtils cloudHubUtils = cloudHubUtilsThreadLocal.get();
		if (cloudHubUtils == null)
			throw new RuntimeException("当前Cloud总线工具对象无效");
		return cloudHubUtils;
	}

	/**
	 * 设置当前Cloud总线工具对象
	 * @param cloudHubUtils
	 */
	public static void setCurrent(ICloudHubUtils cloudHubUtils) {
		// Passing null makes both getters treat this thread as unbound.
		cloudHubUtilsThreadLocal.set(cloudHubUtils);
	}

}
