package net.norrano.model.engine.database;

import net.norrano.model.engine.service.IPSSubSysServiceAPIEngineBase;
import net.norrano.model.service.IPSSubSysServiceAPIBase;

/**
 * 系统数据库体系引擎基础接口
 *
 * @param <T> 数据库体系模型对象
 */
public interface IPSSysDBSchemeEngineBase<T extends IPSSubSysServiceAPIBase> extends IPSSubSysServiceAPIEngineBase<T> {

	/**
	 * 获取数据库类型,如 MYSQL5
	 * @return
	 */
	String getDBType();

	/**
	 * 是否启用SQL
	 * @return
	 */
	boolean isEnableSQL();
}
