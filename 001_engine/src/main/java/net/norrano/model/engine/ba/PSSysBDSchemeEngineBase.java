/*
 * Base engine for a big-data scheme model that reads its database settings from holder parameters
 * under a per-scheme config prefix. init builds that prefix from the model group, or from the
 * system module when there is no group, together with the code name. onPrepareSetting resolves the
 * database type, name and object-name case from that prefix before calling the parent preparation.
 * A SQL generation add-in is looked up by database type on demand, and object names are converted
 * to the configured case.
 */
package net.norrano.model.engine.ba;

import net.norrano.model.PSModelEnums;
import net.norrano.model.PSModelUtils;
import net.norrano.model.ba.IPSSysBDScheme;
import net.norrano.model.engine.IPSModelEngineHolder;
import net.norrano.model.engine.database.PSSysDBSchemeEngineBaseBase;
import net.norrano.model.engine.database.sql.ISQLGenEngine;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.util.StringUtils;

/**
 * 系统大数据体系引擎基础对象
 * @param <M> 系统大数据体系模型对象
 */
public abstract class PSSysBDSchemeEngineBase<M extends IPSSysBDScheme> extends PSSysDBSchemeEngineBaseBase<M> implements IPSSysBDSchemeEngine<M> {

    private static final Log log = LogFactory.getLog(PSSysBDSchemeEngineBase.class);

    private ISQLGenEngine iSQLGenEngine = null;

    private String dbName = null;

    /**
     * 初始化
     * @param iPSModelEngineHolder
     * @param id
     * @param iPSModelObject
     * @throws Exception
     */
    @Override
    public void init(IPSModelEngineHolder iPSModelEngineHolder, String id, M iPSModelObject) throws Exception {
        if(iPSModelObject.getPSSysModelGroup() != null) {
            // Example: a scheme with code name X in group G reads keys under "sysbdscheme." plus
            // the tag computed from G and X, such as that prefix followed by ".dbtype".
            this.setConfigFolder("sysbdscheme." + PSModelUtils.calcUniqueTag(iPSModelObject.getPSSysModelGroup(), iPSModelObject.getCodeName()));
        }else {
            this.setConfigFolder("sysbdscheme." + PSModelUtils.calcUniqueTag(iPSModelObject.getPSSystemModule(), iPSModelObject.getCodeName()));
        }

        // The config folder is set before the parent init runs, so settings read during
        // initialization resolve under this prefix.
        super.init(iPSModelEngineHolder, id, iPSModelObject);
    }

    /**
     * 准备设置参数
     * @throws Exception
     */
    @Override
    protected void onPrepareSetting() throws Exception {

        this.setDBType(this.getPSModelEngineHolder().getParam(this.getConfigFolder() + ".dbtype", null));

        if(!StringUtils.hasLength(this.getDBType())) {
            // The ".bdtype" key is used only when ".dbtype" yields an empty value.
            this.setDBType(this.getPSModelEngineHolder().getParam(this.getConfigFolder() + ".bdtype", null));
        }

        if(StringUtils.hasLength(this.getPSModelObject().getCodeName())) {
            // When ".dbname" is not configured, the name falls back to the lowercased code name,
            // so a code name SalesBD gives salesbd.
            this.setDBName(this.getPSModelEngineHolder().getParam(this.getConfigFolder() + ".dbname", this.getPSModelObject().getCodeName().toLowerCase()));
        }else {
            this.setDBName(this.getPSModelEngineHolder().getParam(this.getConfigFolder() + ".dbname", null));
        }

        if(StringUtils.hasLength(this.getPSModelObject().getDBObjNameCase())) {
            // The object-name case is only read from config when the model defines one; the model
            // value is passed as the fallback.
            this.setDBObjNameCase(this.getPSModelEngineHolder().getParam(this.getConfigFolder() + ".dbobjnamecase", this.getPSModelObject().getDBObjNameCase()));
        }

        super.onPrepareSetting();
    }

    /**
     * 初始化动作
     *
     * @throws Exception
     */
    @Override
    protected void onInit() throws Exception {
        super.onInit();
    }



    /**
     * 设置数据库名称
     * @param dbName
     */
    protected void setDBName(String dbName) {
        this.dbName = dbName;
    }

    /**
     * 获取数据库名称
     *
     * @return
     */
    @Override
    public String getDBName() {
        return this.dbName;
    }

    /**
     * 是否启用SQL脚本
     *
     * @return
     */
    @Override
    public boolean isEnableSQL() {
        return false;
    }

    /**
     * 获取SQL生成引擎
     *
     * @return
     * @throws Exception
     */
    protected ISQLGenEngine getSQLGenEngine(boolean tryMode) throws Exception {
        // In try mode the cached engine is returned even if it is still null, so no lookup is
        // done. Otherwise the add-in for the current database type is looked up once and then
        // cached.
        if(this.iSQLGenEngine==null && !tryMode) {
            this.iSQLGenEngine = this.getPSModelEngineHolder().getPSModelEngineAddin(this, this.getDBType(), ISQLGenEngine.class);
            return this.iSQLGenEngine;
        }

        return this.iSQLGenEngine;
    }

    /**
     * 设置SQL生成引擎
     * @param iSQLGenEngine
     */
    protected void setSQLGenEngine(ISQLGenEngine iSQLGenEngine) {
        this.iSQLGenEngine = iSQLGenEngine;
    }

    /**
     * 获取实际数据库对象名称
     *
     * @param name
     * @return
     */
    @Override
    protected String getRealDBObjName(String name){
        if(!StringUtils.hasLength(name))
            return name;

        // Example with "OrderItem": DEFAULT and any unmatched mode keep "OrderItem", LCASE gives
        // "orderitem", and UCASE gives "ORDERITEM". Null and empty names are returned unchanged.
        if(this.getDBObjNameCaseMode() == PSModelEnums.DBObjNameCaseMode.DEFAULT)
            return name;

        if(this.getDBObjNameCaseMode() == PSModelEnums.DBObjNameCaseMode.LCASE)
            return name.toLowerCase();

        if(this.getDBObjNameCaseMode() == PSModelEnums.DBObjNameCaseMode.UCASE)
            return name.toUpperCase();

        return name;
    }
}
