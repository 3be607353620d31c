/*
 * Plain stand-in for the Spark data flow runtime, which can't be had: written from the callers in this project.
 */
package net.norrano.dataflow.spark;

import java.sql.Connection;
import java.sql.DriverManager;

import net.norrano.model.database.IPSSysDBScheme;
import net.norrano.model.engine.IPSModelEngineHolder;
import net.norrano.model.engine.database.PSSysDBSchemeEngineBaseBase;
import net.norrano.model.engine.database.sql.ISQLGenEngine;

/**
 * 系统数据库体系引擎,参数 sysdbscheme.<标记>.serviceurl(JDBC地址)、clientid、clientsecret、dbtype
 *
 */
public class SparkPSSysDBSchemeEngine extends PSSysDBSchemeEngineBaseBase<IPSSysDBScheme> {

	private ISQLGenEngine iSQLGenEngine = null;

	@Override
	public void init(IPSModelEngineHolder iPSModelEngineHolder, String id, IPSSysDBScheme iPSModelObject) throws Exception {
		this.setConfigFolder("sysdbscheme." + iPSModelObject.getCodeName().toLowerCase());
		super.init(iPSModelEngineHolder, id, iPSModelObject);
	}

	@Override
	protected void onPrepareSetting() throws Exception {
		this.setDBType(this.getPSModelEngineHolder().getParam(this.getConfigFolder() + ".dbtype", this.getPSModelObject().getDBType()));
		super.onPrepareSetting();
	}

	/**
	 * 建立数据库连接
	 * @return
	 * @throws Exception
	 */
	public Connection getConnection() throws Exception {
		return DriverManager.getConnection(this.getServiceUrl(), this.getClientId(), this.getClientSecret());
	}

	/**
	 * 获取SQL生成引擎,按数据库类型建立
	 * @return
	 * @throws Exception
	 */
	public synchronized ISQLGenEngine getSQLGenEngine() throws Exception {
		if (this.iSQLGenEngine == null) {
			this.iSQLGenEngine = this.getPSModelEngineHolder().getPSModelEngineAddin(this, this.getDBType(), ISQLGenEngine.class);
		}
		return this.iSQLGenEngine;
	}
}
