package net.norrano.model.engine.plugin;

import net.norrano.model.engine.IPSModelEngine;

/**
 * 模型引擎脚本基础对象,插件数据为脚本代码
 *
 * @param <E> 所属引擎
 */
public abstract class PSModelEngineScriptBase<E extends IPSModelEngine<?>> extends PSModelEngineAddinBase<E, Object> implements IPSModelEngineScript<E> {

}
