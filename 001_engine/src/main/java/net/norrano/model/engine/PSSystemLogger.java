/*
 * Sends info, warn and error calls to the commons-logging logger named by the category, passing
 * the throwable along. The logger is looked up on each call instead of being kept.
 */
package net.norrano.model.engine;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.util.StringUtils;

/**
 * 系统日志对象,按日志类别输出到 commons-logging
 *
 */
public class PSSystemLogger implements IPSSystemLogger {

	protected Log getLog(String strLogCat) {
		// An empty category logs under this class's name.
		return LogFactory.getLog(StringUtils.hasLength(strLogCat) ? strLogCat : PSSystemLogger.class.getName());
	}

	@Override
	public void info(String strLogCat, String strInfo, Throwable ex) {
		this.getLog(strLogCat).info(strInfo, ex);
	}

	@Override
	public void warn(String strLogCat, String strInfo, Throwable ex) {
		this.getLog(strLogCat).warn(strInfo, ex);
	}

	@Override
	public void error(String strLogCat, String strInfo, Throwable ex) {
		this.getLog(strLogCat).error(strInfo, ex);
	}
}
