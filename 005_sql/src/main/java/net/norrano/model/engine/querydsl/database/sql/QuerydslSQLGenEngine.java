/*
 * Generates SQL text for a data query using Querydsl. onGenerate wraps the query in a
 * QuerydslDEDataQuery backed by a new session, selects each named expression under its own name,
 * and uses the root entity as the FROM table. It then walks the joins recorded on the entities.
 * Ordinary joins become JOIN clauses recursively, while EXISTS and NOTEXISTS joins become
 * correlated subqueries in the WHERE clause next to all the collected predicates. join and where
 * run after the select list is built, because entities record joins only when expressions are
 * resolved.
 */
package net.norrano.model.engine.querydsl.database.sql;

import com.querydsl.core.types.Expression;
import com.querydsl.core.types.Predicate;
import com.querydsl.core.types.dsl.Expressions;
import com.querydsl.sql.Configuration;
import com.querydsl.sql.DB2Templates;
import com.querydsl.sql.MySQLTemplates;
import com.querydsl.sql.OracleTemplates;
import com.querydsl.sql.PostgreSQLTemplates;
import com.querydsl.sql.SQLBindings;
import com.querydsl.sql.SQLQuery;
import com.querydsl.sql.SQLServer2012Templates;
import com.querydsl.sql.SQLiteTemplates;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import net.norrano.model.PSModelEnums;
import net.norrano.model.dataentity.ds.IPSDEDataQuery;
import net.norrano.model.engine.IPSModelEngine;
import net.norrano.model.engine.database.sql.SQLGenEngineBase;

public class QuerydslSQLGenEngine extends SQLGenEngineBase<IPSModelEngine<?>> {

    @Override
    public String getName() {
        // The generator's name is its database type, so getFullName also shows that type.
        return this.getDBType();
    }

    @Override
    public String getFullName() {
        return String.format("QuerydslSQL代码生成器[%1$s]", getName());
    }

    /**
     * The database type is compared case-insensitively and mapped to matching Querydsl templates.
     * setUseLiterals(true) writes constant values straight into the SQL text, which onGenerate
     * relies on because it returns only the SQL string and drops the bindings.
     */
    protected SQLQuery createSQLQuery() throws Exception {
        if (PSModelEnums.DBType.MYSQL5.value.equalsIgnoreCase(getDBType())) {
            Configuration configuration = new Configuration(MySQLTemplates.DEFAULT);
            configuration.setUseLiterals(true);
            return new SQLQuery(configuration);
        } else if (PSModelEnums.DBType.ORACLE.value.equalsIgnoreCase(getDBType())) {
            Configuration configuration = new Configuration(OracleTemplates.DEFAULT);
            configuration.setUseLiterals(true);
            return new SQLQuery(configuration);
        } else if (PSModelEnums.DBType.SQLSERVER.value.equalsIgnoreCase(getDBType())) {
            Configuration configuration = new Configuration(SQLServer2012Templates.DEFAULT);
            configuration.setUseLiterals(true);
            return new SQLQuery(configuration);
        } else if (PSModelEnums.DBType.DB2.value.equalsIgnoreCase(getDBType())) {
            Configuration configuration = new Configuration(DB2Templates.DEFAULT);
            configuration.setUseLiterals(true);
            return new SQLQuery(configuration);
        } else if (PSModelEnums.DBType.POSTGRESQL.value.equalsIgnoreCase(getDBType())) {
            Configuration configuration = new Configuration(PostgreSQLTemplates.DEFAULT);
            configuration.setUseLiterals(true);
            return new SQLQuery(configuration);
        } else if (PSModelEnums.DBType.SQLITE.value.equalsIgnoreCase(getDBType())) {
            Configuration configuration = new Configuration(SQLiteTemplates.DEFAULT);
            configuration.setUseLiterals(true);
            return new SQLQuery(configuration);
        } else if (PSModelEnums.DBType.PPAS.value.equalsIgnoreCase(getDBType())) {  //按照oracle生成
            Configuration configuration = new Configuration(OracleTemplates.DEFAULT);
            configuration.setUseLiterals(true);
            return new SQLQuery(configuration);
        }
        // An unsupported database type throws here, before any select or from is applied.
        throw new Exception(String.format("未支持的数据库类型[%1$s]", getDBType()));
    }

