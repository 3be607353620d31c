/*
 * Holds the state shared by all entity wrappers during one SQL generation: entities cached by tag,
 * an alias index for each tag, and the request parameters. Aliases start at index 1 and advance by
 * 10 for each new tag, so the first three tags get t1, t11 and t21. Asking again for a known tag
 * returns the alias it already has.
 */
package net.norrano.model.engine.querydsl.database.sql;

import java.util.HashMap;
import java.util.Map;

import net.norrano.model.dataentity.IPSDataEntity;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 动态Query Session
 * 
 *
 */
public class QuerydslSession implements IQuerydslSession {

    @SuppressWarnings("unused")
    private static final Log log = LogFactory.getLog(QuerydslSession.class);

    private Map<String, IQuerydslDataEntity> querydslDataEntityMap = new HashMap<String, IQuerydslDataEntity>();
    private Map<String, Integer> aliasIndexMap = new HashMap<String, Integer>();
    private Map<String, Object> paramMap = new HashMap<String, Object>();
    private int nAliasIndex = 1;
    private String strDBType = null;

    public QuerydslSession() {
    }

    /**
     * The entries are copied into the session's own map, and a null map leaves it empty.
     */
    public QuerydslSession(Map<String, Object> paramMap) {
        if (paramMap != null) {
            this.paramMap.putAll(paramMap);
        }
    }

    @Override
    public int getAliasIndex(String strTag) {
        Integer nRet = aliasIndexMap.get(strTag);
        // Only a tag not seen before takes the counter's value and advances it, which keeps each
        // tag's alias stable across calls.
        if (nRet == null) {
            nRet = nAliasIndex;
            nAliasIndex += 10;
            aliasIndexMap.put(strTag, nRet);
        }
        return nRet;
    }

    @Override
    public int getCurrentAliasIndex() {
        // Returns the index that the next new tag will get, not the last one handed out.
        return nAliasIndex;
    }

    @Override
    public String getAlias(String strTag) {
        return String.format("t%1$s", getAliasIndex(strTag));
    }

    @Override
    public String getDBType() {
        return this.strDBType;
    }

    public void setDBType(String strDBType) {
        this.strDBType = strDBType;
    }

    /**
     * Each tag gets one entity, created on first request, so joins that reach the same tag share
     * one wrapper and its recorded joins.
     */
    @Override
    public IQuerydslDataEntity getQuerydslDataEntity(IPSDataEntity iPSDataEntity, String strTag) {
        IQuerydslDataEntity iQuerydslDataEntity = querydslDataEntityMap.get(strTag);
        if (iQuerydslDataEntity == null) {
            iQuerydslDataEntity = createQuerydslDataEntity(iPSDataEntity, strTag);
            querydslDataEntityMap.put(strTag, iQuerydslDataEntity);
        }
        return iQuerydslDataEntity;
    }

    protected IQuerydslDataEntity createQuerydslDataEntity(IPSDataEntity iPSDataEntity, String strTag) {
        return new QuerydslDataEntity(this, iPSDataEntity, strTag);
    }

    @Override
    public Object getParam(String strName) {
        return paramMap.get(strName);
    }

    @Override
    public void setParam(String strName, Object objValue) {
        paramMap.put(strName, objValue);
    }

    @Override
    public Object getContext(String strContextType, String strName) {
        // The context type names a parameter. If that parameter holds a Map, the value under
        // strName is returned; otherwise the result is null.
        Object value = getParam(strContextType);
        if (value instanceof Map) {
            return ((Map) value).get(strName);
        }
        return null;
    }

    @Override
    public boolean isEnableDynamicContext() {
        return false;
    }

}
