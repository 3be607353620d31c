package net.norrano.model.engine.ba;

import net.norrano.model.ba.IPSSysBDScheme;
import net.norrano.model.engine.database.IPSSysDBSchemeEngineBase;
import net.norrano.model.engine.service.IPSSubSysServiceAPIEngineBase;

/**
 * 系统大数据体系引擎接口
 *
 * @param <T>
 */
public interface IPSSysBDSchemeEngine<T extends IPSSysBDScheme> extends IPSSysDBSchemeEngineBase<T>, IPSSubSysServiceAPIEngineBase<T> {

	/**
	 * 获取数据库类型
	 */
	@Override
	String getDBType();

	/**
	 * 获取数据库名称
	 *
	 * @return
	 */
	String getDBName();

	/**
	 * 获取数据库对象命名模式
	 *
	 * @return
	 */
	String getDBObjNameCase();
}
