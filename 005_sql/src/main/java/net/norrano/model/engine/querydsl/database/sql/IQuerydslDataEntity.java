package net.norrano.model.engine.querydsl.database.sql;

import java.util.Collection;

import com.querydsl.core.types.Predicate;
import com.querydsl.core.types.dsl.SimpleExpression;
import com.querydsl.sql.RelationalPath;

import net.norrano.model.dataentity.IPSDataEntity;
import net.norrano.model.dataentity.defield.IPSDEField;
import net.norrano.model.dataentity.der.IPSDERBase;

/**
 * Querydsl数据实体接口
 * 
 *
 * @param <T>
 */
public interface IQuerydslDataEntity<T> extends RelationalPath<T> {

	/**
	 * 获取实体对象
	 * 
	 * @return
	 */
	IPSDataEntity getPSDataEntity();

	/**
	 * 获取实体属性
	 * 
	 * @param strPSDEFieldName 属性名称,不区分大小写
	 * @param bTryMode 尝试模式,不存在时返回null
	 * @return
	 * @throws Exception
	 */
	IPSDEField getPSDEField(String strPSDEFieldName, boolean bTryMode) throws Exception;

	/**
	 * 获取属性表达式
	 * 
	 * @param strPSDEFieldName
	 * @return
	 * @throws Exception
	 */
	SimpleExpression<?> getExpression(String strPSDEFieldName) throws Exception;

	/**
	 * 获取属性表达式
	 * 
	 * @param iPSDEField
	 * @return
	 * @throws Exception
	 */
	SimpleExpression<?> getExpression(IPSDEField iPSDEField) throws Exception;

	/**
	 * 获取连接的数据实体,不存在时建立连接
	 * 
	 * @param strJoinType 连接类型,见 PSModelEnums.DEDQJoinType
	 * @param iPSDERBase 连接关系
	 * @return
	 * @throws Exception
	 */
	IQuerydslDataEntity<?> getJoinQuerydslDataEntity(String strJoinType, IPSDERBase iPSDERBase) throws Exception;

	/**
	 * 获取连接集合
	 * 
	 * @return
	 */
	Collection<IQuerydslDEJoin> getQuerydslDEJoins();

	/**
	 * 获取谓词集合(可修改)
	 * 
	 * @return
	 */
	Collection<Predicate> getPredicates();
}
