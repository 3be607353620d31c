/*
 * Stand-in for the model runtime library, which can't be had: written from the callers in this project.
 */
package net.norrano.model.app.view;

import net.norrano.model.PSModelObjectImpl;

/**
 * 移动端实体日历视图
 */
public class PSAppDEMobCalendarViewImpl extends PSModelObjectImpl {

	/**
	 * 是否支持下拉刷新
	 * @return
	 */
	public boolean isEnablePullDownRefresh() {
		return getBoolean("enablePullDownRefresh");
	}
}
