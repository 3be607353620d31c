package net.norrano.model.engine.querydsl.database.sql;

import net.norrano.model.dataentity.IPSDataEntity;

/**
 * 动态Query Session接口
 * 
 *
 */
@SuppressWarnings("rawtypes")
public interface IQuerydslSession {

	/**
	 * 获取标识的别名索引,新标识分配新索引
	 * 
	 * @param strTag
	 * @return
	 */
	int getAliasIndex(String strTag);

	/**
	 * 获取下一个新标识将分配的别名索引
	 * 
	 * @return
	 */
	int getCurrentAliasIndex();

	/**
	 * 获取标识的别名,如 t1
	 * 
	 * @param strTag
	 * @return
	 */
	String getAlias(String strTag);

	/**
	 * 获取数据库类型
	 * 
	 * @return
	 */
	String getDBType();

	/**
	 * 获取标识的数据实体,不存在时建立
	 * 
	 * @param iPSDataEntity
	 * @param strTag
	 * @return
	 */
	IQuerydslDataEntity getQuerydslDataEntity(IPSDataEntity iPSDataEntity, String strTag);

	/**
	 * 获取参数
	 * 
	 * @param strName
	 * @return
	 */
	Object getParam(String strName);

	/**
	 * 设置参数
	 * 
	 * @param strName
	 * @param objValue
	 */
	void setParam(String strName, Object objValue);

	/**
	 * 获取上下文值
	 * 
	 * @param strContextType 上下文类型,即存放上下文的参数名称(如 DATACONTEXT、SESSION)
	 * @param strName 上下文中的键名
	 * @return
	 */
	Object getContext(String strContextType, String strName);

	/**
	 * 是否启用动态上下文
	 * 
	 * @return
	 */
	boolean isEnableDynamicContext();
}
