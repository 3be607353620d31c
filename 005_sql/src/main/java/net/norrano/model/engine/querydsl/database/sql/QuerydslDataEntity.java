/*
 * Fixes the generic entity base to Object as its row type and passes the session, model entity and
 * tag straight through.
 */
package net.norrano.model.engine.querydsl.database.sql;

import net.norrano.model.dataentity.IPSDataEntity;

/**
 * Querydsl数据实体
 * 
 *
 */
public class QuerydslDataEntity extends QuerydslDataEntityBase<Object> {

	private static final long serialVersionUID = 1L;

	public QuerydslDataEntity(IQuerydslSession iQuerydslSession, IPSDataEntity iPSDataEntity, String strTag) {
		super(Object.class, iQuerydslSession, iPSDataEntity, strTag);
	}
}
