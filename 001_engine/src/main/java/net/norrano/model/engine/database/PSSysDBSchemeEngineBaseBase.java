/*
 * Keeps a DB scheme engine's database type and object-name case setting on top of the service API
 * engine base. Both stay null until a subclass sets them.
 */
package net.norrano.model.engine.database;

import net.norrano.model.PSModelEnums;
import net.norrano.model.engine.service.PSSubSysServiceAPIEngineBaseBase;
import net.norrano.model.service.IPSSubSysServiceAPIBase;

import org.springframework.util.StringUtils;

/**
 * 系统数据库体系引擎基础对象,保存数据库类型及数据库对象命名模式,服务与认证设置取自基类
 *
 * @param <M> 数据库体系模型对象
 */
public abstract class PSSysDBSchemeEngineBaseBase<M extends IPSSubSysServiceAPIBase> extends PSSubSysServiceAPIEngineBaseBase<M> implements IPSSysDBSchemeEngineBase<M> {

	private String dbType = null;

	private String dbObjNameCase = null;

	@Override
	public String getDBType() {
		return this.dbType;
	}

	protected void setDBType(String dbType) {
		this.dbType = dbType;
	}

	/**
	 * 获取数据库对象命名模式,如 UCASE
	 * @return
	 */
	public String getDBObjNameCase() {
		return this.dbObjNameCase;
	}

	protected void setDBObjNameCase(String dbObjNameCase) {
		this.dbObjNameCase = dbObjNameCase;
	}

	/**
	 * 获取数据库对象命名模式,未设置时为 DEFAULT
	 * @return
	 */
	public PSModelEnums.DBObjNameCaseMode getDBObjNameCaseMode() {
		// Null or empty text gives DEFAULT; any other text goes to DBObjNameCaseMode.from, for
		// example "UCASE".
		if (!StringUtils.hasLength(this.getDBObjNameCase())) {
			return PSModelEnums.DBObjNameCaseMode.DEFAULT;
		}
		return PSModelEnums.DBObjNameCaseMode.from(this.getDBObjNameCase());
	}

	/**
	 * 获取实际数据库对象名称
	 * @param name
	 * @return
	 */
	protected String getRealDBObjName(String name) {
		// Returns the name unchanged; a subclass can override this to apply the case mode.
		return name;
	}

	@Override
	public boolean isEnableSQL() {
		// SQL stays enabled unless a subclass overrides this.
		return true;
	}
}
