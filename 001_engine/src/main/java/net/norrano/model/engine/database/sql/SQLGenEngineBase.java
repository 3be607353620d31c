/*
 * An SQL generator addin whose addin data is the database type. generate hands the work to
 * onGenerate and turns failures into addin exceptions.
 */
package net.norrano.model.engine.database.sql;

import java.util.Map;

import net.norrano.model.dataentity.ds.IPSDEDataQuery;
import net.norrano.model.engine.IPSModelEngine;
import net.norrano.model.engine.plugin.PSModelEngineAddinBase;
import net.norrano.model.engine.plugin.PSModelEngineAddinException;

/**
 * SQL生成引擎基类,插件数据为数据库类型
 *
 * @param <E>
 */
public abstract class SQLGenEngineBase<E extends IPSModelEngine<?>> extends PSModelEngineAddinBase<E, Object> implements ISQLGenEngine {

	/**
	 * 获取数据库类型
	 * 
	 * @return
	 */
	public String getDBType() {
		// A null addin data value gives null; data that is not a String throws ClassCastException.
		return (String) this.getAddinData();
	}

	@Override
	public String generate(IPSDEDataQuery iPSDEDataQuery, Map<String, Object> params) {
		try {
			return onGenerate(iPSDEDataQuery, params);
		} catch (Throwable ex) {
			// Addin exceptions propagate unchanged. Anything else is wrapped with "生成SQL发生异常，"
			// plus its message and tied to this addin.
			PSModelEngineAddinException.rethrow(this, ex);
			throw new PSModelEngineAddinException(this, String.format("生成SQL发生异常，%1$s", ex.getMessage()), ex);
		}
	}

	/**
	 * 生成数据查询的SQL语句
	 * 
	 * @param iPSDEDataQuery
	 * @param params
	 * @return
	 * @throws Throwable
	 */
	protected String onGenerate(IPSDEDataQuery iPSDEDataQuery, Map<String, Object> params) throws Throwable {
		// Until a subclass overrides this, every generate call fails with the wrapped exception.
		throw new Exception("没有实现");
	}
}
