package net.norrano.model.engine.querydsl.database.sql;

import com.querydsl.sql.ForeignKey;

/**
 * Querydsl实体连接接口
 * 
 *
 */
public interface IQuerydslDEJoin {

	/**
	 * 获取连接类型:LEFTJOIN、INNERJOIN、RIGHTJOIN、EXISTS、NOTEXISTS
	 * 
	 * @return
	 */
	String getJoinType();

	/**
	 * 获取连接外键,EXISTS及NOTEXISTS为null
	 * 
	 * @return
	 */
	ForeignKey<?> getForeignKey();

	/**
	 * 获取连接的数据实体
	 * 
	 * @return
	 */
	IQuerydslDataEntity<?> getJoinQuerydslDataEntity();
}
