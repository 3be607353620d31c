package net.norrano.model.engine;

/**
 * 系统日志接口
 *
 */
public interface IPSSystemLogger {

	/**
	 * 输出信息日志
	 * @param strLogCat 日志类别
	 * @param strInfo 日志内容
	 * @param ex 异常对象,可为空
	 */
	void info(String strLogCat, String strInfo, Throwable ex);

	/**
	 * 输出警告日志
	 * @param strLogCat
	 * @param strInfo
	 * @param ex
	 */
	void warn(String strLogCat, String strInfo, Throwable ex);

	/**
	 * 输出错误日志
	 * @param strLogCat
	 * @param strInfo
	 * @param ex
	 */
	void error(String strLogCat, String strInfo, Throwable ex);
}
