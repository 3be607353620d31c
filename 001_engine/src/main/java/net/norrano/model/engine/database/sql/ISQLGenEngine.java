package net.norrano.model.engine.database.sql;

import java.util.Map;

import net.norrano.model.dataentity.ds.IPSDEDataQuery;

/**
 * SQL生成引擎接口
 * <p>
 * 实现为引擎插件(如继承 PSModelEngineAddinBase),插件数据为数据库类型,经引擎持有者按数据库类型建立。
 * 本接口不继承插件接口,以便实现类自定插件的引擎类型参数。
 */
public interface ISQLGenEngine {

	/**
	 * 生成数据查询的SQL语句
	 * @param iPSDEDataQuery 数据查询
	 * @param params 参数,上下文参数以上下文类型为键(如 DATACONTEXT、SESSION)
	 * @return
	 */
	String generate(IPSDEDataQuery iPSDEDataQuery, Map<String, Object> params);

}