    @Override
    protected String onGenerate(IPSDEDataQuery iPSDEDataQuery, Map<String, Object> params) throws Throwable {

        // The request parameters are copied into the session, so entities created during this run
        // can read them.
        QuerydslDEDataQuery querydslDEDataQuery = new QuerydslDEDataQuery(new QuerydslSession(params), iPSDEDataQuery);
        SQLQuery sqlQuery = createSQLQuery();

        List<Expression<?>> expressions = new ArrayList<Expression<?>>();
        for (String name : querydslDEDataQuery.getExpressionNames()) {
            // Each selected expression is aliased with its own name, so the result column is named
            // after the query's expression name.
            expressions.add(Expressions.as(querydslDEDataQuery.getExpression(name, false), name));
        }

        sqlQuery.select(expressions.toArray(new Expression[expressions.size()]));
        sqlQuery.from(querydslDEDataQuery.getQuerydslDataEntity());
        join(sqlQuery, querydslDEDataQuery.getQuerydslDataEntity());
        where(sqlQuery, querydslDEDataQuery.getQuerydslDataEntity());

        // With literals enabled, the returned SQL already carries all values, so the discarded
        // bindings are not needed.
        SQLBindings sqlBindings = sqlQuery.getSQL();
        return sqlBindings.getSQL();
    }

    /**
     * Walks the joins depth first, so each joined table is followed by the joins made from it.
     * This method is used for the main query and for every EXISTS subquery.
     */
    protected void join(final SQLQuery sqlQuery, final IQuerydslDataEntity<?> iQuerydslDataEntity) throws Exception {
        Collection<IQuerydslDEJoin> querydslDEJoinList = iQuerydslDataEntity.getQuerydslDEJoins();
        if (querydslDEJoinList != null) {
            for (IQuerydslDEJoin iQuerydslDEJoin : querydslDEJoinList) {
                // Ordinary joins are added to this query, followed by the joined entity's own
                // joins. EXISTS and NOTEXISTS are skipped here because fillPredicates turns them
                // into subqueries. Any other type throws.
                switch (iQuerydslDEJoin.getJoinType()) {
                case "LEFTJOIN":
                    sqlQuery.leftJoin(iQuerydslDEJoin.getForeignKey(), iQuerydslDEJoin.getJoinQuerydslDataEntity());
                    break;
                case "INNERJOIN":
                    sqlQuery.innerJoin(iQuerydslDEJoin.getForeignKey(), iQuerydslDEJoin.getJoinQuerydslDataEntity());
                    break;
                case "RIGHTJOIN":
                    sqlQuery.rightJoin(iQuerydslDEJoin.getForeignKey(), iQuerydslDEJoin.getJoinQuerydslDataEntity());
                    break;
                case "EXISTS":
                case "NOTEXISTS":
                    continue;
                default:
                    throw new Exception(String.format("无法识别的连接类型[%1$s]", iQuerydslDEJoin.getJoinType()));
                }
                // Recursion reaches joins that were made from joined entities, such as a link
                // field that resolves through a second relation.
                join(sqlQuery, iQuerydslDEJoin.getJoinQuerydslDataEntity());
            }
        }
    }

    /**
     * Used for the main query and for each subquery. When no predicates are collected, no WHERE
     * clause is added.
     */
    protected void where(final SQLQuery sqlQuery, final IQuerydslDataEntity<?> iQuerydslDataEntity) throws Exception {

        List<Predicate> predicateList = new ArrayList<Predicate>();
        fillPredicates(predicateList, iQuerydslDataEntity);

        if (predicateList.size() > 0) {
            sqlQuery.where(predicateList.toArray(new Predicate[predicateList.size()]));
        }
    }

    /**
     * Adds this entity's own predicates first. Then, for each of its joins, EXISTS and NOTEXISTS
     * joins become subqueries, and other joins recurse so that the joined tables' predicates go
     * into the same WHERE clause.
     */
    protected void fillPredicates(List<Predicate> predicateList, IQuerydslDataEntity<?> iQuerydslDataEntity) throws Exception {
        Collection<Predicate> list = iQuerydslDataEntity.getPredicates();
        if (list != null) {
            predicateList.addAll(list);
        }

        Collection<IQuerydslDEJoin> querydslDEJoinList = iQuerydslDataEntity.getQuerydslDEJoins();
        if (querydslDEJoinList != null) {
            for (IQuerydslDEJoin iQuerydslDEJoin : querydslDEJoinList) {
                switch (iQuerydslDEJoin.getJoinType()) {
                case "EXISTS":
                case "NOTEXISTS":
                    // Each subquery gets a fresh query object with the same database templates,
                    // its own FROM, its own joins, and a WHERE that includes the correlation
                    // predicate added when the join was made.
                    SQLQuery sqlQuery = createSQLQuery();
                    sqlQuery.from(iQuerydslDEJoin.getJoinQuerydslDataEntity());
                    join(sqlQuery, iQuerydslDEJoin.getJoinQuerydslDataEntity());
                    where(sqlQuery, iQuerydslDEJoin.getJoinQuerydslDataEntity());
                    if( "EXISTS".equals(iQuerydslDEJoin.getJoinType())) {
                        predicateList.add(sqlQuery.exists());
                    }else {
                        predicateList.add(sqlQuery.notExists());
                    }

                    break;
                default:
                    fillPredicates(predicateList, iQuerydslDEJoin.getJoinQuerydslDataEntity());
                }
            }
        }

    }

}
