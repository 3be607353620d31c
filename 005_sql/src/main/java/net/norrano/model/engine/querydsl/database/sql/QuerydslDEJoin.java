/*
 * Holds one join created for a data entity: the join type, the foreign key used for the join
 * condition, and the joined entity returned by the three interface getters. The parent entity and
 * the relation are kept as well, and no method changes any field after construction.
 */
package net.norrano.model.engine.querydsl.database.sql;

import com.querydsl.sql.ForeignKey;

import net.norrano.model.dataentity.der.IPSDERBase;

/**
 * Querydsl实体连接
 * 
 *
 */
public class QuerydslDEJoin implements IQuerydslDEJoin {

	private IQuerydslDataEntity<?> parentQuerydslDataEntity = null;

	private String strJoinType = null;

	private IPSDERBase iPSDERBase = null;

	private ForeignKey<?> foreignKey = null;

	private IQuerydslDataEntity<?> joinQuerydslDataEntity = null;

	public QuerydslDEJoin(IQuerydslDataEntity<?> parentQuerydslDataEntity, String strJoinType, IPSDERBase iPSDERBase, ForeignKey<?> foreignKey, IQuerydslDataEntity<?> joinQuerydslDataEntity) {
		this.parentQuerydslDataEntity = parentQuerydslDataEntity;
		this.strJoinType = strJoinType;
		this.iPSDERBase = iPSDERBase;
		this.foreignKey = foreignKey;
		this.joinQuerydslDataEntity = joinQuerydslDataEntity;
	}

	@Override
	public String getJoinType() {
		return this.strJoinType;
	}

	@Override
	public ForeignKey<?> getForeignKey() {
		return this.foreignKey;
	}

	@Override
	public IQuerydslDataEntity<?> getJoinQuerydslDataEntity() {
		return this.joinQuerydslDataEntity;
	}
}
