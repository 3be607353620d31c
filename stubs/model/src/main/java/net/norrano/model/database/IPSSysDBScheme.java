/*
 * Stand-in for the model runtime library, which can't be had: written from the callers in this project.
 */
package net.norrano.model.database;

import net.norrano.model.service.IPSSubSysServiceAPIBase;

/**
 * 系统数据库体系,连接参数为服务路径(JDBC地址)及认证标识、密码
 */
public interface IPSSysDBScheme extends IPSSubSysServiceAPIBase {

	/**
	 * 获取数据库类型,如 MYSQL5
	 * @return
	 */
	String getDBType();
}
