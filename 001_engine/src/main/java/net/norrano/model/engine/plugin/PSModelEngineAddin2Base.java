package net.norrano.model.engine.plugin;

import net.norrano.model.IPSModelObject;
import net.norrano.model.engine.IPSModelEngine;

/**
 * 模型引擎插件基础对象,插件数据为模型对象
 *
 * @param <E> 所属引擎
 * @param <M> 模型对象
 */
public abstract class PSModelEngineAddin2Base<E extends IPSModelEngine<?>, M extends IPSModelObject> extends PSModelEngineAddinBase<E, M> implements IPSModelEngineAddin2<E, M> {

}
